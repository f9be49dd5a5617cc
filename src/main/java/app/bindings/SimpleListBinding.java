/*
 * Inflates a file selection layout whose root is a LinearLayout holding a recycler view and two
 * text views. The static inflate method requires all three views, stopping at the first absent one
 * and throwing a NullPointerException that names its id; only the root and the recycler view are
 * stored as fields.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.trabo.weapons.R;

public final class SimpleListBinding {
  public final LinearLayout root;
  public final RecyclerView list;

  public SimpleListBinding(LinearLayout root, RecyclerView list, TextView label, TextView loading) {
    this.root = root;
    this.list = list;
  }

  /**
   * Inflates its layout without a parent and looks up each view; a missing view fails with
   * its id's name.
   */
  public static SimpleListBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the caller must add the root to a
    // container.
    View rootView = inflater.inflate(R.layout.fragment_select_file, null, false);
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the view that was not
      // found.
      id = R.id.select_file_rv;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      id = R.id.select_file_title;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      id = R.id.select_file_loading;
      TextView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed; the cast fails if the layout root is not a
      // LinearLayout.
      return new SimpleListBinding((LinearLayout) rootView, list, label, loading);
    }
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
