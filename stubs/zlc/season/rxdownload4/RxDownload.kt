// Small working replacement for RxDownload4 (not served here): one plain HTTP GET into savePath/saveName
// on Schedulers.io(), reporting Progress; no retries, ranges or parallel parts. Own code.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import zlc.season.rxdownload4.task.Task

class Progress(val downloadSize: Long = 0, val totalSize: Long = 0, val isChunked: Boolean = false)

fun Task.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    try {
        val c = URL(url).openConnection() as HttpURLConnection
        emitter.setCancellable { c.disconnect() }
        if (c.responseCode !in 200..299) throw IOException("HTTP ${c.responseCode} for $url")
        val total = c.contentLengthLong
        val chunked = total < 0
        val size = if (chunked) 0 else total
        var done = 0L
        emitter.onNext(Progress(0, size, chunked))
        File(savePath).mkdirs()
        c.inputStream.use { input ->
            File(savePath, saveName).outputStream().use { out ->
                val buf = ByteArray(8192)
                while (!emitter.isCancelled) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    emitter.onNext(Progress(done, size, chunked))
                }
            }
        }
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.tryOnError(e)
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
