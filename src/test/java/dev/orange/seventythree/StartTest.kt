/*
 * Robolectric tests of startup, run against Host. They cover saved history and favourites restored
 * into their stores, and an app-open ad shown over the splash and used up before main shows. They
 * also cover the no-fill path, the ad's four-hour freshness through AppOpenManager.onSTART, and
 * the bottom bar following the current screen. Each test keeps its controller in run so that stop
 * can finish the activity.
 */
package dev.orange.seventythree

import android.content.Context
import android.os.Looper
import android.text.format.DateUtils.HOUR_IN_MILLIS
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.ads.AdDismissListener
import app.ads.AdManager
import app.ads.SplashAdListener
import app.events.AdsEvent
import app.events.EventBus
import app.store.FavoritesStore
import app.store.HistoryStore
import com.google.android.gms.ads.appopen.AppOpenAd
import dev.orange.seventythree.ads.AppOpenManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.trabo.weapons.R
import testhost.Host

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var run: ActivityController<MainActivity>

    // The process lifecycle and the ads outlive a test: leave the process stopped with no ad, or the
    // next App.onCreate gets ON_START from its AppOpenManager before any activity exists.
    @After
    fun stop() {
        run.pause().stop().destroy()
        // Advances the main looper a second, so callbacks posted while the activity is destroyed
        // run before Host.reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Host.reset()
    }

    @Test
    fun startShowsAdThenMainWithSavedLists() {
        // getPreferences names the file after the activity's class (not under the package ru.trabo.weapons)
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity::class.java.name, Context.MODE_PRIVATE)
            .edit().putString("savedHistory", "[3,1]").putString("savedFavs", "[2]").commit()
        var startAd: AppOpenAd? = null
        // The ad is captured when ADS_LOADED fires because AdManager.appOpenAd is replaced later;
        // the observer spans only the launch.
        val grab = Observer<AdsEvent?> { if (it == AdsEvent.ADS_LOADED) startAd = AdManager.appOpenAd }
        EventBus.adsEvents.observeForever(grab)
        run = Host.launch()
        EventBus.adsEvents.removeObserver(grab)
        val activity = run.get()
        assertEquals(R.id.mainFragment, activity.findNavController(R.id.fragment_host).currentDestination!!.id)
        // the app-open ad was shown over the splash, its dismissal led to main, and it was used up
        assertTrue(startAd!!.fullScreenContentCallback is SplashAdListener)
        assertEquals(AdsEvent.SPLASH_AD_SHOWED, EventBus.adsEvents.value)
        // A different object, or null, means the shown ad was consumed.
        assertNotSame(startAd, AdManager.appOpenAd)
        val models = ViewModelProvider(activity)
        // Order is kept as saved: "[3,1]" gives 3 then 1.
        assertEquals(listOf(3, 1), models[HistoryStore::class.java].ids)
        assertEquals(listOf(2), models[FavoritesStore::class.java].favorites)
    }

    @Test
    fun startAdNeedsFillAndFreshness() {
        // Clears any ad left loaded, so the no-fill launch starts without one.
        AdManager.appOpenAd = null
        // Built by hand, so onSTART can be called directly.
        val manager = AppOpenManager(RuntimeEnvironment.getApplication() as App)
        run = Host.launch(adFill = false)
        // no fill: main without an ad
        assertEquals(AdsEvent.ADS_FAILED_TO_LOAD, EventBus.adsEvents.value)
        assertNull(AdManager.appOpenAd)
        // on a later start an app-open ad older than four hours stays unshown, a younger one shows
        val ad = AppOpenAd()
        AdManager.appOpenAd = ad
        // Loaded five hours ago, past the four-hour limit, so onSTART sets no callback on it.
        AdManager.appOpenAdLoadTime = System.currentTimeMillis() - 5 * HOUR_IN_MILLIS
        manager.onSTART()
        assertNull(ad.fullScreenContentCallback)
        // Three hours is within the limit: onSTART shows the ad with a dismissal listener.
        AdManager.appOpenAdLoadTime = System.currentTimeMillis() - 3 * HOUR_IN_MILLIS
        manager.onSTART()
        assertTrue(ad.fullScreenContentCallback is AdDismissListener)
        Host.idle(0)
        // Once the show has run, the manager no longer holds the ad.
        assertNull(AdManager.appOpenAd)
    }

    @Test
    fun bottomBarFollowsScreen() {
        run = Host.launch()
        val activity = run.get()
        val menu = activity.navView.menu
        fun disabled() = listOf(R.id.mainFragment, R.id.historyFragment, R.id.favoritesFragment)
            .filter { !menu.findItem(it).isEnabled }
        assertEquals(listOf(R.id.mainFragment), disabled())
        activity.findViewById<View>(R.id.favoritesFragment).performClick()
        Host.idle(0)
        assertEquals(listOf(R.id.favoritesFragment), disabled())
        // The post screen hides the bar; going back restores it with favourites still current.
        activity.findNavController(R.id.fragment_host).navigate(R.id.action_to_postFragment, bundleOf("modId" to 101))
        Host.idle(0)
        assertEquals(View.GONE, activity.navView.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        Host.idle(0)
        assertEquals(View.VISIBLE, activity.navView.visibility)
        assertEquals(listOf(R.id.favoritesFragment), disabled())
    }
}
