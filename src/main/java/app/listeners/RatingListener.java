/*
 * Handles a rating picked in the rating dialog by closing the dialog and showing the
 * rating_toast_text toast; the rating value and the fromUser flag are not used.
 */
package app.listeners;

import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;

import dev.orange.seventythree.ui.PostFragment;

import ru.trabo.weapons.R;

public final class RatingListener implements RatingDialog.Builder.RatingDialogListener {
    public final PostFragment fragment;

    public RatingListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }

    @Override // k.b.a.c.a.b
    public final void onRatingSelected(RatingDialog dialog, float rating, boolean fromUser) {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        dialog.dismiss();
        Toast.makeText(postFragment.requireContext(), postFragment.getString(R.string.rating_toast_text), Toast.LENGTH_LONG).show();
    }
}
