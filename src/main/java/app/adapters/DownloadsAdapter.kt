/*
 * Lists ModData entries as image cards. onCreateViewHolder inflates item_downloads_list and packs
 * the card, image and title views into a CardImageBinding. onBindViewHolder shows the rendered
 * title and loads jetpack_featured_media_url through Picasso. A tap anywhere on the card goes
 * through DownloadClick, which gets the holder and the bound item, and the holder also keeps the
 * HistoryModSelectListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CardImageBinding
import app.events.callbacks.HistoryModSelectListener
import dev.orange.seventythree.remote.ModData
import com.squareup.picasso.Picasso
import ru.trabo.weapons.R

class DownloadsAdapter(val items: List<ModData>, val click: HistoryModSelectListener) :
    RecyclerView.Adapter<DownloadsAdapter.DownloadsViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DownloadsViewHolder, pos: Int) {
        val item = items[pos]
        holder.binding.text.text = item.title.rendered
        Picasso.get().load(item.jetpack_featured_media_url).into(holder.binding.image, null)
        // The listener is set on the whole card, and each bind replaces the one that a recycled
        // row already carried.
        holder.binding.card.setOnClickListener(DownloadClick(holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadsViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_downloads_list, parent, false)

        // The first view that is missing from the layout is reported by its resource name
        val image = root.findViewById<ImageView>(R.id.item_downloads_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_downloads_image))
        val text = root.findViewById<TextView>(R.id.item_downloads_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_downloads_text))

        // The root layout must be a CardView, or the cast throws ClassCastException.
        val binding = CardImageBinding(root as CardView, image, text)
        return DownloadsViewHolder(binding, click)
    }

    class DownloadsViewHolder(val binding: CardImageBinding, val click: HistoryModSelectListener) : RecyclerView.ViewHolder(binding.card)
}
