/*
 * Inflates a list screen layout and binds its ad container, recycler view, two text views and
 * toolbar to final fields. The static inflate method does the lookups in a fixed order and passes
 * every found view to the constructor, while callers that already hold the views can use the
 * constructor directly. The first view that cannot be found stops the lookups and raises a
 * NullPointerException naming that view's resource id.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.trabo.weapons.R;

public final class ListBinding {
  public final ConstraintLayout root;
  public final FrameLayout container;
  public final RecyclerView list;
  public final TextView primaryText;
  public final TextView secondaryText;
  public final Toolbar toolbar;

  public ListBinding(ConstraintLayout root, FrameLayout container, RecyclerView list,
      TextView primaryText, TextView secondaryText, Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.list = list;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.toolbar = toolbar;
  }

  /**
   * Inflates its layout without a parent and looks up each view; a missing view fails with
   * its id's name.
   */
  public static ListBinding inflate(LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a window or container.
    View rootView = inflater.inflate(R.layout.fragment_history, null, false);
    int id;
    // The labelled block lets each failed lookup jump straight to the throw while id still holds
    // the id that failed; for example, if downloads_list_rv is absent, id equals
    // R.id.downloads_list_rv and the message names it.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.downloads_list_rv;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      id = R.id.downloads_list_title;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }
      id = R.id.empty_list_text;
      TextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the cast assumes the layout's root element is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ListBinding((ConstraintLayout) rootView, container, list, primaryText, secondaryText, toolbar);
    }
    // getResourceName turns the failed id back into its full resource name for the message; only a
    // break from the block above reaches this line.
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
