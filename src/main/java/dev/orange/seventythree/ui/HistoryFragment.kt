/*
 * Runs the history screen on a ListBinding layout: onCreate adds a banner AdView to the layout's
 * container, and onCreateView sets the toolbar title and routes EventBus.dataEvents into a
 * HistoryDataObserver for this fragment. Selecting a mod adds its id to the activity-scoped
 * history store, then opens the post screen.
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
import app.bindings.ListBinding
import app.events.EventBus
import app.events.callbacks.HistoryModSelectListener
import app.listeners.HistoryAdLayoutListener
import app.listeners.HistoryDataObserver
import app.store.HistoryStore
import app.store.ModsViewModel
import ru.trabo.weapons.R

class HistoryFragment : Fragment(), HistoryModSelectListener {

    /**
     * Obtained from the activity, so other fragments of the same activity get this same store
     * instance.
     */
    val historyViewModel: HistoryStore by activityViewModels()
    @JvmField
    val sharedViewModel = activityViewModels<ModsViewModel>()

    /**
     * Inflated lazily; the first access is in onCreate via adViewContainer, so the layout exists
     * before onCreateView, which hands back that same root on each call.
     */
    val binding: ListBinding by lazy {
        ListBinding.inflate(layoutInflater)
    }

    val adViewContainer: FrameLayout by lazy {
        binding.container
    }

    lateinit var adView: AdView
    @JvmField
    var adLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adView = AdView(requireContext())
        adViewContainer.addView(adView)
        // The banner is set up once the container has been laid out
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(HistoryAdLayoutListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val textResId = R.string.history_title
        binding.toolbar.title = getString(textResId)
        // Registered with viewLifecycleOwner, so the observer's lifetime follows the fragment's
        // view rather than the fragment itself.
        EventBus.dataEvents.observe(
            viewLifecycleOwner,
            HistoryDataObserver(this)
        )
        return binding.root
    }

    override fun onModSelected(mod: ModData) {
        AdManager.onActivityStarted(requireActivity())
        historyViewModel.addToHistory(mod.id, requireActivity())

        val id = mod.id
        // Passes the mod id under the key modId with no navigation options.
        findNavController().navigate(
            R.id.action_to_postFragment,
            Bundle().apply { putInt("modId", id) },
            null
        )
    }

    fun showEmptyState() {
        // Hides the list and the primary text while showing the secondary text; INVISIBLE still
        // reserves their space, unlike GONE.
        binding.list.visibility = View.INVISIBLE
        binding.primaryText.visibility = View.INVISIBLE
        binding.secondaryText.visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        val NO_INDEX: Int = 0
    }
}
