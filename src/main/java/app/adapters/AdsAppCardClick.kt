package app.adapters

import android.view.View

/** The image of a promoted app row: a tap goes to the holder's listener. */
class AdsAppCardClick(val holder: AdsAppAdapter.AdsAppViewHolder, val pos: Int) : View.OnClickListener {
    /**
     * Same call as the button listener, so image and button act alike.
     */
    override fun onClick(view: View) {
        holder.click.onAdsAppClick(pos)
    }
}
