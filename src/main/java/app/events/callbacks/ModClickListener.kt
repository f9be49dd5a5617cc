package app.events.callbacks

import dev.orange.seventythree.remote.ModData

/** A mod tapped in the main list. */
interface ModClickListener {
    /**
     * Called from both the image and the button of a mod row.
     */
    fun onModClick(mod: ModData)
}
