/*
 * Wraps a single image view passed in by the caller in one final field.
 */
package app.bindings;

import android.widget.ImageView;

public final class ImageBinding {
  public final ImageView image;

  public ImageBinding(ImageView image) {
    this.image = image;
  }
}
