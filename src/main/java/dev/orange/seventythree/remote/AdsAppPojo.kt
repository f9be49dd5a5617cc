/*
 * Holds the image, name and URL strings of one entry of AdsAppPojoList.
 */
package dev.orange.seventythree.remote

data class AdsAppPojo(
    val img: String,
    val name: String,
    val url: String
)
