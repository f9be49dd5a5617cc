// Stand-in for the StartApp SDK: not the real SDK; settings are ignored.
package com.startapp.sdk.adsbase;

public class StartAppSDK {
  /**
   * Ignored here, unlike the SDK.
   */
  public static void setTestAdsEnabled(boolean enabled) {
  }
}
