/*
 * Wraps a single rendered string, used as the excerpt field of ModData.
 */
package dev.orange.seventythree.remote

data class Excerpt(
    val rendered: String
)
