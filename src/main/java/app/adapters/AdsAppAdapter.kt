/*
 * Shows a list of AdsAppPojo entries as cards, each with a name, a remote image loaded through
 * Picasso and a button. onCreateViewHolder inflates item_ads_app_list, looks up the three child
 * views and wraps them with the card in a CardButtonBinding. onBindViewHolder then fills those
 * views from items at the given position and attaches separate click handlers to the image and the
 * button. The listener passed to the constructor is stored on every holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CardButtonBinding
import app.events.callbacks.AdsAppClickListener
import dev.orange.seventythree.remote.AdsAppPojo
import com.squareup.picasso.Picasso
import ru.trabo.weapons.R

class AdsAppAdapter(val items: List<AdsAppPojo>, val click: AdsAppClickListener) :
    RecyclerView.Adapter<AdsAppAdapter.AdsAppViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AdsAppViewHolder, pos: Int) {
        // getItemCount reports items.size, so RecyclerView only asks for positions from 0 up to
        // but not including that size.
        val item = items[pos]
        holder.binding.text.text = item.name
        Picasso.get().load(item.img).into(holder.binding.image, null)
        // Both handlers receive the holder and the position as bound here, not the item itself.
        holder.binding.image.setOnClickListener(AdsAppCardClick(holder, pos))
        holder.binding.button.setOnClickListener(AdsAppButtonClick(holder, pos))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAppViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_ads_app_list, parent, false)

        // The first view that is missing from the layout is reported by its resource name
        val button = root.findViewById<AppCompatButton>(R.id.ads_item_btn)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ads_item_btn))
        val image = root.findViewById<ImageView>(R.id.ads_item_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ads_item_image))
        val text = root.findViewById<TextView>(R.id.ads_item_title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ads_item_title))

        // The inflated root must be a CardView, or this cast throws ClassCastException.
        val binding = CardButtonBinding(root as CardView, button, image, text)
        return AdsAppViewHolder(binding, click)
    }

    class AdsAppViewHolder(val binding: CardButtonBinding, val click: AdsAppClickListener) : RecyclerView.ViewHolder(binding.card)
}
