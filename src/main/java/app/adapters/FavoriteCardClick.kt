package app.adapters

import android.view.View
import dev.orange.seventythree.remote.ModData

/** A favorites row: a tap goes to the holder's listener. */
class FavoriteCardClick(val holder: FavoriteAdapter.FavoriteViewHolder, val item: ModData) : View.OnClickListener {
    /**
     * Passes the item captured at construction, not the row's current data.
     */
    override fun onClick(view: View) {
        holder.click.onModSelected(item)
    }
}
