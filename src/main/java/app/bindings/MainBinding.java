/*
 * Inflates a favourites screen layout and binds its ad container, a text view, a recycler view and
 * a toolbar to final fields. The static inflate method looks the views up one by one and builds
 * the binding only if all four are present; otherwise the first absent one ends the search and a
 * NullPointerException names its resource id.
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

public final class MainBinding {
  public final ConstraintLayout root;
  public final FrameLayout container;
  public final TextView title;
  public final RecyclerView list;
  public final Toolbar toolbar;

  public MainBinding(ConstraintLayout root, FrameLayout container, TextView title,
      RecyclerView list, Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.title = title;
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * Inflates its layout without a parent and looks up each view; a missing view fails with
   * its id's name.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the caller owns adding the returned root
    // to the view hierarchy.
    View rootView = inflater.inflate(R.layout.fragment_favorites, null, false);
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The view with id empty_list_text is stored in the field named title, so code that shows or
      // hides title acts on this view.
      id = R.id.empty_list_text;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.favorites_list_rv;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached after every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new MainBinding((ConstraintLayout) rootView, container, title, list, toolbar);
    }
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
