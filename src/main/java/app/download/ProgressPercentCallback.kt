/*
 * Converts rxdownload4 progress into a whole-number percentage and writes it to the download's
 * progress value.
 */
package app.download

import zlc.season.rxdownload4.Progress
import java.math.BigDecimal

class ProgressPercentCallback(
        private val download: DownloadState
) : (Progress) -> Unit {

    override fun invoke(progress: Progress) {
        // Chunked progress throws IllegalStateException before any division is attempted.
        check(!progress.isChunked) { "Chunked can not get percent!" }
        val downloaded = progress.downloadSize
        val total = progress.totalSize
        // Downloaded share in percent, rounded half-up to two decimals
        val percent = if (total <= 0L) {
            0.0
        } else {
            // For example, 1 of 3 bytes gives "100.0" / "3.0", which rounds to 33.33 and is stored
            // as 33. A total of 0 stores 0.
            BigDecimal((downloaded * 100.0).toString())
                    .divide(BigDecimal((total * 1.0).toString()), 2, BigDecimal.ROUND_HALF_UP)
                    .toDouble()
        }
        download.progress.value = percent.toInt()
    }
}
