/*
 * Drives each button of the download step dialogs, picking its behaviour from the actionType given
 * at construction. Action 0 downloads the selected file with RxDownload into the app's external
 * Downloads directory and keeps the subscription in the shared DownloadState, whose callbacks
 * receive errors, completion and percent progress. Actions 1 and 2 call startProgress with that
 * number, and action 3 opens the finished file through a chooser aimed at one target package.
 * Actions 0, 1 and 2 first pass the activity to AdManager.onActivityStarted, and every path that
 * does not throw ends by dismissing the clicked dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.download.CompleteAction;
import app.download.DownloadState;
import app.download.ErrorCallback;
import app.download.ProgressPercentCallback;
import dev.orange.seventythree.remote.DownloadFile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;

import java.io.File;
import java.util.Objects;

import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.task.Task;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 starts the download, 1 and 2 are passed on to startProgress, and 3 opens the result; any
     * other value only dismisses the dialog.
     */
    public final int actionType;
    public final DownloadFragment fragment;

    public DownloadDialogClickListener(int i, DownloadFragment downloadFragment) {
        this.actionType = i;
        this.fragment = downloadFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadFragment downloadFragment = this.fragment;
        int action = this.actionType;
        int defaultStep = DownloadFragment.DEFAULT_STEP;
        n.o.c.g.e(downloadFragment, "this$0");
        if (action == 0) {
            FragmentActivity activity = downloadFragment.requireActivity();
            n.o.c.g.d(activity, "requireActivity()");
            AdManager.onActivityStarted(activity);
            ProgressBar progressBar = downloadFragment.progressBar;
            if (progressBar != null) {
                n.o.c.g.c(progressBar);
                // 0 is View.VISIBLE, undoing the INVISIBLE state that CancelDownloadListener sets
                // when the dialog is cancelled.
                progressBar.setVisibility(0);
            }
            DownloadState state = downloadFragment.downloadState;
            DownloadFile selectedFile = downloadFragment.selectedFile;
            String fileProperty = "downloadFile";
            if (selectedFile != null) {
                String url = selectedFile.getUrl();
                DownloadFile selectedFile2 = downloadFragment.selectedFile;
                if (selectedFile2 != null) {
                    String saveName = selectedFile2.getName();
                    // getExternalFilesDir returns null when shared storage is unavailable.
                    File externalFilesDir = downloadFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    n.o.c.g.c(externalFilesDir);
                    String path = externalFilesDir.getPath();
                    n.o.c.g.d(path, "requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path");
                    Objects.requireNonNull(state);
                    n.o.c.g.e(url, "url");
                    n.o.c.g.e(saveName, "saveName");
                    n.o.c.g.e(path, "savePath");
                    // The save name serves as both task name and file name, and the directory is
                    // the external Downloads path, so a file named pack.zip is written to that
                    // directory as pack.zip.
                    Task request = new Task(url, saveName, saveName, path);
                    Flowable<Progress> download = RxDownloadKt.download(request);
                    // observeOn moves progress, error and completion events to the main thread
                    // before they reach the callbacks.
                    Flowable<Progress> task = download.observeOn(AndroidSchedulers.mainThread());
                    n.o.c.g.d(task, "Task(\n                url = url,\n                taskName = saveName,\n                saveName = saveName,\n                savePath = savePath\n        ).download().observeOn(AndroidSchedulers.mainThread())");
                    // subscribeBy returns the Disposable for the running download, and it is kept
                    // in state.job.
                    state.job = SubscribersKt.subscribeBy(task, new ErrorCallback(state), new CompleteAction(state, saveName), new ProgressPercentCallback(state));
                } else {
                    n.o.c.g.k(fileProperty);
                    throw null;
                }
            } else {
                n.o.c.g.k(fileProperty);
                throw null;
            }
        } else if (action != 1) {
            if (action == 2) {
                FragmentActivity activity2 = downloadFragment.requireActivity();
                n.o.c.g.d(activity2, "requireActivity()");
                AdManager.onActivityStarted(activity2);
                downloadFragment.startProgress(2);
            } else if (action == 3) {
                // Runs only when the download has recorded a non-empty path; otherwise this action
                // just dismisses the dialog.
                if ((downloadFragment.downloadState.path.length() == 0 ? 1 : 0) == 0) {
                    String fileName = downloadFragment.downloadState.path;
                    String delimiter = "delimiter";
                    downloadFragment.processing = false;
                    n.o.c.g.e(fileName, "$this$substringAfterLast");
                    n.o.c.g.e("/", delimiter);
                    n.o.c.g.e(fileName, "missingDelimiterValue");
                    int index = fileName.lastIndexOf("/");
                    if (index != -1) {
                        String substring = fileName.substring(index + 1, fileName.length());
                        n.o.c.g.d(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Context context = downloadFragment.requireContext();
                    // The File is resolved inside the external Downloads directory, with the full
                    // downloadState.path string as the child name.
                    File file = new File(downloadFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    // FileProvider turns the file into a content URI under the given authority, so
                    // the receiving app reads it through the grant set below instead of a file
                    // path.
                    Uri uri = FileProvider.getUriForFile(context, "ru.trabo.weapons.provider", file);
                    intent.setType(".mcpack");
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which gives the target temporary
                    // read access to the content URI.
                    intent.addFlags(1);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The MIME type is looked up from the URI's extension, and an unknown
                    // extension yields null, which falls back to text/plain; setDataAndType
                    // replaces the type set earlier.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                    intent.setDataAndType(uri, mimeType == null ? "text/plain" : mimeType);
                    // setPackage limits the intent to one installed app, and the chooser wraps it
                    // under the title Open with.
                    intent.setPackage("com.mojang.minecraftpe");
                    downloadFragment.requireContext().startActivity(Intent.createChooser(intent, "Open with"));
                    // The fragment closes itself after the launch, in addition to the dialog
                    // dismissed at the end.
                    downloadFragment.dismiss();
                }
            }
        } else {
            FragmentActivity activity3 = downloadFragment.requireActivity();
            n.o.c.g.d(activity3, "requireActivity()");
            AdManager.onActivityStarted(activity3);
            downloadFragment.startProgress(1);
        }
        dialogInterface.dismiss();
    }
}
