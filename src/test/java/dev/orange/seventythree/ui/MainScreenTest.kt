/*
 * Robolectric tests of MainFragment on a screen 1200dp tall, so rows can find every row without
 * scrolling. main launches through Host, or starts again in the same process, then takes
 * MainFragment from the nav host and waits until both progress bars are gone. secondList holds the
 * server posts and list the promoted apps. The tests cover both lists, a relaunch, a server that
 * is down, lists pushed empty through EventBus, and taps that open posts or app links.
 */
package dev.orange.seventythree.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ProgressBinding
import app.events.AdsAppEvent
import app.events.DataEvent
import app.events.EventBus
import app.store.HistoryStore
import dev.orange.seventythree.MainActivity
import dev.orange.seventythree.remote.AdsAppPojoList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.trabo.weapons.R
import testhost.Host

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MainScreenTest {
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = Host.reset()

    private lateinit var controller: ActivityController<MainActivity>

    private fun main(serverUp: Boolean = true, again: Boolean = false): MainFragment {
        // again takes Host.start instead of Host.launch; serverUp only reaches Host.launch.
        controller = if (again) Host.start() else Host.launch(serverUp)
        activity = controller.get()
        val f = activity.supportFragmentManager.findFragmentById(R.id.fragment_host)!!
            .childFragmentManager.primaryNavigationFragment as MainFragment
        // Both bars go GONE once both requests have answered, whether they loaded or failed.
        Host.idleUntil { f.binding.firstProgress.visibility == View.GONE && f.binding.secondProgress.visibility == View.GONE }
        return f
    }

    /** The rows of a list once it has laid them out. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Waits for the exact count and for the last holder, so a list with fewer rows keeps
        // waiting.
        Host.idleUntil { list.adapter?.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun progressGone(b: ProgressBinding) =
        listOf(b.firstProgress, b.firstLabel, b.secondProgress, b.secondLabel).forEach { assertEquals(View.GONE, it.visibility) }

    @Test
    fun listsServerPostsAndPromotedApps() {
        val b = main().binding
        assertEquals(listOf("Diamond Swords Add-on", "Longbows and Crossbows", "Battle Axes Pack"),
            rows(b.secondList, 3).map { text(it, R.id.mod_list_item_title) })
        assertEquals(listOf("Furniture Mod", "Cars Mod"), rows(b.list, 2).map { text(it, R.id.ads_item_title) })
        progressGone(b)
        // The title stays INVISIBLE while promoted apps exist; when there are none it turns
        // VISIBLE.
        assertEquals(View.INVISIBLE, b.title.visibility)
    }

    @Test
    fun aSecondLaunchInTheLiveProcessListsBothAgain() {
        main()
        // The first activity is destroyed before the second launch, so the lists must fill again
        // for a new fragment.
        controller.pause().stop().destroy()
        val b = main(again = true).binding
        assertEquals(listOf("Diamond Swords Add-on", "Longbows and Crossbows", "Battle Axes Pack"),
            rows(b.secondList, 3).map { text(it, R.id.mod_list_item_title) })
        assertEquals(listOf("Furniture Mod", "Cars Mod"), rows(b.list, 2).map { text(it, R.id.ads_item_title) })
        assertEquals(View.VISIBLE, b.secondList.visibility)
        assertEquals(View.VISIBLE, b.list.visibility)
        assertEquals(View.INVISIBLE, b.title.visibility)
    }

    @Test
    fun serverDownShowsNoPostsAndBothEmptyLabels() {
        val b = main(serverUp = false).binding
        assertEquals(View.VISIBLE, b.title.visibility)
        assertEquals(View.VISIBLE, b.firstLabel.visibility)
        // The empty label for posts reads "No mods yet".
        assertEquals("No mods yet", b.firstLabel.text.toString())
        assertEquals(View.INVISIBLE, b.secondList.visibility)
        assertNull(b.secondList.adapter)
        // With both requests failed, neither list gets an adapter.
        assertNull(b.list.adapter)
        listOf(b.firstProgress, b.secondProgress, b.secondLabel).forEach { assertEquals(View.GONE, it.visibility) }
    }

    @Test
    fun emptyListsShowTheirEmptyLabels() {
        val f = main()
        rows(f.binding.list, 2)
        // The lists are emptied directly and the events set, driving the observers without a
        // request. LiveData's setValue dispatches to active observers at once, so the checks need
        // no idling.
        f.adsViewModel.adsApps = AdsAppPojoList()
        EventBus.adsAppEvents.value = AdsAppEvent.ADS_APP_LOADED
        assertEquals(View.VISIBLE, f.binding.title.visibility)
        assertEquals(View.INVISIBLE, f.binding.list.visibility)
        // The same for posts: an empty list shows the label and hides the list.
        f.adsViewModel.modList = emptyList()
        EventBus.dataEvents.value = DataEvent.DATA_LOADED
        assertEquals(View.VISIBLE, f.binding.firstLabel.visibility)
        assertEquals(View.INVISIBLE, f.binding.secondList.visibility)
    }

    @Test
    fun tappingAModRecordsItAndOpensItsPost() {
        val f = main()
        val nav = activity.findNavController(R.id.fragment_host)
        // The button on the first row opens post 101.
        rows(f.binding.secondList, 3)[0].findViewById<View>(R.id.mod_list_item_btn).performClick()
        Host.idle(100)
        assertEquals(R.id.postFragment, nav.currentDestination!!.id)
        assertEquals(101, nav.currentBackStackEntry!!.arguments!!.getInt("modId"))
        nav.popBackStack()
        Host.idle(100)
        // After going back, the image on the third row opens post 103.
        rows(f.binding.secondList, 3)[2].findViewById<View>(R.id.mod_list_item_image).performClick()
        Host.idle(100)
        assertEquals(103, nav.currentBackStackEntry!!.arguments!!.getInt("modId"))
        assertEquals(listOf(101, 103), ViewModelProvider(activity)[HistoryStore::class.java].ids)
        // addToHistory saves the ids as Gson JSON, so two opens give "[101,103]".
        assertEquals("[101,103]", activity.getPreferences(Context.MODE_PRIVATE).getString("savedHistory", null))
    }

    @Test
    fun tappingAPromotedAppOpensItsUrl() {
        val rows = rows(main().binding.list, 2)
        // The button is tapped on the first row and the image on the second; i + 1 picks app1,
        // then app2.
        for ((i, tap) in listOf(R.id.ads_item_btn, R.id.ads_item_image).withIndex()) {
            rows[i].findViewById<View>(tap).performClick()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://example.com/app${i + 1}", intent.dataString)
        }
    }
}
