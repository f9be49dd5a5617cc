/*
 * Runs the favorites screen: onCreate inflates the MainBinding layout and adds a banner AdView to
 * its container, and onCreateView titles the toolbar and hooks EventBus.dataEvents to a
 * FavoritesDataObserver for this fragment. Choosing a mod records it in the activity-scoped
 * history store and then navigates to the post screen with its id.
 */
package dev.orange.seventythree.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdView
import dev.orange.seventythree.remote.ModData
import app.ads.AdManager
import app.bindings.MainBinding
import app.events.EventBus
import app.events.callbacks.FavoritesModSelectListener
import app.listeners.FavoritesAdLayoutListener
import app.listeners.FavoritesDataObserver
import app.store.FavoritesStore
import app.store.HistoryStore
import app.store.ModsViewModel
import ru.trabo.weapons.R

class FavoritesFragment : Fragment(), FavoritesModSelectListener {

    @JvmField
    val favoritesViewModel = activityViewModels<FavoritesStore>()

    @JvmField
    val sharedViewModel = activityViewModels<ModsViewModel>()

    private val historyViewModel: HistoryStore by activityViewModels()

    /**
     * Inflated on first access, which happens in onCreate through adViewContainer, so onCreateView
     * returns that same root and ignores its inflater and container arguments.
     */
    val binding: MainBinding by lazy {
        MainBinding.inflate(layoutInflater)
    }

    val adViewContainer: FrameLayout by lazy {
        binding.container
    }

    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var adView: AdView
    @JvmField
    var adLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adView = AdView(requireContext())
        adViewContainer.addView(adView)
        // The banner is set up once the container has been laid out
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(FavoritesAdLayoutListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val textResId = R.string.favorites_title
        binding.toolbar.title = getString(textResId)
        EventBus.dataEvents.observe(
            viewLifecycleOwner,
            FavoritesDataObserver(this)
        )
        return binding.root
    }

    override fun onModSelected(mod: ModData) {
        AdManager.onActivityStarted(requireActivity())
        // The id is added to history before navigating away, using the activity rather than the
        // fragment as context.
        historyViewModel.addToHistory(mod.id, requireActivity())

        val id = mod.id
        findNavController().navigate(
            R.id.action_to_postFragment,
            Bundle().apply { putInt("modId", id) },
            null
        )
    }

    fun showEmptyState() {
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        binding.list.visibility = View.INVISIBLE
        binding.title.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        val NO_INDEX: Int = 0
    }
}
