/*
 * Shows one mod from the activity-shared mod list, chosen by the modId navigation argument: its
 * title, a pager of images whose links are pulled from the post content, a cleaned-up excerpt, and
 * favorite, back and download buttons. The view hierarchy is inflated lazily once per fragment
 * instance, and onCreate touches it first when it places an AdView in the ad container.
 * onCreateView fills the views, reads favorite state from the shared FavoritesStore, and may show
 * a rating dialog. That dialog is shown only while appNotRated is set, and the flag is cleared in
 * memory and in the activity preferences.
 */
package dev.orange.seventythree.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dev.orange.seventythree.remote.ModData
import app.adapters.ImagePagerAdapter
import app.bindings.TabsBinding
import app.listeners.AdLayoutListener
import app.listeners.BackClickListener
import app.listeners.DefaultCallback
import app.listeners.DownloadClickListener
import app.listeners.FavoriteClickListener
import app.listeners.PostFragmentArgs
import app.listeners.RatingListener
import app.store.FavoritesStore
import app.store.ModsViewModel
import java.util.ArrayList
import java.util.regex.Pattern
import ru.trabo.weapons.R

class PostFragment : Fragment() {

    /**
     * Scoped to the activity, so the mod list and rating flag are the same objects other fragments
     * of that activity see.
     */
    private val settingsViewModel: ModsViewModel by activityViewModels()
    /**
     * Holds the Lazy itself; favViewModel below delegates to it, so both name one activity-scoped
     * store.
     */
    @JvmField
    val favoritesStore = activityViewModels<FavoritesStore>()
    private val favViewModel: FavoritesStore by favoritesStore
    private val navArgs: PostFragmentArgs by navArgs()

    /**
     * Inflated with a null parent and cached, so every onCreateView call on this instance returns
     * the same root view.
     */
    private val binding by lazy {
        val rootView =
            layoutInflater.inflate(R.layout.fragment_post, null, false)
        TabsBinding(
            root = rootView as ConstraintLayout,
            container = rootView.requireView<FrameLayout>(R.id.ad_view_container),
            button = rootView.requireView<AppCompatButton>(R.id.post_download_btn),
            title = rootView.requireView<TextView>(R.id.post_mod_description),
            subtitle = rootView.requireView<TextView>(R.id.post_mod_title),
            tabs = rootView.requireView<TabLayout>(R.id.postTabSelector),
            topBar = rootView.requireView<LinearLayout>(R.id.post_top_bar),
            leftButton = rootView.requireView<ImageButton>(R.id.post_top_bar_add_to_fav),
            rightButton = rootView.requireView<ImageButton>(R.id.post_top_bar_back_btn),
            label = rootView.requireView<TextView>(R.id.post_top_bar_title),
            pager = rootView.requireView<ViewPager2>(R.id.postViewPager)
        )
    }

    /**
     * Set only when the mod list is non-null; on the early return in onCreateView it stays
     * uninitialized.
     */
    lateinit var currentMod: ModData
    lateinit var adView: AdView
    @JvmField
    var isFav = false
    @JvmField
    var adInitialized = false
    val adViewContainer get() = binding.container

