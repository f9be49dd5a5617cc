/*
 * Robolectric tests that drive the app from its main mod list into a post screen and back,
 * checking what the post shows, how favourites are stored and when the rating dialog appears. Each
 * test gets a freshly launched activity through Host, and tearDown clears the app's singletons
 * again afterwards. open() scrolls the list, waits for the row, taps its button and waits for the
 * post pager to appear. back() taps the top bar back button and asserts that navigation returned
 * to mainFragment. The tests check shared state through activity-scoped ViewModels and through the
 * activity's private preferences keys savedFavs and appNotRated.
 */
package dev.orange.seventythree.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.store.FavoritesStore
import app.store.ModsViewModel
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.trabo.weapons.R
import testhost.Host

@RunWith(RobolectricTestRunner::class)
class PostScreenTest {
    @After
    fun tearDown() = Host.reset()

    /**
     * JUnit builds a new instance for each test method, so every test launches its own activity;
     * launch returns only once navigation has reached mainFragment.
     */
    private val activity = Host.launch().get()

    private fun destination() = activity.findNavController(R.id.fragment_host).currentDestination!!.id

    /** Taps the button of the mod row at [pos] in the main list (posts.json order: 101, 102, 103). */
    private fun open(pos: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.main_mods_rv)
        list.scrollToPosition(pos)
        // scrollToPosition only requests a scroll, and the holder is bound once layout runs on the
        // main looper, so the loop idles the looper until the holder exists.
        Host.idleUntil { list.findViewHolderForAdapterPosition(pos) != null }
        list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.mod_list_item_btn)
            .performClick()
        // The click navigates asynchronously, so assertions wait until the post screen's pager is
        // attached.
        Host.idleUntil { activity.findViewById<View>(R.id.postViewPager) != null }
    }

    private fun back() {
        activity.findViewById<ImageButton>(R.id.post_top_bar_back_btn).performClick()
        Host.idleUntil { activity.findViewById<View>(R.id.main_mods_rv) != null }
        assertEquals(R.id.mainFragment, destination())
    }

    /**
     * Robolectric's shadow records the resource id a drawable was created from, so the heart state
     * is compared by resource id rather than by image.
     */
    private fun heartRes() =
        shadowOf(activity.findViewById<ImageButton>(R.id.post_top_bar_add_to_fav).drawable).createdFromResId

    /**
     * Depth-first search that returns v itself if it is a RatingBar, otherwise the first match
     * among its children in order, or null if the tree has none.
     */
    private fun ratingBar(v: View): RatingBar? =
        v as? RatingBar ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { ratingBar(it) }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun openingAPostShowsItsTitleExcerptAndImages() {
        open(1)
        assertEquals("Longbows and Crossbows", text(R.id.post_top_bar_title))
        assertEquals("Longbows and Crossbows", text(R.id.post_mod_title))
        assertEquals("Powerful longbows and fast crossbows", text(R.id.post_mod_description).trim())
        // Position 1 is post 102, so three pager pages and three tabs mean one page and one tab
        // for each of its images.
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.postViewPager).adapter!!.itemCount)
        val tabs = activity.findViewById<TabLayout>(R.id.postTabSelector)
        assertEquals(3, tabs.tabCount)
    }

    @Test
    fun favouriteIsAddedOnceSavedAndShownOnReopen() {
        val store: FavoritesStore by activity.viewModels()
        open(0)
        assertEquals(R.drawable.ic_heart, heartRes())
        activity.findViewById<ImageButton>(R.id.post_top_bar_add_to_fav).performClick()
        assertEquals(listOf(101), store.favorites)
        // The store persists the favourites list as its text form, so [101] here matches the
        // in-memory listOf(101).
        assertEquals("[101]", activity.getPreferences(Context.MODE_PRIVATE).getString("savedFavs", null))
        assertEquals(R.drawable.ic_heart_fill_accent, heartRes())
        assertEquals(activity.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast())

        // A second tap on the same post must not add a duplicate: the list stays [101] and the
        // already-in-favourites toast replaces the added toast.
        activity.findViewById<ImageButton>(R.id.post_top_bar_add_to_fav).performClick()
        assertEquals(activity.getString(R.string.already_in_fav), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(101), store.favorites)

        back()
        // Reopening post 101 shows the filled heart while post 102 shows the empty one, so the
        // heart reflects each post's own favourite state.
        open(0)
        assertEquals(R.drawable.ic_heart_fill_accent, heartRes())
        back()
        open(1)
        assertEquals(R.drawable.ic_heart, heartRes())
    }

    @Test
    fun ratingDialogShowsOnceAndThanksForARating() {
        val mods: ModsViewModel by activity.viewModels()
        assertTrue(mods.appNotRated)
        open(0)
        // Opening the first post while appNotRated is true shows the dialog and clears the flag
        // both in memory and in preferences.
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        assertTrue(dialog.isShowing)
        assertFalse(mods.appNotRated)
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("appNotRated", true))

        val bar = ratingBar(dialog.window!!.decorView)!!
        // On a RatingBar, D-pad right raises the rating by one step (stepSize 1) and is reported
        // as a user change, so the rating listener fires; the test expects the dialog to close and
        // the thank-you toast to show.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.rating_toast_text), ShadowToast.getTextOfLatestToast())

        back()
        open(1)
        // Across both opened posts only one dialog was ever shown, because appNotRated is already
        // false when post 102 opens.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
