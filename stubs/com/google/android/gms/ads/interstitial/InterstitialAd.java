// Stand-in for the Google Mobile Ads SDK: not the real SDK; load answers on the main looper (fill per StandIn.fill); show reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

public class InterstitialAd {
  private FullScreenContentCallback callback;

  /**
   * The ad unit id and request are ignored and nothing is fetched, unlike the real SDK, which
   * requests an ad for that unit over the network.
   */
  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (StandIn.fill) {
        loadCallback.onAdLoaded(new InterstitialAd());
      } else {
        loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
      }
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return callback;
  }

  public void show(Activity activity) {
    FullScreenContentCallback c = callback;
    if (c != null) {
      c.onAdShowedFullScreenContent();
      new Handler(Looper.getMainLooper()).post(c::onAdDismissedFullScreenContent);
    }
  }
}
