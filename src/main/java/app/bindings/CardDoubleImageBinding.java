/*
 * Holds a card, two image views and a text view passed in by the caller as final public fields,
 * set once in the constructor with no inflation.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardDoubleImageBinding {
  public final CardView card;
  public final ImageView image;
  public final ImageView secondImage;
  public final TextView text;

  public CardDoubleImageBinding(CardView card, ImageView image, ImageView secondImage,
      TextView text) {
    this.card = card;
    this.image = image;
    this.secondImage = secondImage;
    this.text = text;
  }
}
