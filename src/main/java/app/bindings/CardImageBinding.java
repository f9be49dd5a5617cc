/*
 * Holds a card, an image and a text view given by the caller as final fields assigned once in the
 * constructor.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardImageBinding {
  public final CardView card;
  public final ImageView image;
  public final TextView text;

  public CardImageBinding(CardView card, ImageView image, TextView text) {
    this.card = card;
    this.image = image;
    this.text = text;
  }
}
