/*
 * Handles full-screen callbacks for the stored app-open ad. When the ad is dismissed it clears the
 * ad and isAdShowing and loads a new one. When it fails to show, it clears the ad and falls back
 * to showSplashAd.
 */
package app.ads

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdDismissListener(val activity: Activity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        AdManager.appOpenAd = null
        AdManager.isAdShowing = false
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
