/*
 * Fills the history list when the data state changes. A DATA_LOADED event with a non-empty list of
 * history ids and a non-empty shared mods map leads to a DownloadsAdapter holding the matching
 * ModData, in the order of the history ids. Any other outcome, including a null or different
 * event, shows the fragment's empty state.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.events.DataEvent;
import app.adapters.DownloadsAdapter;
import app.store.ModsViewModel;

import dev.orange.seventythree.remote.ModData;
import dev.orange.seventythree.ui.HistoryFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import n.o.c.g;

public final class HistoryDataObserver implements Observer {
  public final HistoryFragment fragment;

  public HistoryDataObserver(HistoryFragment fragment) {
    this.fragment =
        fragment;
  }

  @Override
  public final void onChanged(Object value) {
    int NO_INDEX = HistoryFragment.NO_INDEX;
    g.e(fragment, "this$0");
    boolean loaded = false;
    if ((DataEvent)value == DataEvent.DATA_LOADED) {
      loaded = true;
    }

    // An event other than DATA_LOADED, or an empty id list, goes straight to showEmptyState.
    if (loaded && !fragment.getHistoryViewModel().ids.isEmpty()) {
      ArrayList historyMods = new ArrayList();
      if (!(((ModsViewModel)fragment.sharedViewModel.getValue()).mods == null
          ? true
          : ((Map)((ModsViewModel)fragment.sharedViewModel.getValue()).mods).isEmpty())) {
        // Mods are added in the history ids' iteration order, so the adapter order matches that
        // list.
        Iterator iterator = fragment.getHistoryViewModel().ids.iterator();

        while (iterator.hasNext()) {
          int modId = ((Number)iterator.next()).intValue();
          Map mods = ((ModsViewModel)fragment.sharedViewModel.getValue()).mods;
          g.c(mods);
          // The int id is autoboxed for the lookup; an id missing from the map returns null here.
          ModData e = (ModData)mods.get(modId);
          g.c(e);
          historyMods.add(e);
        }

        // A new adapter replaces the previous one on every qualifying event, rather than updating
        // it.
        fragment.getBinding().list.setAdapter(new DownloadsAdapter(historyMods, fragment));
      } else {
        fragment.showEmptyState();
      }
    } else {
      fragment.showEmptyState();
    }
  }
}
