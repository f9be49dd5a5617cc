package app.bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list screen with two text lines and a toolbar.
 */
public final class ListBinding {
  public final ConstraintLayout root;
  public final FrameLayout container;
  public final RecyclerView list;
  public final TextView primaryText;
  public final TextView secondaryText;
  public final Toolbar toolbar;

  /**
   * Each view is stored as given; nothing here checks for null.
   */
  public ListBinding(ConstraintLayout root, FrameLayout container, RecyclerView list,
      TextView primaryText, TextView secondaryText, Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.list = list;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.toolbar = toolbar;
  }
}
