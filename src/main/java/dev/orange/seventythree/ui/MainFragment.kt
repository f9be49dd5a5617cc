/*
 * Shows a screen with a toolbar and a banner ad, and handles taps on mods and on advertised apps.
 * The first time onCreate reads the ad container, the layout binding is inflated, so the AdView is
 * added before onCreateView returns the root. Data events and ad-app events arrive through
 * EventBus LiveData, and their observers are tied to the fragment's view. Both view models belong
 * to the host activity.
 */
package dev.orange.seventythree.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ads.AdManager
import app.bindings.ProgressBinding
import app.events.EventBus
import app.events.callbacks.AdsAppClickListener
import app.events.callbacks.ModClickListener
import app.listeners.MainAdLayoutListener
import app.listeners.MainListObserver
import app.listeners.MainStateObserver
import app.events.AdsAppEvent
import app.events.DataEvent
import app.store.HistoryStore
import app.store.ModsViewModel
import com.google.android.gms.ads.AdView
import dev.orange.seventythree.remote.ModData
import ru.trabo.weapons.R

class MainFragment : Fragment(), ModClickListener, AdsAppClickListener {

    /**
     * This binding is held for the fragment's whole life rather than per view, so every
     * onCreateView returns this same root.
     */
    val binding by lazy {
        ProgressBinding.inflate(layoutInflater)
    }

    /**
     * This view model is scoped to the activity, so other fragments of that activity share this
     * instance, and it survives this fragment's recreation.
     */
    val adsViewModel: ModsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val historyViewModel: HistoryStore by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    lateinit var adView : AdView
    @JvmField
    var adLoaded      : Boolean = false
    val adViewContainer : FrameLayout by lazy { binding.container }

    companion object {
        const val NO_INDEX = 0
    }

    /** The case of each event in the observers' switches; 0 is no case. */
    object EnumSwitchMap {
        /**
         * ADS_APP_LOADED maps to case 1 and ADS_APP_FAILED_TO_LOAD maps to case 2; any other event
         * stays at 0.
         */
        @JvmField
        val adsAppEventOrdinals = IntArray(AdsAppEvent.values().size).also {
            it[AdsAppEvent.ADS_APP_LOADED.ordinal] = 1
            it[AdsAppEvent.ADS_APP_FAILED_TO_LOAD.ordinal] = 2
        }

        @JvmField
        val dataEventOrdinals = IntArray(DataEvent.values().size).also {
            it[DataEvent.DATA_LOADED.ordinal] = 1
            it[DataEvent.DATA_FAILED_TO_LOAD.ordinal] = 1
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adView = AdView(requireContext())
        // Reading adViewContainer here forces the lazy binding to inflate before onCreateView
        // runs.
        adViewContainer.addView(adView)
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
            MainAdLayoutListener (
                this
            )
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.toolbar.title = getString(R.string.main_title)
        // These observers stop when the view is destroyed, even while the fragment itself lives
        // on.
        EventBus.dataEvents.observe(viewLifecycleOwner, MainStateObserver(this))
        EventBus.adsAppEvents.observe(viewLifecycleOwner, MainListObserver(this))
        return binding.root
    }


    override fun onModClick(mod: ModData) {
        AdManager.onActivityStarted(requireActivity())
        // The mod is recorded in history before navigating, with no request put
        // in flight; the id is also passed as "modId" in the arguments.
        historyViewModel.addToHistory(mod.id, requireActivity())
        findNavController().navigate(
            R.id.action_to_postFragment,
            bundleOf("modId" to mod.id),
            null
        )
    }




    override fun onAdsAppClick(position: Int) {
        // This throws if adsApps is still null or position is outside its range. If no installed
        // app can open the URL, startActivity throws ActivityNotFoundException.
        val urlString = adsViewModel.adsApps!![position].url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        startActivity(intent)
    }


}
