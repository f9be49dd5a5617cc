/*
 * Hosts the navigation graph behind a bottom navigation bar. On each creation it loads the stored
 * rating flag into the activity-scoped view model and asks the model to request mods and ad apps,
 * with link and request strings from resources. It also installs a destination listener and a
 * process-wide RxJava error handler.
 */
package dev.orange.seventythree

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.core.ErrorLogger
import app.core.NavDestinationListener
import app.store.ModsViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.plugins.RxJavaPlugins
import ru.trabo.weapons.R

/** App main activity */
class MainActivity : AppCompatActivity() {
    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: ModsViewModel by viewModels()

    /**
     * Assigned in onCreate; calling showNavView before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navView = findViewById(R.id.bottom_navigation)
        val navController = findNavController(R.id.fragment_host)
        navView.setupWithNavController(navController)

        // These are activity-private preferences, and a missing key counts as not yet rated.
        getPreferences(Context.MODE_PRIVATE)?.let {
            viewModel.appNotRated = it.getBoolean("appNotRated", true)
        }
        viewModel.requestMods(
            context = this,
            link = getString(R.string.api_link),
            request = getString(R.string.api_request)
        )

        viewModel.requestAdsApps(
            context = this,
            link = getString(R.string.api_ads_app),
            request = getString(R.string.request_ads_app)
        )

        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        // Applies to the whole process, not just this activity, and replaces any handler set
        // earlier.
        RxJavaPlugins.setErrorHandler(ErrorLogger.INSTANCE)
    }

    /** Shows the bottom navigation menu */
    fun showNavView() {
        navView.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
