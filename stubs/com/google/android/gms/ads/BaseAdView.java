// Stand-in for the Google Mobile Ads SDK: not the real SDK; an empty view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
  public BaseAdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdSize(AdSize adSize) {
  }

  /**
   * Does nothing here; the SDK requests and shows an ad.
   */
  public void loadAd(AdRequest request) {
  }
}
