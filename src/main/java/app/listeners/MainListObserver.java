/*
 * Updates the ads section of the main screen from AdsAppEvent values. Each event is mapped through
 * the fragment's switch table. Case 1 fills the ads list from the ads view model, or, when that
 * list is null or empty, hides the list and shows the empty text. Case 2 shows the empty text.
 * Both cases hide the ads progress indicator and its label, and every other value leaves the views
 * unchanged.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.events.AdsAppEvent;
import app.adapters.AdsAppAdapter;

import dev.orange.seventythree.remote.AdsAppPojoList;
import dev.orange.seventythree.ui.MainFragment;

import java.util.ArrayList;

import n.o.c.g;

public final class MainListObserver implements Observer {
  public final MainFragment fragment;

  public MainListObserver(MainFragment fragment) {
    this.fragment =
        fragment;
  }

  @Override
  public final void onChanged(Object value) {
    int NO_INDEX = MainFragment.NO_INDEX;
    g.e(fragment, "this$0");
    // A null event keeps -1, which matches no case, so nothing changes.
    int eventCase = -1;
    if (value != null) {
      eventCase = MainFragment.EnumSwitchMap.adsAppEventOrdinals[((AdsAppEvent)value).ordinal()];
    }

    switch (eventCase) {
      case 1:
        // A null ads list counts as empty.
        if (fragment.getAdsViewModel().adsApps == null ? true : ((ArrayList)fragment.getAdsViewModel().adsApps).isEmpty()) {
          // INVISIBLE (4) hides the list but keeps its space in the layout; title here is the ads
          // empty-text view.
          fragment.getBinding().list.setVisibility(4);
          fragment.getBinding().title.setVisibility(View.VISIBLE);
        } else {
          RecyclerView list = fragment.getBinding().list;
          AdsAppPojoList ads = fragment.getAdsViewModel().adsApps;
          g.c(ads);
          list.setAdapter(new AdsAppAdapter(ads, fragment));
        }

        // Runs after either branch, so the progress indicator goes away whether or not ads were
        // found.
        fragment.getBinding().secondProgress.setVisibility(View.GONE);
        fragment.getBinding().secondLabel.setVisibility(View.GONE);
        break;
      // This branch shows the empty text without touching the list or its adapter.
      case 2:
        fragment.getBinding().secondProgress.setVisibility(View.GONE);
        fragment.getBinding().secondLabel.setVisibility(View.GONE);
        fragment.getBinding().title.setVisibility(View.VISIBLE);
    }
  }
}
