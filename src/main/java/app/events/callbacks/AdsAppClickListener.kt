package app.events.callbacks

/** A promoted app tapped at its position in the list. */
interface AdsAppClickListener {
    /**
     * Position is the value the row's click listener was built with.
     */
    fun onAdsAppClick(position: Int)
}
