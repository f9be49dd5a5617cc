/*
 * Pushes each integer emitted by the observed LiveData into the download fragment's progress bar,
 * and does nothing while the fragment has no bar.
 */
package app.listeners;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

public final class ProgressObserver implements Observer {
    public final DownloadFragment fragment;

    public ProgressObserver(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override // j.p.r_2
    public final void onChanged(Object obj) {
        DownloadFragment downloadFragment = this.fragment;
        Integer progress = (Integer) obj;
        int defaultStep = DownloadFragment.DEFAULT_STEP;
        n.o.c.g.e(downloadFragment, "this$0");
        ProgressBar progressBar = downloadFragment.progressBar;
        if (progressBar != null) {
            n.o.c.g.c(progressBar);
            n.o.c.g.d(progress, "it");
            // The value is passed as is, so it must already be on the bar's scale, from 0 up to
            // its max.
            progressBar.setProgress(progress.intValue());
        }
    }
}
