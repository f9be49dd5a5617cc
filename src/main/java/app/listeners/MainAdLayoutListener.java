/*
 * Requests the main screen's banner ad on the first global layout pass and ignores later ones
 * through the fragment's adLoaded flag. It sets the ad unit id, computes an anchored adaptive size
 * from the ad container's width in dp, and loads a default AdRequest. The fragment's adView must
 * be assigned before layout, otherwise throw null raises a NullPointerException.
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

import dev.orange.seventythree.ui.MainFragment;

import n.o.c.g;

public final class MainAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final MainFragment fragment;

  public MainAdLayoutListener(MainFragment fragment) {
    this.fragment =
        fragment;
  }

  @Override
  public final void onGlobalLayout() {
    int NO_INDEX = MainFragment.NO_INDEX;
    g.e(fragment, "this$0");
    // The flag is set before loading, so repeated layout passes, or an exception part-way through,
    // never trigger a second attempt.
    if (!fragment.adLoaded) {
      fragment.adLoaded = true;
      AdView adView = fragment.adView;
      if (adView != null) {
        adView.setAdUnitId(AdManager.lastError);
        adView = fragment.adView;
        if (adView != null) {
          Display display = fragment.requireActivity().getWindowManager().getDefaultDisplay();
          DisplayMetrics outMetrics = new DisplayMetrics();
          display.getMetrics(outMetrics);
          float density = outMetrics.density;
          // Falls back to the display's full pixel width while the container still reports 0.
          float adWidthPixels = (float)fragment.getAdViewContainer().getWidth();
          if (adWidthPixels == 0.0F) {
            adWidthPixels = (float)outMetrics.widthPixels;
          }

          // Converts pixels to whole dp by dividing by density and truncating; for example, 1440
          // px at density 3.5 gives 411.4, which becomes 411.
          int adWidth = (int)(adWidthPixels / density);
          AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
              fragment.requireContext(), adWidth);
          g.d(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)");
          adView.setAdSize(adSize);
          // The unit id and the ad size are set on this view before loadAd, which the SDK
          // requires.
          BaseAdView baseAdView = fragment.adView;
          if (baseAdView != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            baseAdView.loadAd(adRequest);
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
