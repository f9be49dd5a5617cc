package app.adapters

import android.view.View
import dev.orange.seventythree.remote.ModData

/** A history row: a tap goes to the holder's listener. */
class DownloadClick(val holder: DownloadsAdapter.DownloadsViewHolder, val item: ModData) : View.OnClickListener {
    /**
     * Passes the item captured at construction, not the row's current data.
     */
    override fun onClick(view: View) {
        holder.click.onModSelected(item)
    }
}
