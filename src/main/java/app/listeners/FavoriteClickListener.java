/*
 * Adds the current mod to favorites and persists the whole set. On a tap with isFav false it adds
 * the mod id to the FavoritesStore collection, writes that collection as JSON under savedFavs in
 * the activity's preferences, sets isFav, refreshes the icon and confirms with a toast. With isFav
 * already true it only shows the already-in-favorites toast.
 */
package app.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.store.FavoritesStore;
import com.google.gson.Gson;
import dev.orange.seventythree.remote.ModData;
import dev.orange.seventythree.ui.PostFragment;

import java.util.Objects;

import ru.trabo.weapons.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final PostFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PostFragment postFragment = this.fragment;
        int initFlag = PostFragment.INIT_FLAG;
        n.o.c.g.e(postFragment, "this$0");
        String activityParam = "activity";
        String favsKey = "savedFavs";
        if (!postFragment.isFav) {
            FavoritesStore favoritesStore = (FavoritesStore) postFragment.favoritesStore.getValue();
            ModData currentMod = postFragment.currentMod;
            if (currentMod != null) {
                int modId = currentMod.getId();
                Activity activity = postFragment.requireActivity();
                n.o.c.g.d(activity, "requireActivity()");
                Objects.requireNonNull(favoritesStore);
                n.o.c.g.e(activity, activityParam);
                // The in-memory store is updated first and then the whole collection is
                // serialised, so ids 5 and 12 are stored as [5,12].
                favoritesStore.favorites.add(Integer.valueOf(modId));
                n.o.c.g.e(activity, activityParam);
                Gson gson = new Gson();
                String savedFavs = gson.toJson(favoritesStore.favorites);
                // Mode 0 is MODE_PRIVATE; getPreferences uses a file tied to this activity class,
                // so another activity reads a different file.
                SharedPreferences sharedPreferences = activity.getPreferences(0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString(favsKey, savedFavs);
                    // apply writes in the background and reports no failure to the caller.
                    edit.apply();
                }
                postFragment.isFav = true;
                postFragment.updateFavIcon();
                Toast.makeText(postFragment.requireContext(), postFragment.getString(R.string.added_to_fav), Toast.LENGTH_LONG).show();
                return;
            }
            // Reached only when currentMod is null.
            n.o.c.g.k("currentMod");
            throw null;
        }
        Toast.makeText(postFragment.requireContext(), postFragment.getString(R.string.already_in_fav), Toast.LENGTH_LONG).show();
    }

    public FavoriteClickListener(PostFragment postFragment) {
        this.fragment = postFragment;
    }
}
