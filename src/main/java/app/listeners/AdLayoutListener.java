/*
 * Loads an anchored adaptive banner into the post screen's AdView once layout has given its
 * container a width. The listener holds the PostFragment and, on the first global layout pass that
 * finds adInitialized false, sets that flag, assigns the unit id from AdManager.lastError, sizes
 * the banner from the container width in dp and issues a plain AdRequest.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import app.ads.AdManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import dev.orange.seventythree.ui.PostFragment;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PostFragment fragment;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        // The flag is set before any ad work, so only the first pass loads a banner and every
        // later layout callback falls through without doing anything.
        if (!postFragment.adInitialized) {
            int useScreenWidth = 1;
            postFragment.adInitialized = true;
            AdView adView = postFragment.adView;
            if (adView != null) {
                adView.setAdUnitId(AdManager.lastError);
                AdView adView2 = postFragment.adView;
                if (adView2 != null) {
                    Display defaultDisplay = postFragment.requireActivity().getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    float containerWidth = (float) postFragment.getAdViewContainer().getWidth();
                    // Falls back to the screen width while the container has no width yet
                    int dpWidth = (int) (((containerWidth != 0 ? 0 : useScreenWidth) != 0 ? (float) outMetrics.widthPixels : containerWidth) / density);
                    // Width in dp is pixels divided by density: a 1080 px container at density
                    // 2.75 gives 392.7, truncated by the cast to 392.
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        postFragment.requireContext(), dpWidth);
                    n.o.c.g.d(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)");
                    adView2.setAdSize(adSize);
                    BaseAdView adView3 = postFragment.adView;
                    if (adView3 != null) {
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        // The size is set before loadAd because the banner needs its size in place
                        // when the request is made.
                        adView3.loadAd(requestBuilder.build());
                        return;
                    }
                    n.o.c.g.k("adView");
                    throw null;
                }
                n.o.c.g.k("adView");
                throw null;
            }
            // Reached only when adView is null at this point, which ends in a throw instead of a
            // load.
            n.o.c.g.k("adView");
            throw null;
        }
    }

    public AdLayoutListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
