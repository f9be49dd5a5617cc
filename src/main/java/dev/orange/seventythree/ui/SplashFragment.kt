/*
 * Restores the saved history and favorite id lists from the activity's private preferences into
 * the activity-scoped stores, then shows the splash layout. It waits on the shared ad event
 * stream, whose observer may call navigateToMain. The layout is inflated lazily once and reused.
 */
package dev.orange.seventythree.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldatra.loadingviewlib.LoadingView
import app.bindings.RootBinding
import app.events.EventBus
import app.listeners.SplashStateObserver
import app.store.FavoritesStore
import app.store.HistoryStore
import java.util.ArrayList
import ru.trabo.weapons.R

class SplashFragment : Fragment() {

    /**
     * Both stores are activity-scoped, so the lists written here are the ones other fragments of
     * the activity read.
     */
    private val historyViewModel: HistoryStore by activityViewModels()
    private val favsViewModel: FavoritesStore by activityViewModels()


    private val binding by lazy {
        val rootView =
            layoutInflater.inflate(R.layout.fragment_splash, null, false)
        RootBinding(
            root = rootView as ConstraintLayout,
            loadingView = rootView.requireView<LoadingView>(R.id.loadingView),
            loadingText = rootView.requireView<TextView>(R.id.splash_loading_text),
            logoText = rootView.requireView<ImageView>(R.id.splash_logo_text),
        )
    }

    // Looks up a required child view and fails with its resource name when it is absent
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing or blank "savedHistory" value skips parsing and leaves the store unchanged.
        // Otherwise the JSON array is read as a list, e.g. "[3,7]" gives ids [3, 7], and it is
        // cast to ArrayList, which Gson builds for a List type.
        val gson = Gson()
        requireActivity().getPreferences(Context.MODE_PRIVATE)
            ?.getString(
                "savedHistory",
                ""
            )?.let {
                if (it.isNotBlank()) {
                    val obj = gson.fromJson(
                        it,
                        object : TypeToken<List<Int?>?>() {}.type
                    ) as ArrayList<Int?>
                    historyViewModel.ids = obj
                }
            }
        requireActivity().getPreferences(Context.MODE_PRIVATE)
            ?.getString(
                "savedFavs",
                ""
            )?.let {
                // Same handling for "savedFavs": a blank value leaves the current favorites in
                // place.
                if (it.isNotBlank()) {
                    favsViewModel.favorites =
                        gson.fromJson(it, object : TypeToken<List<Int?>?>() {}.type) as ArrayList<Int?>
                }
            }

        // Tied to the view lifecycle, so the observer stops receiving events once the splash view
        // is destroyed.
        EventBus.adsEvents.observe(viewLifecycleOwner, SplashStateObserver(this))
        return binding.root
    }

    fun navigateToMain() {
        // Popping the splash inclusively before navigating keeps back presses on the main screen
        // from returning here.
        findNavController().popBackStack(R.id.splashFragment, true)
        findNavController().navigate(R.id.mainFragment)
    }

    companion object {
        const val INIT_FLAG = 0
    }
}

// Kotlin takes no named arguments for a Java constructor; this factory takes them.
private fun RootBinding(
    root: ConstraintLayout,
    loadingView: LoadingView,
    loadingText: TextView,
    logoText: ImageView
) = app.bindings.RootBinding(root, loadingView, loadingText, logoText)
