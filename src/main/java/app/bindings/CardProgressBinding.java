/*
 * Holds a card, an image, a text view and a progress bar passed in by the caller as final public
 * fields, set once in the constructor.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardProgressBinding {
  public final CardView card;
  public final ImageView image;
  public final TextView text;
  public final ProgressBar progress;

  public CardProgressBinding(CardView card, ImageView image, TextView text, ProgressBar progress) {
    this.card = card;
    this.image = image;
    this.text = text;
    this.progress = progress;
  }
}
