/*
 * Reacts to DownloadStatus changes for the download fragment by ordinal: the first constant opens
 * step dialog 1, and the second shows a long download-failure toast and clears the processing
 * flag. Null and any other values are ignored.
 */
package app.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.download.DownloadStatus;
import ru.trabo.weapons.R;

public final class DownloadStateObserver implements Observer {
    public final DownloadFragment fragment;

    public DownloadStateObserver(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override // j.p.r_2
    public final void onChanged(Object obj) {
        DownloadFragment downloadFragment = this.fragment;
        DownloadStatus status = (DownloadStatus) obj;
        int defaultStep = DownloadFragment.DEFAULT_STEP;
        n.o.c.g.e(downloadFragment, "this$0");
        if (status != null) {
            int ordinal = status.ordinal();
            // Matching by ordinal ties this code to the declaration order of DownloadStatus, so
            // reordering its constants changes which branch runs.
            if (ordinal == 0) {
                downloadFragment.showStepDialog(1);
            } else if (ordinal == 1) {
                Toast.makeText(downloadFragment.requireContext(), downloadFragment.getString(R.string.select_file_error_download), Toast.LENGTH_LONG).show();
                downloadFragment.processing = false;
            }
        }
    }
}