    // Finds web links in the post content; group 1 starts at the scheme or at "www."
    private val urlPattern: Pattern = Pattern.compile(
        "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )

    // Looks up a required child view and fails with its resource name when it is absent
    private fun <T : View> View.requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.rightButton.setOnClickListener(BackClickListener(this))

        // A null mod list returns the root with only the back button wired; a null entry for modId
        // throws through the !! instead.
        val mod =
            settingsViewModel.mods?.let { it[navArgs.modId]!! } ?: return binding.root
        currentMod = mod
        val id = currentMod.id
        // Every matching id sets isFav and refreshes the icon, so a duplicate id just repeats the
        // same update; nothing here resets isFav to false.
        favViewModel.favorites.forEach {
            if (it == id) {
                isFav = true
                updateFavIcon()
            }
        }
        binding.label.text = currentMod.title.rendered

        binding.leftButton.setOnClickListener(FavoriteClickListener(this))

        // Gets an empty list when the content has no links or parsing fails.
        binding.pager.adapter = ImagePagerAdapter(
            currentMod.content.rendered.getLinks()
        )

        // attach() needs the pager to already have an adapter, which is why it comes after the
        // adapter assignment.
        TabLayoutMediator(binding.tabs, binding.pager, DefaultCallback.INSTANCE).attach()

        binding.subtitle.text = currentMod.title.rendered
        binding.title.movementMethod = ScrollingMovementMethod()
        // Greedy and without DOTALL, it deletes from the first "<a" to the last "</a>" on a line,
        // e.g. "Read <a href=x>more</a> now" becomes "Read  now".
        val regex =
            Pattern.compile("\\<a.*<\\/a>")
        // The literal "&hellip;" entity is stripped before the anchor removal and before HTML
        // parsing, so no ellipsis character reaches the text.
        val regex2 = Pattern.compile("\\&hellip\\;")
        // API 24 and up take the compact mode flag; older devices use the one-argument fromHtml.
        binding.title.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(
                regex.matcher(
                    regex2.matcher(currentMod.excerpt.rendered)
                        .replaceAll("")
                ).replaceAll(""),
                Html.FROM_HTML_MODE_COMPACT
            )
        else Html.fromHtml(
            regex.matcher(
                regex2.matcher(currentMod.excerpt.rendered)
                    .replaceAll("")
            ).replaceAll("")
        )
        binding.button.setOnClickListener(DownloadClickListener(this))
        if (settingsViewModel.appNotRated) {
            requireContext().let {
                RatingDialog.Builder(it)
                    .icon(requireContext().applicationInfo.loadIcon(requireContext().packageManager))
                    .threshold(4F)
                    .title(getString(R.string.rating_title))
                    .titleTextColor(R.color.black)
                    .negativeText(getString(R.string.rating_cancel))
                    .negativeTextColor(R.color.grey_500)
                    .positiveTextColor(R.color.accent)
                    .ratingListener(RatingListener(this))
                    .build()
                    .show()
                // Cleared right after show() so the dialog appears once, and persisted under
                // "appNotRated" so a later launch does not show it again.
                settingsViewModel.appNotRated = false
                requireActivity().getPreferences(
                    Context.MODE_PRIVATE
                )?.let { preference ->
                    preference.edit {
                        putBoolean("appNotRated", false)
                    }
                }
            }
        }
        return binding.root
    }

    private fun String.getLinks(): List<String> {
        try {
            val links = ArrayList<String>()
            val matcher = urlPattern.matcher(this)
            while (matcher.find()) {
                var link = substring(matcher.start(1), matcher.end())
                // Only a "www." link (no scheme, so group 2 is unmatched) gets https in front.
                if (matcher.group(2) == null) {
                    link = "https://$link"
                }
                links.add(link)
            }
            return links
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading adViewContainer forces the lazy binding, so the layout is inflated here, before
        // onCreateView runs.
        adView = AdView(requireContext())
        adViewContainer.addView(adView)
        adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this));
    }

    /**
     * Only ever sets the filled heart; no code here switches it back to an unfilled icon.
     */
    fun updateFavIcon() {
        binding.leftButton.setImageDrawable(resources.getDrawable(R.drawable.ic_heart_fill_accent, null))
    }

    companion object {
        const val INIT_FLAG = 0
    }

}

// Kotlin takes no named arguments for a Java constructor; this factory takes them.
private fun TabsBinding(
    root: ConstraintLayout,
    container: FrameLayout,
    button: AppCompatButton,
    title: TextView,
    subtitle: TextView,
    tabs: TabLayout,
    topBar: LinearLayout,
    leftButton: ImageButton,
    rightButton: ImageButton,
    label: TextView,
    pager: ViewPager2
) = app.bindings.TabsBinding(
    root, container, button, title, subtitle, tabs, topBar, leftButton, rightButton, label, pager
)
