/*
 * Holds one download's shared state: its result path, observable progress and status, and the
 * cancellable download job.
 */
package app.download

import app.model.q_2
import io.reactivex.disposables.Disposable

class DownloadState {
    @JvmField
    var path: String = ""
    val progress = q_2<Int>()
    val status = q_2<DownloadStatus>()
    @JvmField
    var job: Disposable? = null
}
