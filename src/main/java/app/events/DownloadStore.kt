/*
 * Process-wide holder for a download list, which stays null until some code assigns it.
 */
package app.events

import dev.orange.seventythree.remote.DownloadFile

object DownloadStore {
    @JvmField
    var downloads: MutableList<DownloadFile>? = null
}
