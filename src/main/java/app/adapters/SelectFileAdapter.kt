/*
 * Lists DownloadFile entries as cards showing each file's title and one shared image. Unlike the
 * per-item URLs in the other adapters, imageUrl comes from the constructor and is the same for
 * every row. onCreateViewHolder inflates item_select_file_list, requires the image, text and
 * progress views, and packs them into a CardProgressBinding. onBindViewHolder fills the title and
 * image and sends card taps through SelectFileClick with the holder and the item.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CardProgressBinding
import app.events.callbacks.FileSelectListener
import dev.orange.seventythree.remote.DownloadFile
import com.squareup.picasso.Picasso
import ru.trabo.weapons.R

class SelectFileAdapter(
    val items: List<DownloadFile>,
    val imageUrl: String?,
    val click: FileSelectListener
) : RecyclerView.Adapter<SelectFileAdapter.SelectFileViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectFileViewHolder, pos: Int) {
        val item = items[pos]
        val image = imageUrl

        holder.binding.text.text = item.title
        // A null, empty or whitespace-only URL skips the Picasso call, leaving the image view as
        // it already is.
        if (!image.isNullOrBlank()) {
            Picasso.get().load(image).into(holder.binding.image, null)
        }

        holder.binding.card.setOnClickListener(SelectFileClick(holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFileViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_select_file_list, parent, false)

        // The first view that is missing from the layout is reported by its resource name
        val image = root.findViewById<ImageView>(R.id.item_downloads_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_downloads_image))
        val text = root.findViewById<TextView>(R.id.item_downloads_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.item_downloads_text))
        val progress = root.findViewById<ProgressBar>(R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progressBar))

        // The root must be a CardView, and the progress bar is stored in the binding alongside
        // image and text.
        val binding = CardProgressBinding(root as CardView, image, text, progress)
        return SelectFileViewHolder(binding, click)
    }

    class SelectFileViewHolder(val binding: CardProgressBinding, val click: FileSelectListener) : RecyclerView.ViewHolder(binding.card)
}
