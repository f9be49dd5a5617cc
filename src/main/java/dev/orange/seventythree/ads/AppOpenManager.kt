/*
 * Shows the app open ad kept in AdManager whenever the whole app comes to the foreground. The
 * class watches two lifecycles: per-activity callbacks record the latest started or resumed
 * activity, and the process lifecycle start event uses that activity to show the ad. The ad is
 * shown only if it is present, was loaded under four hours ago, and no ad is already showing. Both
 * registrations happen in the constructor, so an instance must be created before activities start
 * for currentActivity to be filled.
 */
package dev.orange.seventythree.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import dev.orange.seventythree.App
import app.ads.AdDismissListener
import app.ads.AdManager
import java.util.Date

class AppOpenManager(private val application: App) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Most recently started or resumed activity; the ad is shown on it and passed to
     * AdDismissListener.
     */
    private var currentActivity: Activity? = null


    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onSTART() {
        if (AdManager.appOpenAd != null) {
            val date = Date()
            val dateDiff = date.time - AdManager.appOpenAdLoadTime
            val numMilliSecondsPerHour: Long = DateUtils.HOUR_IN_MILLIS * 4
            // Example: loaded 3 hours ago gives 10,800,000 ms, below 14,400,000, so the ad shows;
            // at 5 hours it is skipped.
            if (dateDiff < numMilliSecondsPerHour) {
                // Needs onActivityStarted or onActivityResumed to have run before the process
                // start event.
                val activity = currentActivity!!
                if (!AdManager.isAdShowing) {
                    val fullScreenContentCallback = AdDismissListener(activity)
                    // The callback is attached before show so that it receives the ad's
                    // full-screen events.
                    AdManager.appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
                    AdManager.appOpenAd!!.show(activity)
                }
            }
        }
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Registers this object for activity callbacks and for process start events.
     */
    init {
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
