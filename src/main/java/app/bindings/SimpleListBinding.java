package app.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the root layout and the list of a simple list screen.
 */
public final class SimpleListBinding {
  public final LinearLayout root;
  public final RecyclerView list;

  /**
   * The label and loading views are accepted but not kept.
   */
  public SimpleListBinding(LinearLayout root, RecyclerView list, TextView label, TextView loading) {
    this.root = root;
    this.list = list;
  }
}
