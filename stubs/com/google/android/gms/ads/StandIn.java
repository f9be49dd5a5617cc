// Stand-in for the Google Mobile Ads SDK: not the real SDK; the switch that steers the stand-in ads.
package com.google.android.gms.ads;

public class StandIn {
  /** Whether ad loads succeed; only tests set it. */
  public static boolean fill = true;
}
