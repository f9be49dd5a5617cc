package app.download

import app.model.q_2
import m.a.l.b

/**
 * Holds one download's result path, observable progress and status, and the running job.
 */
class DownloadState {
    var path: String = ""
    val progress = q_2<Int>()
    val status = q_2<DownloadStatus>()
    var job: b? = null
}
