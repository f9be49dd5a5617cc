package app.adapters

import android.view.View
import dev.orange.seventythree.remote.ModData

/** The image of a mod row: a tap goes to the holder's listener. */
class ModCardClick(val holder: ModListAdapter.ModListViewHolder, val item: ModData) : View.OnClickListener {
    /**
     * Passes the item captured at construction, so a rebound row needs a new listener.
     */
    override fun onClick(view: View) {
        holder.click.onModClick(item)
    }
}
