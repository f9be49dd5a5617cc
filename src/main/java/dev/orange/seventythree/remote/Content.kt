/*
 * Wraps a single rendered string, used as the content field of ModData.
 */
package dev.orange.seventythree.remote

data class Content(
    val rendered: String
)
