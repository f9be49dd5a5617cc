package app.ads

import android.app.Activity

import k.c.b.c.a.m_2

class AdDismissListener(val activity: Activity) : m_2() {

    override fun a() {
        // Same as the splash listener's dismissal, but without posting SPLASH_AD_SHOWED.
        AdManager.appOpenAd = null
        AdManager.isAdShowing = false
        AdManager.loadAppOpenAd(activity)
    }

    override fun b(adError: k.c.b.c.a.a) {
        AdManager.showSplashAd(activity)
    }

    override fun c() {
        AdManager.isAdShowing = true
    }

}
