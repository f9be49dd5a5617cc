/*
 * Failure handler that sets ERROR status and ignores the throwable's details.
 */
package app.download

class ErrorCallback(private val download: DownloadState) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        download.status.value = DownloadStatus.ERROR
    }
}
