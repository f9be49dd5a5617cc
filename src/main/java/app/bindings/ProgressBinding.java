/*
 * Inflates the main screen layout, which shows two sections, each with a circular progress
 * indicator, a label and a recycler view, plus an ad container, a text view and a toolbar. The
 * static inflate method checks eleven views in order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. The constructor receives all twelve arguments but
 * keeps ten as fields. The main_ads ids feed the list, title, secondProgress and secondLabel
 * fields, while the main_mods ids feed secondList, firstProgress and firstLabel; the ad and mod
 * observers depend on this pairing.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.trabo.weapons.R;

public final class ProgressBinding {
  public final ConstraintLayout root;
  public final FrameLayout container;
  public final TextView title;
  public final CircularProgressIndicator firstProgress;
  public final TextView firstLabel;
  public final CircularProgressIndicator secondProgress;
  public final TextView secondLabel;
  public final RecyclerView list;
  public final RecyclerView secondList;
  public final Toolbar toolbar;

  /**
   * Takes the root and eleven views in the same order that inflate finds them; loading and
   * tabInitText have no matching field.
   */
  public ProgressBinding(ConstraintLayout root, FrameLayout container, TextView title,
      CircularProgressIndicator firstProgress, TextView firstLabel,
      CircularProgressIndicator secondProgress, TextView secondLabel, TextView loading,
      RecyclerView list, RecyclerView secondList, TextView tabInitText, Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.title = title;
    this.firstProgress = firstProgress;
    this.firstLabel = firstLabel;
    this.secondProgress = secondProgress;
    this.secondLabel = secondLabel;
    this.list = list;
    this.secondList = secondList;
    this.toolbar = toolbar;
  }

  /**
   * Inflates its layout without a parent and looks up each view; a missing view fails with
   * its id's name.
   */
  public static ProgressBinding inflate(LayoutInflater inflater) {
    // Inflated detached, so the caller must attach the returned root itself.
    View rootView = inflater.inflate(R.layout.fragment_main, null, false);
    int id;
    missingId: {
      // Lookups run in source order, and id is updated before each one so that a break reports the
      // id that was just tried.
      id = R.id.ad_view_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // main_ads_empty_text is bound to title; the ads list observer makes it visible when there
      // are no ad entries.
      id = R.id.main_ads_empty_text;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The first progress and label pair comes from the main_mods ids, so firstProgress and
      // firstLabel belong to the mods section.
      id = R.id.main_mods_progress;
      CircularProgressIndicator firstProgress = rootView.findViewById(id);
      if (firstProgress == null) {
        break missingId;
      }
      id = R.id.main_mods_progress_text;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }
      // The second progress and label pair comes from the main_ads ids and is hidden by the ads
      // list observer once its data arrives.
      id = R.id.main_ads_progress;
      CircularProgressIndicator secondProgress = rootView.findViewById(id);
      if (secondProgress == null) {
        break missingId;
      }
      id = R.id.main_ads_progress_text;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }
      id = R.id.main_loading_text;
      TextView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // list is bound to the ads recycler view and secondList to the mods recycler view, the
      // reverse of the order of the progress pairs above.
      id = R.id.main_ads_rv;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }
      id = R.id.main_mods_rv;
      RecyclerView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }
      id = R.id.main_tab_init_text;
      TextView tabInitText = rootView.findViewById(id);
      if (tabInitText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only if all eleven lookups found a view; the root must be a ConstraintLayout or the
      // cast fails.
      return new ProgressBinding((ConstraintLayout) rootView, container, title, firstProgress, firstLabel, secondProgress, secondLabel, loading, list, secondList, tabInitText, toolbar);
    }
    throw new NullPointerException(
        "Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
