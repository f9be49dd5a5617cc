/*
 * Feeds a RecyclerView-based pager with one page per image URL in items, so three URLs give three
 * pages. Each page is an item_viewpager_img layout whose root is itself the ImageView, and binding
 * loads that page's URL into it with Picasso.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ImageBinding
import com.squareup.picasso.Picasso
import ru.trabo.weapons.R
import java.util.Objects

class ImagePagerAdapter(val items: List<String>) : RecyclerView.Adapter<ImagePagerAdapter.ImagePagerViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ImagePagerViewHolder, pos: Int) {
        val image = items[pos]
        Picasso.get().load(image).into(holder.binding.image, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePagerViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_viewpager_img, parent, false)
        // No child lookup is needed, but the inflated root must be an ImageView or the cast throws
        // ClassCastException.
        val binding = ImageBinding(Objects.requireNonNull(root, "rootView") as ImageView)
        return ImagePagerViewHolder(binding)
    }

    class ImagePagerViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.image)
}
