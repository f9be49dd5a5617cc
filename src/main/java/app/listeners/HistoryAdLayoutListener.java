package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import app.ads.AdManager;

import dev.orange.seventythree.ui.HistoryFragment;

import n.o.c.g;

/**
 * On the first layout pass, sizes the history banner to its container and requests an ad.
 */
public final class HistoryAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final HistoryFragment fragment;

  public HistoryAdLayoutListener(HistoryFragment fragment) {
    this.fragment =
        fragment;
  }

  @Override
  public final void onGlobalLayout() {
    int NO_INDEX = HistoryFragment.NO_INDEX;
    g.e(fragment, "this$0");
    // Layout callbacks repeat; the flag is set before any work so the ad is set up and requested
    // only once.
    if (!fragment.adLoaded) {
      fragment.adLoaded = true;
      k.c.b.c.a.i_2 adView = fragment.adView;
      // A missing adView throws here rather than being skipped, and the flag has already been set.
      if (adView != null) {
        adView.setAdUnitId(AdManager.lastError);
        adView = fragment.adView;
        if (adView != null) {
          Display display = fragment.requireActivity().getWindowManager().getDefaultDisplay();
          DisplayMetrics outMetrics = new DisplayMetrics();
          display.getMetrics(outMetrics);
          float density = outMetrics.density;
          // A width of zero means the container has not been measured yet, so the full screen
          // width is used instead.
          float adWidthPixels = (float)fragment.getAdViewContainer().getWidth();
          if (adWidthPixels == 0.0F) {
            adWidthPixels = (float)outMetrics.widthPixels;
          }

          // The pixel width is converted to density-independent units. For example, 720 pixels at
          // density 2.0 gives 360.
          int adWidth = (int)(adWidthPixels / density);
          k.c.b.c.a.g adSize = k.c.b.c.a.g.a(fragment.requireContext(), adWidth);
          g.d(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)");
          adView.setAdSize(adSize);
          k.c.b.c.a.k_2 baseAdView = fragment.adView;
          if (baseAdView != null) {
            k.c.b.c.a.f_2.a builder = new k.c.b.c.a.f_2.a();
            k.c.b.c.a.f_2 adRequest = new k.c.b.c.a.f_2(builder);
            baseAdView.a(adRequest);
          } else {
            g.k("adView");
            throw null;
          }
        } else {
          g.k("adView");
          throw null;
        }
      } else {
        g.k("adView");
        throw null;
      }
    }
  }
}
