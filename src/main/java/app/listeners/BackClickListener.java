/*
 * Click handler that makes the post screen's button behave like the system Back key by forwarding
 * the click to the host activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import dev.orange.seventythree.ui.PostFragment;

public final class BackClickListener implements View.OnClickListener {
    public final PostFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        postFragment.requireActivity().onBackPressed();
    }

    public BackClickListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
