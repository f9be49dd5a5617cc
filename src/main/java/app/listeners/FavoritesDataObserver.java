/*
 * Builds the favourites list when the data state changes. Only a DATA_LOADED event, together with
 * a non-empty favourites store and a non-empty shared mods map, produces an adapter. Each
 * favourite id is resolved to its ModData in the iteration order of the favourites collection. In
 * every other case, including a null or different event, the fragment's empty state is shown.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.events.DataEvent;
import app.adapters.FavoriteAdapter;
import app.store.FavoritesStore;
import app.store.ModsViewModel;

import dev.orange.seventythree.remote.ModData;
import dev.orange.seventythree.ui.FavoritesFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import n.o.c.g;

public final class FavoritesDataObserver implements Observer {
  public final FavoritesFragment fragment;

  public FavoritesDataObserver(FavoritesFragment fragment) {
    this.fragment =
        fragment;
  }

  @Override
  public final void onChanged(Object value) {
    int NO_INDEX = FavoritesFragment.NO_INDEX;
    g.e(fragment, "this$0");
    boolean loaded = false;
    if ((DataEvent)value == DataEvent.DATA_LOADED) {
      loaded = true;
    }

    // Both conditions are required: any other event, or an empty favourites collection, falls
    // through to showEmptyState.
    if (loaded && !((FavoritesStore)fragment.favoritesViewModel.getValue()).favorites.isEmpty()) {
      ArrayList favoriteMods = new ArrayList();
      // A null mods map is treated as empty, so favourites saved before mod data arrives still
      // lead to the empty state.
      if (!(((ModsViewModel)fragment.sharedViewModel.getValue()).mods == null
          ? true
          : ((Map)((ModsViewModel)fragment.sharedViewModel.getValue()).mods).isEmpty())) {
        Iterator iterator = ((FavoritesStore)fragment.favoritesViewModel.getValue()).favorites.iterator();

        while (iterator.hasNext()) {
          // The ids are taken as Numbers and narrowed to int, then autoboxed to Integer for the
          // map lookup, so the mods map needs Integer keys for the lookup to match.
          int modId = ((Number)iterator.next()).intValue();
          Map mods = ((ModsViewModel)fragment.sharedViewModel.getValue()).mods;
          g.c(mods);
          // The mods map is fetched again from the view model on each iteration; an id with no
          // entry returns null here.
          ModData e = (ModData)mods.get(modId);
          g.c(e);
          favoriteMods.add(e);
        }

        // A new FavoriteAdapter replaces whatever adapter the list had; for example, favourites
        // [5, 9] give the adapter [mods.get(5), mods.get(9)] in that order.
        fragment.getBinding().list.setAdapter(new FavoriteAdapter(favoriteMods, fragment));
      } else {
        fragment.showEmptyState();
      }
    } else {
      fragment.showEmptyState();
    }
  }
}
