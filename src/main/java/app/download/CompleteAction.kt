/*
 * Records the finished file path before publishing COMPLETE, so status observers can already read
 * the path.
 */
package app.download

class CompleteAction(
        private val download: DownloadState,
        private val path: String
) : () -> Unit {

    override fun invoke() {
        download.path = path
        download.status.value = DownloadStatus.COMPLETE
    }
}
