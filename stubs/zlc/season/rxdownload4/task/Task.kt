// Small working replacement for RxDownload4's Task (not served here); own code.
package zlc.season.rxdownload4.task

class Task(val url: String, val taskName: String, val saveName: String, val savePath: String)
