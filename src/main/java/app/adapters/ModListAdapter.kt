/*
 * Displays ModData entries as cards with a title, a featured image and a button.
 * onCreateViewHolder inflates item_mod_list, requires the button, image and title views, and wraps
 * them with the card in a CardButtonImageBinding. onBindViewHolder sets the rendered title, loads
 * jetpack_featured_media_url through Picasso and attaches two handlers. The ModClickListener from
 * the constructor is stored on every holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CardButtonImageBinding
import app.events.callbacks.ModClickListener
import dev.orange.seventythree.remote.ModData
import com.squareup.picasso.Picasso
import ru.trabo.weapons.R

class ModListAdapter(val items: List<ModData>, val click: ModClickListener) :
    RecyclerView.Adapter<ModListAdapter.ModListViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ModListViewHolder, pos: Int) {
        val item = items[pos]
        holder.binding.text.text = item.title.rendered
        Picasso.get().load(item.jetpack_featured_media_url).into(holder.binding.image, null)
        // The image and the button get separate handler classes, both built from the holder and
        // the bound item, so a tap on the image and a tap on the button reach different handlers.
        holder.binding.image.setOnClickListener(ModCardClick(holder, item))
        holder.binding.button.setOnClickListener(ModButtonClick(holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModListViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_mod_list, parent, false)

        // The first view that is missing from the layout is reported by its resource name
        val button = root.findViewById<AppCompatButton>(R.id.mod_list_item_btn)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mod_list_item_btn))
        val image = root.findViewById<ImageView>(R.id.mod_list_item_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mod_list_item_image))
        val text = root.findViewById<TextView>(R.id.mod_list_item_title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mod_list_item_title))

        // The root must be a CardView, and any other root type makes this cast throw
        // ClassCastException.
        val binding = CardButtonImageBinding(root as CardView, button, image, text)
        return ModListViewHolder(binding, click)
    }

    class ModListViewHolder(val binding: CardButtonImageBinding, val click: ModClickListener) : RecyclerView.ViewHolder(binding.card)
}
