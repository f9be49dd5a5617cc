package app.download

import f.a.a.b
import java.math.BigDecimal

class ProgressPercentCallback(
        private val download: DownloadState
) : (b) -> Unit {

    override fun invoke(progress: b) {
        // A chunked transfer has no known total, so a percentage cannot be computed.
        check(!progress.c) { "Chunked can not get percent!" }
        val downloaded = progress.b
        val total = progress.a()
        // Downloaded share in percent, rounded half-up to two decimals
        val percent = if (total <= 0L) {
            0.0
        } else {
            // Example: 512 of 2048 bytes gives 51200 / 2048 = 25.00.
            BigDecimal((downloaded * 100.0).toString())
                    .divide(BigDecimal((total * 1.0).toString()), 2, BigDecimal.ROUND_HALF_UP)
                    .toDouble()
        }
        // The two decimals are dropped here, so observers only see whole percents.
        download.progress.j(percent.toInt())
    }
}
