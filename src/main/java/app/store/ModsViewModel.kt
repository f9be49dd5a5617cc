package app.store

import android.content.Context
import androidx.lifecycle.ViewModel
import app.download.GsonRequest
import app.events.AdsAppEvent
import app.events.DataEvent
import app.events.EventBus
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import dev.orange.seventythree.remote.AdsAppPojoList
import dev.orange.seventythree.remote.ModData
import dev.orange.seventythree.remote.ModDataList

/**
 * The posts and the promoted apps from the server, shared by every screen of the activity.
 */
class ModsViewModel : ViewModel() {
    var appNotRated: Boolean = true

    /** Posts by id; null until the posts have loaded. */
    @JvmField
    var mods: Map<Int, ModData>? = null

    /** Posts in the server's order. */
    @JvmField
    var modList: List<ModData>? = null

    @JvmField
    var adsApps: AdsAppPojoList? = null

    /** One request queue (and its network threads) for both requests, made on first use. */
    private var queue: RequestQueue? = null

    /**
     * Uses the application context, so the queue holds no activity once the activity is gone.
     */
    private fun queue(context: Context) =
        queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }

    /**
     * The URL is link and request joined with no separator.
     */
    fun requestMods(context: Context, link: String, request: String) {
        // The channel outlives the activity: a new request clears the last one's event.
        EventBus.dataEvents.value = null
        queue(context).add(
            GsonRequest(link + request, ModDataList::class.java, null,
                { list ->
                    mods = list.associateBy { it.id }
                    modList = list
                    // Sent after both fields are set, so observers already see the loaded data.
                    EventBus.dataEvents.value = DataEvent.DATA_LOADED
                },
                { EventBus.dataEvents.value = DataEvent.DATA_FAILED_TO_LOAD })
        )
    }

    /**
     * Same pattern as requestMods, on the promoted-apps channel and field.
     */
    fun requestAdsApps(context: Context, link: String, request: String) {
        EventBus.adsAppEvents.value = null
        queue(context).add(
            GsonRequest(link + request, AdsAppPojoList::class.java, null,
                { list ->
                    adsApps = list
                    EventBus.adsAppEvents.value = AdsAppEvent.ADS_APP_LOADED
                },
                { EventBus.adsAppEvents.value = AdsAppEvent.ADS_APP_FAILED_TO_LOAD })
        )
    }
}
