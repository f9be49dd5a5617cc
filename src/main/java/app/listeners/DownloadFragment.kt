/*
 * Bottom-sheet list of downloadable files that runs a multi-step dialog sequence for the single
 * file the user picks. Picking a file records it and its row's ProgressBar, then opens the step 0
 * dialog. The positive button hands the current step to DownloadDialogClickListener, and
 * startProgress fills the bar on a timer before opening the next step's dialog. Progress and
 * status from downloadState are observed for the view's lifetime. onDestroyView disposes the
 * download and cancels the timer coroutine.
 */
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
import app.bindings.SimpleListBinding
import app.download.DownloadState
import app.events.DownloadStore
import app.events.callbacks.FileSelectListener
import dev.orange.seventythree.remote.DownloadFile
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.trabo.weapons.R

class DownloadFragment : BottomSheetDialogFragment(), FileSelectListener {

    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * Guards against starting a second file while one is being processed. This class only ever
     * sets it.
     */
    @JvmField
    var processing: Boolean = false
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var selectedFile: DownloadFile? = null

    @JvmField
    val downloadState = DownloadState()
    val binding by lazy {
        SimpleListBinding.inflate(layoutInflater)
    }

    /**
     * Parent of the timer coroutine. startProgress replaces it on every call, so onDestroyView
     * cancels only the latest one.
     */
    var job: Job = Job()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.list.adapter = SelectFileAdapter(
                DownloadStore.downloads ?: emptyList(),
                arguments?.getString("iconUrl"),
                this@DownloadFragment
        )

        // Both observers are bound to viewLifecycleOwner, so they follow the view's lifetime,
        // while downloadState lives as long as the fragment.
        downloadState.progress.observe(
                viewLifecycleOwner,
                ProgressObserver(this)
        )
        downloadState.status.observe(
                viewLifecycleOwner,
                DownloadStateObserver(this)
        )

        return binding.root
    }

    override fun onDestroyView() {
        // The reference is cleared only after a live job is disposed; an already-disposed job
        // stays assigned.
        downloadState.job?.let {
            if (!it.isDisposed) {
                it.dispose()
                downloadState.job = null
            }
        }

        job.children.forEach { it.cancel() }
        job.cancel()

        super.onDestroyView()
    }

    override fun onFileSelected(file: DownloadFile, progressBar: ProgressBar) {
        // While processing is true, any further selection only shows a toast.
        if (!processing) {
            AdManager.onActivityStarted(requireActivity())

            processing = true
            this@DownloadFragment.progressBar = progressBar
            selectedFile = file
            showStepDialog(DEFAULT_STEP)
        } else {
            Toast.makeText(requireContext(), getString(R.string.select_file_process_block),
                    Toast.LENGTH_LONG).show()
        }
    }

    fun showStepDialog(step: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Steps outside 0 to 3 produce a dialog with no title or message that still shows both
        // buttons.
        when (step) {
            0 -> {
                builder.setTitle(getString(R.string.process_download_title))
                builder.setMessage(getString(R.string.process_download_body))
            }
            1 -> {
                builder.setTitle(getString(R.string.process_check_title))
                builder.setMessage(getString(R.string.process_check_body))
            }
            2 -> {
                builder.setTitle(getString(R.string.process_install_title))
                builder.setMessage(getString(R.string.process_install_body))
            }
            3 -> {
                builder.setTitle(getString(R.string.process_open_title))
                builder.setMessage(getString(R.string.process_open_body))
            }
        }

        builder.setNegativeButton(getString(R.string.process_btn_no), DismissCancelListener.instance)
        builder.setPositiveButton(getString(R.string.process_btn_yes), DownloadDialogClickListener(step, this))
        // Back press or an outside touch goes to CancelDownloadListener, separately from the
        // negative button.
        builder.setOnCancelListener(CancelDownloadListener(this))
        builder.create().show()
    }

    fun startProgress(step: Int) {
        // Each tick waits install_time × 10 ms, over 100 ticks. For example, an install_time of 5
        // gives 50 ms ticks, about 5 s in total.
        val duration: Long = 10 * resources.getInteger(R.integer.install_time).toLong()

        job = Job()
        // Dispatchers.Main keeps ProgressBar updates on the UI thread, and delay suspends rather
        // than blocking it.
        CoroutineScope(Dispatchers.Main + job).launch {
            var progressStatus = 0
            while (progressStatus < 100) {
                progressStatus++
                progressBar?.progress = progressStatus
                // With a non-positive duration, the bar runs to 100 without suspending.
                if (duration > 0) delay(duration)
            }

            if (progressStatus == 100) {
                // Step 1 leads to the step 2 dialog and step 2 to step 3; any other step ends
                // without a further dialog.
                when (step) {
                    1 -> showStepDialog(2)
                    2 -> showStepDialog(3)
                }
            }
        }
    }
}
