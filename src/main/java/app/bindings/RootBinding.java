/*
 * Wraps a ConstraintLayout root supplied by the caller; of the four constructor arguments, only
 * the root is kept as a field.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldatra.loadingviewlib.LoadingView;

public final class RootBinding {
  public final ConstraintLayout root;

  public RootBinding(ConstraintLayout root, LoadingView progress, TextView label, ImageView image) {
    this.root = root;
  }
}
