package dev.orange.seventythree.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.core.AppSetupListener
import app.store.FavoritesStore
import app.store.HistoryStore
import app.store.ModsViewModel
import dev.orange.seventythree.App
import dev.orange.seventythree.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.trabo.weapons.R
import testhost.Host

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private fun MainActivity.dest() = findNavController(R.id.fragment_host).currentDestination!!.id

    /** Waits until the destination is shown with the given view. */
    private fun MainActivity.shows(dest: Int, view: Int) =
        Host.idleUntil { dest() == dest && findViewById<View>(view) != null }

    // The process lifecycle stays started from test to test, so App.onCreate (made lazy above, to
    // run after Host.prepare) meets ON_START at once: with an app-open ad left loaded it would show
    // it with no activity. Cleared for the test classes that follow.
    @After
    fun tearDown() = Host.reset()

    /** A new process's start: fresh state, the ad SDK's ready callback, then a new activity. */
    private fun relaunch(serverUp: Boolean = true): MainActivity {
        Host.prepare(serverUp)
        // Calls the ad SDK's ready callback directly, as a new start would receive it.
        AppSetupListener(RuntimeEnvironment.getApplication() as App).onInitializationComplete(null)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits past the splash until the main list is shown.
        a.shows(R.id.mainFragment, R.id.main_mods_rv)
        return a
    }

    /** The row at pos of the list, laid out, and its title shown in the view text. */
    private fun MainActivity.row(list: Int, pos: Int, text: Int): Pair<View, String> {
        Host.idleUntil { (findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0) > pos }
        val rv = findViewById<RecyclerView>(list)
        // Scrolls first, because an off-screen row has no view holder.
        rv.scrollToPosition(pos)
        Host.idleUntil { rv.findViewHolderForAdapterPosition(pos) != null }
        val row = rv.findViewHolderForAdapterPosition(pos)!!.itemView
        return row to row.findViewById<TextView>(text).text.toString()
    }

    /** Opens the mod at pos of the main list, taps the heart if fav, goes back; returns its title. */
    private fun MainActivity.openMod(pos: Int, fav: Boolean = false): String {
        val (row, title) = row(R.id.main_mods_rv, pos, R.id.mod_list_item_title)
        row.findViewById<View>(R.id.mod_list_item_image).performClick()
        shows(R.id.postFragment, R.id.post_top_bar_add_to_fav)
        if (fav) findViewById<View>(R.id.post_top_bar_add_to_fav).performClick()
        // Goes back to main, so the next open starts from the list.
        onBackPressed()
        shows(R.id.mainFragment, R.id.main_mods_rv)
        return title
    }

    private fun MainActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
        shows(id, R.id.empty_list_text)
        // A short idle lets the list bind after the tab is shown.
        Host.idle(200)
    }

    /** The titles the list shows, in order. */
    private fun MainActivity.titles(list: Int, text: Int): List<String> {
        Host.idleUntil { findViewById<RecyclerView>(list).adapter != null }
        // Each row is scrolled to in turn, so a long list is read in full.
        return (0 until findViewById<RecyclerView>(list).adapter!!.itemCount).map { row(list, it, text).second }
    }

    /** Taps the last row of the list: the post of that mod opens. */
    private fun MainActivity.tapLastOpens(list: Int, text: Int, title: String) {
        row(list, findViewById<RecyclerView>(list).adapter!!.itemCount - 1, text).first.performClick()
        shows(R.id.postFragment, R.id.post_top_bar_title)
        // The nav argument must name the same mod as the row's title.
        val modId = findNavController(R.id.fragment_host).currentBackStackEntry!!.arguments!!.getInt("modId")
        assertEquals(title, ViewModelProvider(this)[ModsViewModel::class.java].mods!![modId]!!.title.rendered)
        assertEquals(title, findViewById<TextView>(R.id.post_top_bar_title).text.toString())
    }

    @Test
    fun historyListsOpenedModsInOrderAndOpensThem() {
        val a = Host.launch().get()
        // Positions 1, 0, 1: the repeated mod is not added again, so history holds two titles.
        val opened = listOf(a.openMod(1), a.openMod(0), a.openMod(1))
        a.tab(R.id.historyFragment)
        assertEquals(opened.take(2), a.titles(R.id.downloads_list_rv, R.id.item_downloads_text))
        // The last row is the second mod opened, so history runs oldest first.
        a.tapLastOpens(R.id.downloads_list_rv, R.id.item_downloads_text, opened[1])
    }

    @Test
    fun favoritesListsAddedModsAndOpensThem() {
        val a = Host.launch().get()
        // Only the hearted mods, at positions 2 and 0, are listed, in the order they were added.
        val added = listOf(a.openMod(2, fav = true), a.openMod(1), a.openMod(0, fav = true))
        a.tab(R.id.favoritesFragment)
        assertEquals(listOf(added[0], added[2]), a.titles(R.id.favorites_list_rv, R.id.item_favors_text))
        a.tapLastOpens(R.id.favorites_list_rv, R.id.item_favors_text, added[2])
    }

    private fun MainActivity.assertEmpty(list: Int) {
        assertEquals(View.VISIBLE, findViewById<View>(R.id.empty_list_text).visibility)
        assertEquals(View.INVISIBLE, findViewById<View>(list).visibility)
    }

    @Test
    fun emptyStateWhenNothingSavedOrNoData() {
        val up = Host.launch()
        val a = up.get()
        a.tab(R.id.historyFragment)
        a.assertEmpty(R.id.downloads_list_rv)
        a.tab(R.id.favoritesFragment)
        a.assertEmpty(R.id.favorites_list_rv)
        // Destroyed before the relaunch, so the second activity starts fresh.
        up.pause().stop().destroy()

        // Saved ids while the posts could not load: the empty state, not a crash on the missing posts.
        val down = relaunch(serverUp = false)
        // Added after the launch, so the id refers to a post that never loaded.
        ViewModelProvider(down)[HistoryStore::class.java].ids.add(101)
        ViewModelProvider(down)[FavoritesStore::class.java].favorites.add(101)
        down.tab(R.id.historyFragment)
        down.assertEmpty(R.id.downloads_list_rv)
        down.tab(R.id.favoritesFragment)
        down.assertEmpty(R.id.favorites_list_rv)
    }

    @Test
    fun historyAndFavoritesKeptAcrossRestart() {
        val first = Host.launch()
        // One mod, opened and hearted, must appear in both lists.
        val title = first.get().openMod(2, fav = true)
        first.pause().stop().destroy()

        // relaunch starts from fresh state, so both lists come only from the saved preferences.
        val a = relaunch()
        a.tab(R.id.historyFragment)
        assertEquals(listOf(title), a.titles(R.id.downloads_list_rv, R.id.item_downloads_text))
        a.tab(R.id.favoritesFragment)
        assertEquals(listOf(title), a.titles(R.id.favorites_list_rv, R.id.item_favors_text))
    }
}
