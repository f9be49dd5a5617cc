/*
 * These are the final outcomes a download reports through DownloadState.status; there is no
 * in-progress value.
 */
package app.download

enum class DownloadStatus {
    COMPLETE, ERROR
}
