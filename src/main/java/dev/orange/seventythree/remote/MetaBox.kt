/*
 * Holds the list of DownloadFile entries that ModData carries as meta_box.
 */
package dev.orange.seventythree.remote

data class MetaBox(
    val download_files: List<DownloadFile>
)
