// Stand-in for the StartApp SDK: not the real SDK; shows no ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
  /**
   * Shows nothing here, unlike the StartApp SDK.
   */
  public static void showAd(Context context) {
  }

  public static void disableSplash() {
  }
}
