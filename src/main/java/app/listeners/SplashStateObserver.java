/*
 * Reacts to AdsEvent values on the splash screen. The first constant tries an app-open ad once,
 * guarded by the static AdManager.splashAdHandled flag: when an ad is available and none is
 * showing, it attaches a SplashAdListener and shows the cached ad, and when none is available it
 * starts a load and calls showSplashAd. The second and third constants navigate to the main
 * screen, and null is ignored.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ads.AdManager;
import app.ads.SplashAdListener;
import app.events.AdsEvent;
import dev.orange.seventythree.ui.SplashFragment;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashStateObserver implements Observer {
    public final SplashFragment fragment;

    public SplashStateObserver(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override // j.p.r_2
    public final void onChanged(Object obj) {
        SplashFragment splashFragment = this.fragment;
        AdsEvent event = (AdsEvent) obj;
        int initFlag = SplashFragment.INIT_FLAG;
        n.o.c.g.e(splashFragment, "this$0");
        String activityParam = "activity";
        if (event != null) {
            int ordinal = event.ordinal();
            if (ordinal == 0) {
                FragmentActivity activity = splashFragment.requireActivity();
                n.o.c.g.d(activity, "requireActivity()");
                n.o.c.g.e(activity, activityParam);
                // The flag is set before anything is shown, so a repeated first event does nothing
                // even when no ad ended up on screen.
                if (!AdManager.splashAdHandled) {
                    AdManager.splashAdHandled = true;
                    n.o.c.g.e(activity, activityParam);
                    if (AdManager.isAppOpenAdAvailable()) {
                        n.o.c.g.e(activity, activityParam);
                        if (!AdManager.isAdShowing) {
                            AppOpenAd interstitialAd = AdManager.appOpenAd;
                            n.o.c.g.c(interstitialAd);
                            // The callback is attached before show, so the ad's full-screen events
                            // reach a SplashAdListener bound to this activity.
                            interstitialAd.setFullScreenContentCallback(new SplashAdListener(activity));
                            AppOpenAd interstitialAd2 = AdManager.appOpenAd;
                            n.o.c.g.c(interstitialAd2);
                            interstitialAd2.show(activity);
                        }
                    } else {
                        AdManager.loadAppOpenAd(activity);
                        AdManager.showSplashAd(activity);
                    }
                }
            } else if (ordinal == 1 || ordinal == 2) {
                splashFragment.navigateToMain();
            }
        }
    }
}
