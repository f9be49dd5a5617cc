package app.ads

import android.app.Activity
import android.content.Context
import android.os.RemoteException

import com.startapp.sdk.adsbase.StartAppAd

import app.events.AdsEvent
import app.events.EventBus

import java.util.Date

import k.c.b.c.a.m_2
import k.c.b.c.a.o_2
import k.c.b.c.e.a.am2
import k.c.b.c.e.a.ap2
import k.c.b.c.e.a.db
import k.c.b.c.e.a.em2
import k.c.b.c.e.a.gn2
import k.c.b.c.e.a.jl2
import k.c.b.c.e.a.l8
import k.c.b.c.e.a.mm2
import k.c.b.c.e.a.nl2
import k.c.b.c.e.a.oh2
import k.c.b.c.e.a.pl2
import k.c.b.c.e.a.xo2
import k.c.b.c.e.a.zl2

object AdManager {

    var interstitialAd: k.c.b.c.a.c0.a? = null
    var appOpenAd: k.c.b.c.a.v.a? = null
    var showOnStart: Boolean = false
    var isAdShowing: Boolean = false
    var interstitialAdUnitId: String = ""
    var appOpenAdUnitId: String = ""
    var lastError: String = ""
    var appOpenAdLoadTime: Long = 0L
    var splashEnabled: Boolean = false

    fun isAppOpenAdAvailable(): Boolean {
        // Age of the cached app-open ad in milliseconds; with no load yet the load time is zero,
        // so the age is huge.
        val dateDifference: Long = Date().time - appOpenAdLoadTime
        // 4 × 3,600,000 ms = 14,400,000 ms, the four-hour limit after which a cached app-open ad
        // counts as unavailable.
        val fourHours: Long = 4 * 3600000L
        return appOpenAd != null && dateDifference < fourHours
    }

    fun loadInterstitialAd(context: Context) {
        // Only one interstitial is kept; a second load is skipped while one is cached.
        if (interstitialAd != null) return
        // request with the test device registered
        val requestBuilder = ap2()
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val adRequest = xo2(requestBuilder)
        val adUnitId = interstitialAdUnitId
        val loadCallback = object : k.c.b.c.a.c0.b() {
            override fun b(ad: k.c.b.c.a.c0.a) {
                interstitialAd = ad
                // Events are posted only while the event stream's d() is null, so a pending value
                // is not overwritten.
                EventBus.adsEvents.run { if (d() == null) i(AdsEvent.ADS_LOADED) }
            }

            override fun a(adError: o_2) {
                interstitialAd = null
                EventBus.adsEvents.run {
                    if (d() == null) i(AdsEvent.ADS_FAILED_TO_LOAD)
                }
            }
        }
        k.c.b.c.a.z.a.i(context, "Context cannot be null.")
        k.c.b.c.a.z.a.i(adUnitId, "AdUnitId cannot be null.")
        k.c.b.c.a.z.a.i(loadCallback, "LoadCallback cannot be null.")
        val loader = l8(context, adUnitId)
        try {
            loader.b.C2(nl2.a(context, adRequest), jl2(loadCallback, loader))
        } catch (e: RemoteException) {
            k.c.b.c.a.z.a.p2("#007 Could not call remote method.", e)
            // A failed remote call is reported through the same failure path, so listeners still
            // receive ADS_FAILED_TO_LOAD.
            loadCallback.a(o_2(0, "Internal Error.", "com.google.android.gms.ads", null, null))
        }
    }

    fun loadAppOpenAd(context: Context) {
        // Reloading is skipped while a fresh app-open ad exists; an expired one is replaced.
        if (isAppOpenAdAvailable()) return
        // request with the test device registered
        val requestBuilder = ap2()
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val adRequest = xo2(requestBuilder)
        val adUnitId = appOpenAdUnitId
        val loadCallback = object : k.c.b.c.a.v.a.a_2() {
            override fun b(ad: k.c.b.c.a.v.a) {
                appOpenAd = ad
                // Load time is recorded here so the four-hour check measures from the successful
                // load.
                appOpenAdLoadTime = Date().time
                EventBus.adsEvents.run {
                    if (d() == null) i(AdsEvent.ADS_LOADED)
                }
            }

            override fun a(loadAdError: o_2) {
                // On app-open failure the interstitial is loaded instead, so the splash can still
                // show something.
                loadInterstitialAd(context)
            }
        }
        k.c.b.c.a.z.a.i(context, "Context cannot be null.")
        k.c.b.c.a.z.a.i(adUnitId, "adUnitId cannot be null.")
        val dbInstance = db()
        try {
            val adSpec = pl2.e()
            val remoteApi: am2 = mm2.a.c
            val remoteLoader = em2(remoteApi, context, adSpec, adUnitId, dbInstance).b(context, false) as gn2
            remoteLoader.b3(zl2(1))
            remoteLoader.N1(oh2(loadCallback, adUnitId))
            remoteLoader.g3(nl2.a(context, adRequest))
        } catch (e: RemoteException) {
            k.c.b.c.a.z.a.p2("#007 Could not call remote method.", e)
        }
    }

    fun onActivityStarted(activity: Activity) {
        // Alternates on each activity start: the first start only arms the flag, the next shows
        // the splash and disarms it.
        if (showOnStart) {
            showSplashAd(activity)
            showOnStart = false
        } else {
            showOnStart = true
        }
    }

    /**
     * Shows the loaded interstitial ad, otherwise a StartApp ad while a new interstitial loads
     */
    fun showSplashAd(activity: Activity) {
        interstitialAd?.run {
            a(InterstitialAdCallback(activity))
            b(activity)
        } ?: run {
            showStartAppAd(activity)
            loadInterstitialAd(activity)
        }
    }

    fun showStartAppAd(context: Context) {
        StartAppAd.showAd(context)
        // Clearing the flag means the following activity start arms again rather than showing
        // another ad.
        showOnStart = false
        if (splashEnabled) EventBus.adsEvents.i(AdsEvent.SPLASH_AD_SHOWED)
    }

    private class InterstitialAdCallback(val activity: Activity) : m_2() {
        override fun a() {
            // The interstitial is single-use, so it is dropped before reloading; the null check
            // below is therefore always true.
            interstitialAd = null
            EventBus.adsEvents.i(AdsEvent.SPLASH_AD_SHOWED)
            isAdShowing = false
            if (interstitialAd == null) {
                loadInterstitialAd(activity)
            }
        }

        override fun b(adError: k.c.b.c.a.a) {
            // A failed show falls back to StartApp.
            showStartAppAd(activity)
        }

        override fun c() {
            isAdShowing = true
        }

    }
}
