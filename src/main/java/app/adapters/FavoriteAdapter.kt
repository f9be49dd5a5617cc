/*
 * Renders ModData entries as cards with a title and two image views that both show the entry's
 * featured image. onCreateViewHolder inflates item_favorite_list, requires the icon, image and
 * title views in that order, and builds a CardDoubleImageBinding from them. onBindViewHolder fills
 * the views for one position and routes card taps through FavoriteCardClick with the holder and
 * the item. Every holder keeps the FavoritesModSelectListener passed in.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CardDoubleImageBinding
import app.events.callbacks.FavoritesModSelectListener
import dev.orange.seventythree.remote.ModData
import com.squareup.picasso.Picasso
import ru.trabo.weapons.R

class FavoriteAdapter(val items: List<ModData>, val click: FavoritesModSelectListener) :
    RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, pos: Int) {
        val item = items[pos]
        holder.binding.text.text = item.title.rendered
        // The same jetpack_featured_media_url is requested twice, once for image and once for
        // secondImage, so both views show one picture.
        Picasso.get().load(item.jetpack_featured_media_url).into(holder.binding.image, null)
        Picasso.get().load(item.jetpack_featured_media_url).into(
            holder.binding.secondImage,
            null
        )
        holder.binding.card.setOnClickListener(FavoriteCardClick(holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_list, parent, false)

        // The first view that is missing from the layout is reported by its resource name
        val icon = root.findViewById<ImageView>(R.id.item_favors_icon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_favors_icon))
        val image = root.findViewById<ImageView>(R.id.item_favors_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_favors_image))
        val text = root.findViewById<TextView>(R.id.item_favors_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_favors_text))

        // icon and image are handed to CardDoubleImageBinding in this order, and the root must be
        // a CardView or the cast throws ClassCastException.
        val binding = CardDoubleImageBinding(root as CardView, icon, image, text)
        return FavoriteViewHolder(binding, click)
    }

    class FavoriteViewHolder(val binding: CardDoubleImageBinding, val click: FavoritesModSelectListener) : RecyclerView.ViewHolder(binding.card)
}
