/*
 * Keeps the bottom navigation menu in step with the current navigation destination of the
 * MainActivity. On each change it re-enables the main, history and favourites items, then, for one
 * of those three destinations, shows the nav view and disables that destination's own item so it
 * cannot be selected again. For the post destination it hides the nav view, and for any other
 * destination it leaves everything unchanged. The activity's navView field is read again before
 * each use, and if it is null at any point, throw null raises a NullPointerException.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dev.orange.seventythree.MainActivity;

import androidx.navigation.NavDestination;

import n.o.c.g;

import ru.trabo.weapons.R;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
  public final MainActivity activity;

  public NavDestinationListener(MainActivity activity) {
    this.activity =
        activity;
  }

  @Override
  public final void onDestinationChanged(
      NavController controller, NavDestination destination, Bundle arguments) {
    int DEFAULT_VALUE = MainActivity.DEFAULT_VALUE;
    g.e(activity, "this$0");
    g.e(controller, "$noName_0");
    g.e(destination, "destination");
    // navView must be set on the activity before any navigation event reaches this listener.
    BottomNavigationView navView = this.activity.navView;
    if (navView == null) {
      g.k("navView");
      throw null;
    } else {
      // All three items are re-enabled first so that the item disabled on the previous destination
      // becomes usable again; for example, after moving from main to history, main ends enabled
      // and history disabled.
      navView.getMenu().findItem(R.id.mainFragment).setEnabled(true);
      navView = this.activity.navView;
      if (navView == null) {
        g.k("navView");
        throw null;
      } else {
        navView.getMenu().findItem(R.id.historyFragment).setEnabled(true);
        navView = this.activity.navView;
        if (navView == null) {
          g.k("navView");
          throw null;
        } else {
          navView.getMenu().findItem(R.id.favoritesFragment).setEnabled(true);
          // The switch works on the destination id; each of the three top-level cases calls
          // showNavView first, undoing a hide left by an earlier post destination.
          switch (destination.getId()) {
            case R.id.favoritesFragment:
              activity.showNavView();
              navView = this.activity.navView;
              if (navView == null) {
                g.k("navView");
                throw null;
              }

              navView.getMenu().findItem(R.id.favoritesFragment).setEnabled(false);
              break;
            case R.id.historyFragment:
              activity.showNavView();
              navView = this.activity.navView;
              if (navView == null) {
                g.k("navView");
                throw null;
              }

              navView.getMenu().findItem(R.id.historyFragment).setEnabled(false);
              break;
            case R.id.mainFragment:
              activity.showNavView();
              navView = this.activity.navView;
              if (navView == null) {
                g.k("navView");
                throw null;
              }

              navView.getMenu().findItem(R.id.mainFragment).setEnabled(false);
              break;
            // The post destination sets navView to GONE and leaves all three menu items enabled.
            case R.id.postFragment:
              navView = this.activity.navView;
              if (navView == null) {
                g.k("navView");
                throw null;
              }

              navView.setVisibility(View.GONE);
              break;
            // Other destinations keep the three items enabled and do not change the view's
            // visibility.
            default:
          }
        }
      }
    }
  }
}
