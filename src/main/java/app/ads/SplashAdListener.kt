/*
 * Handles full-screen callbacks like AdDismissListener, but on dismissal it also posts
 * SPLASH_AD_SHOWED before loading another app-open ad. On failure it clears appOpenAd and falls
 * back to showSplashAd.
 */
package app.ads

import android.app.Activity

import app.events.AdsEvent
import app.events.EventBus

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class SplashAdListener(val activity: Activity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        AdManager.appOpenAd = null
        AdManager.isAdShowing = false
        EventBus.adsEvents.postValue(AdsEvent.SPLASH_AD_SHOWED)
        AdManager.loadAppOpenAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdManager.appOpenAd = null
        AdManager.showSplashAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        AdManager.isAdShowing = true
    }

}
