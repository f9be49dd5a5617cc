/*
 * Wraps a single rendered string, used as the title field of ModData.
 */
package dev.orange.seventythree.remote

data class Title(
    val rendered: String
)
