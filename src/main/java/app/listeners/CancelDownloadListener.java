/*
 * When the download dialog is cancelled, passes the host activity to AdManager.onActivityStarted,
 * hides the fragment's progress bar if it has one, and clears the fragment's processing flag.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;

public final class CancelDownloadListener implements DialogInterface.OnCancelListener {
    public final DownloadFragment fragment;

    public CancelDownloadListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DownloadFragment downloadFragment = this.fragment;
        int defaultStep = DownloadFragment.DEFAULT_STEP;
        n.o.c.g.e(downloadFragment, "this$0");
        FragmentActivity activity = downloadFragment.requireActivity();
        n.o.c.g.d(activity, "requireActivity()");
        AdManager.onActivityStarted(activity);
        ProgressBar progressBar = downloadFragment.progressBar;
        if (progressBar != null) {
            n.o.c.g.c(progressBar);
            // 4 is View.INVISIBLE, so the bar keeps its layout space while hidden.
            progressBar.setVisibility(4);
        }
        downloadFragment.processing = false;
    }
}
