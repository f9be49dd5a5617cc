package app.events.callbacks

import dev.orange.seventythree.remote.ModData

/** A mod tapped in the history list. */
interface HistoryModSelectListener {
    /**
     * Called from DownloadClick with the item of the tapped history row.
     */
    fun onModSelected(mod: ModData)
}
