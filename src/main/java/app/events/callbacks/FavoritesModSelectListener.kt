package app.events.callbacks

import dev.orange.seventythree.remote.ModData

/** A mod tapped in the favorites list. */
interface FavoritesModSelectListener {
    /**
     * Called from FavoriteCardClick with the item of the tapped row.
     */
    fun onModSelected(mod: ModData)
}
