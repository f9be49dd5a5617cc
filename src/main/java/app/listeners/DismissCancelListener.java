/*
 * Shared stateless button handler that cancels the dialog it is attached to; unlike dismiss,
 * cancel also fires that dialog's cancel listener.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public static final DismissCancelListener instance = new DismissCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultStep = DownloadFragment.DEFAULT_STEP;
        dialogInterface.cancel();
    }
}
