/*
 * Handles the ads SDK's initialization-complete callback for the given App. When initialization
 * finishes, it asks AdManager to load an app-open ad and then an interstitial ad, using the app as
 * their context.
 */
package app.core;

import app.ads.AdManager;

import dev.orange.seventythree.App;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import n.o.c.g;

public final class AppSetupListener implements OnInitializationCompleteListener {
  public final App app;

  public AppSetupListener(App app) {
    this.app =
        app;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus initStatus) {
    int DEFAULT_VALUE = App.DEFAULT_VALUE;
    g.e(app, "this$0");
    // Both loads wait until the SDK reports initialization complete, and they run in this order on
    // every callback.
    AdManager.loadAppOpenAd(app);
    AdManager.loadInterstitialAd(app);
  }
}
