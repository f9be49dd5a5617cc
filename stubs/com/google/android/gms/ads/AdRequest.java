// Stand-in for the Google Mobile Ads SDK: not the real SDK; the request holds nothing.
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    public Builder() {
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
