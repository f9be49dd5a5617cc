/*
 * Holds four views handed in by the caller (a card, a button, an image and a text view) as final
 * public fields set once in the constructor, with no lookup or inflation.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

public final class CardButtonBinding {
  public final CardView card;
  public final AppCompatButton button;
  public final ImageView image;
  public final TextView text;

  public CardButtonBinding(CardView card, AppCompatButton button, ImageView image, TextView text) {
    this.card = card;
    this.button = button;
    this.image = image;
    this.text = text;
  }
}
