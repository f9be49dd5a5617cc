package app.adapters

import android.view.View
import dev.orange.seventythree.remote.DownloadFile

/** A file row of the download sheet: a tap goes to the holder's listener. */
class SelectFileClick(val holder: SelectFileAdapter.SelectFileViewHolder, val item: DownloadFile) : View.OnClickListener {
    /**
     * Hands over the tapped row's own bar, so progress shows on that row.
     */
    override fun onClick(view: View) {
        holder.click.onFileSelected(item, holder.binding.progress)
    }
}
