/*
 * Handles the post screen's download button by either requesting storage permission or opening the
 * file picker for the current mod. With permission in place it passes the activity to
 * AdManager.onActivityStarted, puts the mod's download file list into the static
 * DownloadStore.downloads, and shows a new DownloadFragment as a dialog with the mod's featured
 * media URL in its arguments. Without permission it only issues the request with code 1 and opens
 * no picker on that click.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.events.DownloadStore;
import dev.orange.seventythree.remote.DownloadFile;
import dev.orange.seventythree.remote.ModData;
import dev.orange.seventythree.ui.PostFragment;

import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;

public final class DownloadClickListener implements View.OnClickListener {
    public final PostFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        // Counts as granted (1) unless both write and read are denied, so holding either
        // permission is enough to skip the request.
        int permissionsGranted = (ContextCompat.checkSelfPermission(postFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(postFragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ? 0 : 1);
        if (permissionsGranted == 0) {
            FragmentActivity activity = postFragment.requireActivity();
            String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            // An empty permission name is rejected with IllegalArgumentException before any
            // request is made.
            for (int index = 0; index < 2; index++) {
                String permission = strArr[index];
                if (TextUtils.isEmpty(permission)) {
                    StringBuilder message = new StringBuilder("Permission request for permissions ");
                    message.append(Arrays.toString(strArr));
                    message.append(" must not contain null or empty values");
                    throw new IllegalArgumentException(message.toString());
                }
            }
            // From API 23 the activity's own request path is used after request code 1 is checked
            // by validateRequestPermissionsRequestCode; older versions go through ActivityCompat.
            if (Build.VERSION.SDK_INT >= 23) {
                activity.validateRequestPermissionsRequestCode(1);
                activity.requestPermissions(strArr, 1);
            } else {
                ActivityCompat.requestPermissions(activity, strArr, 1);
            }
        }
        // Reached with permission granted; the request branch above leaves permissionsGranted at
        // 0, so the two branches never run on the same click.
        if (permissionsGranted != 0) {
            FragmentActivity activity = postFragment.requireActivity();
            n.o.c.g.d(activity, "requireActivity()");
            AdManager.onActivityStarted(activity);
            ModData currentMod = postFragment.currentMod;
            String tag = "selectFile";
            if (currentMod != null) {
                List<DownloadFile> downloads = currentMod.getMeta_box().getDownload_files();
                n.o.c.g.e(downloads, "list");
                // The list travels through a static field instead of the Bundle, so it must be set
                // before the fragment is shown, and each click overwrites the previous list.
                DownloadStore.downloads = downloads;
                DownloadFragment downloadFragment = new DownloadFragment();
                Bundle bundle = new Bundle();
                ModData currentMod2 = postFragment.currentMod;
                if (currentMod2 != null) {
                    String iconUrlKey = "iconUrl";
                    // Only the featured media URL goes into the arguments, under the key iconUrl.
                    bundle.putString(iconUrlKey, currentMod2.getJetpack_featured_media_url());
                    downloadFragment.setArguments(bundle);
                    FragmentManager fragmentManager = postFragment.requireActivity().getSupportFragmentManager();
                    // The picker is shown as a dialog fragment, added by tag.
                    downloadFragment.show(fragmentManager, tag);
                    return;
                }
                n.o.c.g.k("currentMod");
                throw null;
            }
            // Reached only when currentMod is still null.
            n.o.c.g.k("currentMod");
            throw null;
        }
    }

    public DownloadClickListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
