package app.listeners;

import android.widget.Toast;

import dev.orange.seventythree.ui.PostFragment;

import ru.trabo.weapons.R;

/**
 * Closes the rating dialog and thanks the user, whatever rating was chosen.
 */
public final class RatingListener implements k.b.a.c.a.b {
    public final PostFragment fragment;

    public RatingListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }

    @Override // k.b.a.c.a.b
    public final void a(k.b.a.c dialog, float rating, boolean fromUser) {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        dialog.dismiss();
        Toast.makeText(postFragment.k0(), postFragment.A(R.string.rating_toast_text), 1).show();
    }
}
