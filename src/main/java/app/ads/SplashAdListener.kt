package app.ads

import android.app.Activity

import app.events.AdsEvent
import app.events.EventBus

import k.c.b.c.a.m_2

class SplashAdListener(val activity: Activity) : m_2() {

    override fun a() {
        // Dropped after dismissal because an app-open ad is single-use; a fresh one is requested
        // next.
        AdManager.appOpenAd = null
        AdManager.isAdShowing = false
        EventBus.adsEvents.i(AdsEvent.SPLASH_AD_SHOWED)
        AdManager.loadAppOpenAd(activity)
    }

    override fun b(adError: k.c.b.c.a.a) {
        // If the app-open ad fails to show, the interstitial or StartApp fallback is tried.
        AdManager.showSplashAd(activity)
    }

    override fun c() {
        AdManager.isAdShowing = true
    }

}
