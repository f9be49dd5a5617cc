// Stand-in for the Google Mobile Ads SDK: not the real SDK; the initialization listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
