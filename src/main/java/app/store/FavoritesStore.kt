package app.store

import androidx.lifecycle.ViewModel

/**
 * Ids of the favourite mods; the post screen adds to them and saves them as savedFavs.
 */
class FavoritesStore : ViewModel() {
    /**
     * Holds the list restored from preferences: for example, savedFavs "[2]" gives [2].
     */
    @JvmField
    var favorites: MutableList<Int?> = ArrayList()
}
