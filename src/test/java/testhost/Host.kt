package testhost

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.navigation.findNavController
import app.ads.AdManager
import app.events.EventBus
import com.google.android.gms.ads.StandIn
import com.squareup.picasso.PicassoProvider
import dev.orange.seventythree.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import postsserver.PostsServer
import ru.trabo.weapons.R

/**
 * The host's part that Robolectric leaves out: the posts server replacement, the library content
 * providers a device starts, and a clean process state (the app keeps its state in singletons that
 * outlive one test inside a sandbox).
 */
object Host {
    fun prepare(serverUp: Boolean = true, adFill: Boolean = true) {
        PostsServer.start()
        // Set JVM-wide because the server reads it on its own threads for each request.
        System.setProperty("postsserver.down", (!serverUp).toString())
        StandIn.fill = adFill
        reset()
        // These must run before the app first uses the process lifecycle or Picasso.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Clears the app's singletons; every test class calls it after each test too, so that the next
     * test's App.onCreate meets a fresh process (the process lifecycle stays started in between).
     */
    fun reset() {
        AdManager.interstitialAd = null
        AdManager.appOpenAd = null
        AdManager.showOnStart = false
        AdManager.isAdShowing = false
        AdManager.appOpenAdLoadTime = 0L
        AdManager.splashAdHandled = false
        EventBus.dataEvents.value = null
        EventBus.adsEvents.value = null
        EventBus.adsAppEvents.value = null
    }

    /** Runs the main looper while the app's background threads (network, ads) answer. */
    fun idle(millis: Long = 1500) {
        // Idles for the whole span even when the looper is empty, since background threads post
        // late; the sleep gives them time.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        // Runs what was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds, failing after the timeout. */
    fun idleUntil(timeoutMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // A condition already true returns without idling at all.
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the app as its launcher does, past the splash. */
    fun launch(serverUp: Boolean = true, adFill: Boolean = true): ActivityController<MainActivity> {
        prepare(serverUp, adFill)
        return start()
    }

    /** Starts the app again in the process as it stands (its singletons kept), past the splash. */
    fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup() only resumes the activity; navigation past the splash comes later.
        idleUntil {
            controller.get().findNavController(R.id.fragment_host).currentDestination?.id == R.id.mainFragment
        }
        return controller
    }
}
