package app.listeners

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import app.ads.AdManager
import app.adapters.SelectFileAdapter
import app.bindings.FragmentSelectFileBinding
import app.download.DownloadState
import app.events.DownloadStore
import app.events.listeners.FileSelectListener
import dev.orange.seventythree.remote.DownloadFile
import k.c.b.d.i.e
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.trabo.weapons.R

/**
 * Walks the user through numbered confirm dialogs, filling the chosen row's progress bar between
 * steps.
 */
class SelectFileFragment : e(), FileSelectListener {

    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * Blocks a second selection while one file is in progress.
     */
    var processing: Boolean = false
    var progressBar: ProgressBar? = null
    var selectedFile: DownloadFile? = null

    val downloadState = DownloadState()
    val binding by lazy {
        FragmentSelectFileBinding.inflate(q())
    }

    var job: Job = Job()

    override fun P(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.selectFileRv.adapter = SelectFileAdapter(
                DownloadStore.downloads ?: emptyList(),
                f?.getString("iconUrl"),
                this@SelectFileFragment
        )

        downloadState.progress.e(
                B(),
                ProgressObserver(this)
        )
        downloadState.status.e(
                B(),
                DownloadStateObserver(this)
        )

        return binding.root
    }

    override fun R() {
        // An unfinished download job is stopped so it cannot report to a destroyed view.
        downloadState.job?.let {
            if (!it.j()) {
                it.c()
                downloadState.job = null
            }
        }

        // Cancelling the progress job stops the loop before it touches the view or opens another
        // dialog.
        job.children.forEach { it.cancel() }
        job.cancel()

        super.R()
    }

    override fun onFileSelected(file: DownloadFile, progressBar: ProgressBar) {
        if (!processing) {
            // Shown before the first dialog, only when a new selection is accepted.
            AdManager.onActivityStarted(j0())

            processing = true
            this@SelectFileFragment.progressBar = progressBar
            selectedFile = file
            showStepDialog(DEFAULT_STEP)
        } else {
            Toast.makeText(k0(), A(R.string.select_file_process_block),
                    Toast.LENGTH_LONG).show()
        }
    }

    fun showStepDialog(step: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(k0())
        // Steps outside 0 to 3 get a dialog with buttons but no title or message.
        when (step) {
            0 -> {
                builder.setTitle(A(R.string.process_download_title))
                builder.setMessage(A(R.string.process_download_body))
            }
            1 -> {
                builder.setTitle(A(R.string.process_check_title))
                builder.setMessage(A(R.string.process_check_body))
            }
            2 -> {
                builder.setTitle(A(R.string.process_install_title))
                builder.setMessage(A(R.string.process_install_body))
            }
            3 -> {
                builder.setTitle(A(R.string.process_open_title))
                builder.setMessage(A(R.string.process_open_body))
            }
        }

        builder.setNegativeButton(A(R.string.process_btn_no), DismissCancelListener.instance)
        builder.setPositiveButton(A(R.string.process_btn_yes), DownloadDialogClickListener(step, this))
        // Dismissing the dialog goes to a separate listener from the No button.
        builder.setOnCancelListener(CancelDownloadListener(this))
        builder.create().show()
    }

    fun startProgress(step: Int) {
        // Each of the 100 ticks waits ten times the configured value, so the bar takes a thousand
        // times it in total.
        val duration: Long = 10 * v().getInteger(R.integer.install_time).toLong()

        // A fresh job replaces the previous one, so cancelling targets only the latest run.
        job = Job()
        CoroutineScope(Dispatchers.Main + job).launch {
            var progressStatus = 0
            while (progressStatus < 100) {
                progressStatus++
                progressBar?.progress = progressStatus
                // A zero or negative duration fills the bar without waiting.
                if (duration > 0) delay(duration)
            }

            if (progressStatus == 100) {
                // Only steps 1 and 2 open a follow-up dialog; other steps end here.
                when (step) {
                    1 -> showStepDialog(2)
                    2 -> showStepDialog(3)
                }
            }
        }
    }
}
