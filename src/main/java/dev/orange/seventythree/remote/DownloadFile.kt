/*
 * Describes one downloadable file by ID, name, path, title and URL.
 */
package dev.orange.seventythree.remote

data class DownloadFile(
    val ID: String,
    val name: String,
    val path: String,
    val title: String,
    val url: String
)
