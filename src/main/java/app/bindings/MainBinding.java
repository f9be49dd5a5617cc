package app.bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a screen with a container, a title, a list and a toolbar.
 */
public final class MainBinding {
  public final ConstraintLayout root;
  public final FrameLayout container;
  public final TextView title;
  public final RecyclerView list;
  public final Toolbar toolbar;

  /**
   * Each view is stored as given; nothing here checks for null.
   */
  public MainBinding(ConstraintLayout root, FrameLayout container, TextView title,
      RecyclerView list, Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.title = title;
    this.list = list;
    this.toolbar = toolbar;
  }
}
