/*
 * Keeps app-wide ad state in one singleton and loads and shows AdMob app-open and interstitial
 * ads, with a StartApp ad as the fallback. Each load runs through an SDK callback that stores the
 * ad in a field and posts an AdsEvent. showSplashAd shows the stored interstitial; without one it
 * shows a StartApp ad and requests a new interstitial. The listener classes reset isAdShowing and
 * the ad field once an ad is dismissed, then request a replacement. Loads pass whatever unit ids
 * setAdIds last stored.
 */
package app.ads

import android.app.Activity
import android.content.Context

import com.startapp.sdk.adsbase.StartAppAd

import app.events.AdsEvent
import app.events.EventBus

import java.util.Date

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdManager {

    var interstitialAd: InterstitialAd? = null
    @JvmField
    var appOpenAd: AppOpenAd? = null
    /**
     * Toggled by onActivityStarted so that only every second start shows an ad; showStartAppAd
     * also resets it to false.
     */
    var showOnStart: Boolean = false
    @JvmField
    var isAdShowing: Boolean = false
    var interstitialAdUnitId: String = ""
    var appOpenAdUnitId: String = ""
    @JvmField
    var lastError: String = ""
    /**
     * Millisecond timestamp of the last successful app-open load; it stays zero until one loads.
     */
    var appOpenAdLoadTime: Long = 0L
    @JvmField
    var splashAdHandled: Boolean = false

    /** Stores the ad unit ids; the banner listeners read the banner id as lastError. */
    @JvmStatic
    fun setAdIds(interId: String, openId: String, bannerId: String) {
        interstitialAdUnitId = interId
        appOpenAdUnitId = openId
        lastError = bannerId
    }

    @JvmStatic
    fun isAppOpenAdAvailable(): Boolean {
        // Example: an ad loaded three hours ago gives 10,800,000 ms, under the 14,400,000 ms
        // limit, so it counts as available.
        val dateDifference: Long = Date().time - appOpenAdLoadTime
        val fourHours: Long = 4 * 3600000L
        return appOpenAd != null && dateDifference < fourHours
    }

    @JvmStatic
    fun loadInterstitialAd(context: Context) {
        // An interstitial that is already loaded is kept rather than replaced.
        if (interstitialAd != null) return
        // request with the test device registered
        val adRequest = AdRequest.Builder().build()
        val adUnitId = interstitialAdUnitId
        val loadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                // Posts only while the event holder is still empty, so an event that is already
                // there is not overwritten.
                EventBus.adsEvents.run { if (value == null) postValue(AdsEvent.ADS_LOADED) }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                interstitialAd = null
                EventBus.adsEvents.run {
                    if (value == null) postValue(AdsEvent.ADS_FAILED_TO_LOAD)
                }
            }
        }
        InterstitialAd.load(context, adUnitId, adRequest, loadCallback)
    }

    @JvmStatic
    fun loadAppOpenAd(context: Context) {
        // A fresh app-open ad is reused; one older than four hours is loaded again.
        if (isAppOpenAdAvailable()) return
        // request with the test device registered
        val adRequest = AdRequest.Builder().build()
        val adUnitId = appOpenAdUnitId
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                appOpenAdLoadTime = Date().time
                EventBus.adsEvents.run {
                    if (value == null) postValue(AdsEvent.ADS_LOADED)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // When the app-open load fails, an interstitial is requested as the fallback ad.
                loadInterstitialAd(context)
            }
        }
        AppOpenAd.load(context, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
    }

    @JvmStatic
    fun onActivityStarted(activity: Activity) {
        // The first start only sets the flag; the next start shows an ad and clears it, so ads
        // appear on alternate starts.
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
    @JvmStatic
    fun showSplashAd(activity: Activity) {
        interstitialAd?.run {
            // The callback is set before show so that dismissal and failure reach
            // InterstitialAdCallback.
            fullScreenContentCallback = InterstitialAdCallback(activity)
            show(activity)
        } ?: run {
            showStartAppAd(activity)
            loadInterstitialAd(activity)
        }
    }

    fun showStartAppAd(context: Context) {
        StartAppAd.showAd(context)
        showOnStart = false
        if (splashAdHandled) EventBus.adsEvents.postValue(AdsEvent.SPLASH_AD_SHOWED)
    }

    private class InterstitialAdCallback(val activity: Activity) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            interstitialAd = null
            EventBus.adsEvents.postValue(AdsEvent.SPLASH_AD_SHOWED)
            isAdShowing = false
            if (interstitialAd == null) {
                loadInterstitialAd(activity)
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // An interstitial that cannot show is dropped, and a StartApp ad is shown in its
            // place.
            interstitialAd = null
            showStartAppAd(activity)
        }

        override fun onAdShowedFullScreenContent() {
            isAdShowing = true
        }

    }
}
