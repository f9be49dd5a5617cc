package app.events.callbacks

import android.widget.ProgressBar
import dev.orange.seventythree.remote.DownloadFile

/** A file picked in the download sheet, with the progress bar of its row. */
interface FileSelectListener {
    /**
     * The progress bar belongs to the tapped row, and the implementer fills it between steps.
     */
    fun onFileSelected(file: DownloadFile, progressBar: ProgressBar)
}
