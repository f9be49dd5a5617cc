/*
 * Holds the views of a tabbed screen passed in by the caller: a root layout, an ad container, a
 * button, two text views, a tab layout, left and right image buttons, a label and a ViewPager2.
 * Nothing is inflated or looked up here.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
  public final ConstraintLayout root;
  public final FrameLayout container;
  public final AppCompatButton button;
  public final TextView title;
  public final TextView subtitle;
  public final TabLayout tabs;
  public final ImageButton leftButton;
  public final ImageButton rightButton;
  public final TextView label;
  public final ViewPager2 pager;

  /**
   * Eleven arguments map to ten fields; the LinearLayout argument is accepted but not stored.
   */
  public TabsBinding(ConstraintLayout root, FrameLayout container, AppCompatButton button,
      TextView title, TextView subtitle, TabLayout tabs, LinearLayout tabInitLayout,
      ImageButton leftButton, ImageButton rightButton, TextView label, ViewPager2 pager) {
    this.root = root;
    this.container = container;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.label = label;
    this.pager = pager;
  }
}
