/*
 * Updates the mods section of the main screen from DataEvent values. Only events that the
 * fragment's switch table maps to 1 have an effect: the mods progress indicator and label are
 * hidden. Then, if the mods map or the mod list is null or empty, the list is set INVISIBLE and
 * the label is shown again as the empty message; otherwise a ModListAdapter is built from the mod
 * list.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.events.DataEvent;
import app.adapters.ModListAdapter;

import dev.orange.seventythree.ui.MainFragment;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import n.o.c.g;

public final class MainStateObserver implements Observer {
  public final MainFragment fragment;

  public MainStateObserver(MainFragment fragment) {
    this.fragment =
        fragment;
  }

  @Override
  public final void onChanged(Object value) {
    int NO_INDEX = MainFragment.NO_INDEX;
    g.e(fragment, "this$0");
    // A null event, or any event whose mapped value is not 1, does nothing.
    if (value == null
        ? false
        : MainFragment.EnumSwitchMap.dataEventOrdinals[((DataEvent)value).ordinal()] == 1) {
      // This runs on every case-1 path before the label may be shown below, so the progress goes at
      // once.
      fragment.getBinding().firstProgress.setVisibility(View.GONE);
      fragment.getBinding().firstLabel.setVisibility(View.GONE);

      // Both the mods map and the mod list must be non-empty before an adapter is set; if either
      // is null or empty, the list is hidden instead.
      if (fragment.getAdsViewModel().mods == null
          ? true
          : ((Map)fragment.getAdsViewModel().mods).isEmpty()) {
        // INVISIBLE (4) keeps the list's layout space, and visibility 0 is VISIBLE, so the label
        // hidden just above shows again as the empty message.
        fragment.getBinding().secondList.setVisibility(4);
        fragment.getBinding().firstLabel.setVisibility(0);
      } else if (fragment.getAdsViewModel().modList == null
          ? true
          : ((Collection)fragment.getAdsViewModel().modList).isEmpty()) {
        fragment.getBinding().secondList.setVisibility(4);
        fragment.getBinding().firstLabel.setVisibility(0);
      } else {
        // The adapter is created from the view model's current modList; an earlier adapter is
        // replaced.
        RecyclerView secondList = fragment.getBinding().secondList;
        List modList = fragment.getAdsViewModel().modList;
        g.c(modList);
        secondList.setAdapter(new ModListAdapter(modList, fragment));
      }
    }
  }
}
