package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import app.ads.AdManager;
import dev.orange.seventythree.ui.PostFragment;

/**
 * Sizes and loads the banner once, on the first layout pass after the banner container has been
 * measured.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PostFragment fragment;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        // Layout fires repeatedly; the flag is set before loading so later passes skip the
        // request.
        if (!postFragment.adInitialized) {
            int useScreenWidth = 1;
            postFragment.adInitialized = true;
            k.c.b.c.a.i_2 adView = postFragment.adView;
            if (adView != null) {
                adView.setAdUnitId(AdManager.lastError);
                k.c.b.c.a.i_2 adView2 = postFragment.adView;
                if (adView2 != null) {
                    Display defaultDisplay = postFragment.j0().getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    float containerWidth = (float) postFragment.getBannerContainer().getWidth();
                    // Falls back to the screen width while the container has no width yet
                    int dpWidth = (int) (((containerWidth != 0 ? 0 : useScreenWidth) != 0 ? (float) outMetrics.widthPixels : containerWidth) / density);
                    // The adaptive banner height follows from this width and the current
                    // orientation.
                    k.c.b.c.a.g adSize = k.c.b.c.a.g.a(postFragment.k0(), dpWidth);
                    n.o.c.g.d(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)");
                    adView2.setAdSize(adSize);
                    k.c.b.c.a.k_2 adView3 = postFragment.adView;
                    if (adView3 != null) {
                        k.c.b.c.a.f_2.a requestBuilder = new k.c.b.c.a.f_2.a();
                        adView3.a(new k.c.b.c.a.f_2(requestBuilder));
                        return;
                    }
                    // A null adView here ends in a thrown error rather than a silent skip.
                    n.o.c.g.k("adView");
                    throw null;
                }
                n.o.c.g.k("adView");
                throw null;
            }
            n.o.c.g.k("adView");
            throw null;
        }
    }

    public AdLayoutListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
