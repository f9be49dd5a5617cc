package app.store

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.google.gson.Gson

/**
 * Ids of the mods opened so far, oldest first, kept in the activity's preferences as savedHistory.
 */
class HistoryStore : ViewModel() {
    @JvmField
    var ids: MutableList<Int?> = ArrayList()

    fun addToHistory(id: Int, activity: Activity) {
        // A repeated id keeps its first place: opening 5, 3, 5 stores [5, 3].
        if (id !in ids) ids.add(id)
        // Written on every call, even when the id was already present.
        activity.getPreferences(Context.MODE_PRIVATE).edit {
            putString("savedHistory", Gson().toJson(ids))
        }
    }
}
