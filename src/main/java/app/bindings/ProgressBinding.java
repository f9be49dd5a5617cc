package app.bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of a screen with two progress indicators, each with its own label, and two
 * lists.
 */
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
   * The loading and tabInitText views are accepted but not kept, so nothing can reach them through
   * this binding.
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
}
