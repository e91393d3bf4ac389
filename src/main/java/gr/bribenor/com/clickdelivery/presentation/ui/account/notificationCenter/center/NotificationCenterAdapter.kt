/*
 * Shows a flat list of section headers and Braze content cards in a RecyclerView. Callers hand the
 * whole list to setItems, which replaces the adapter's copy and redraws every row. getItemViewType
 * maps each item, and for cards its runtime subclass, to a view type; onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder passes the item to that holder's bind. All card
 * layouts share one holder class that casts its binding per card type. Tapping a card forwards it
 * to the constructor callback only when the card has a non-blank url or description.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CaptionedImageCardBinding
import app.ui.binding.NotificationCenterHeaderBinding
import app.ui.binding.NotificationCenterHeaderOldBinding
import app.ui.binding.ShortNewsCardBinding
import app.ui.binding.TextAnnouncementCardBinding
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.Date

/**
 * The click callback defaults to a no-op, so an adapter built without one still binds and accepts
 * taps.
 */
class NotificationCenterAdapter(
    private val onNotificationCardClicked: (card: Card) -> Unit = { _ -> }
) : RecyclerView.Adapter<NotificationCenterAdapter.BaseItemViewHolder>() {

    // The adapter's own list is filled only by setItems and is read by the count, view-type and
    // bind methods.
    private val items = mutableListOf<ListItem>()

    // View type ids; the captioned image and banner types are inflated with the same layout.
    companion object {
        const val TYPE_HEADER_NEW = 0
        const val TYPE_HEADER_OLD = 1
        const val TYPE_CAPTIONED_IMAGE = 2
        const val TYPE_SHORT_NEWS = 3
        const val TYPE_TEXT_ANNOUNCEMENT = 4
        const val TYPE_BANNER_IMAGE = 5
    }

    override fun getItemCount(): Int = items.size

    // getOrNull sends an out-of-range position to the text announcement type, and so do card
    // subclasses not listed here; for example an ImageOnlyCard gives 5, which onCreateViewHolder
    // inflates with the captioned image layout.
    override fun getItemViewType(position: Int): Int {
        return when (val item = items.getOrNull(position)) {
            is HeaderNewItem -> TYPE_HEADER_NEW
            is HeaderOldItem -> TYPE_HEADER_OLD
            is CardItem -> when (item.card) {
                is ShortNewsCard -> TYPE_SHORT_NEWS
                is TextAnnouncementCard -> TYPE_TEXT_ANNOUNCEMENT
                is CaptionedImageCard -> TYPE_CAPTIONED_IMAGE
                is ImageOnlyCard -> TYPE_BANNER_IMAGE
                else -> TYPE_TEXT_ANNOUNCEMENT
            }
            else -> TYPE_TEXT_ANNOUNCEMENT
        }
    }

    // The elements are copied into the internal list, so later changes to the caller's list are
    // not seen until setItems is called again; notifyDataSetChanged rebinds every visible row with
    // no item animations.
    fun setItems(items: List<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        // Unlike getItemViewType, direct indexing throws if the position is outside the list.
        holder.bind(items[position])
    }

    // Each layout is inflated with attachToParent false because RecyclerView attaches the item
    // view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (viewType) {
            TYPE_HEADER_NEW -> {
                NotificationCenterHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    HeaderNewViewHolder(it)
                }
            }
            TYPE_HEADER_OLD -> {
                NotificationCenterHeaderOldBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    HeaderOldViewHolder(it)
                }
            }
            // Banner cards get the captioned layout, and CardViewHolder hides its title and
            // message for them.
            TYPE_CAPTIONED_IMAGE, TYPE_BANNER_IMAGE -> {
                CaptionedImageCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    CardViewHolder(it)
                }
            }
            TYPE_SHORT_NEWS -> {
                ShortNewsCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    CardViewHolder(it)
                }
            }
            else -> { //TYPE_TEXT_ANNOUNCEMENT
                // This branch covers text announcements and every view type not matched above.
                TextAnnouncementCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    CardViewHolder(it)
                }
            }
        }
    }

    // One holder class serves all card layouts; each card branch casts the binding with as?, so a
    // binding of the wrong type yields null views and the setup helpers skip them.
    inner class CardViewHolder(
        private var itemViewBinding: ViewBinding
    ) : BaseItemViewHolder(itemViewBinding) {

        override fun bind(item: ListItem) {
            // Header items reaching this holder are ignored and leave the views as they were.
            if (item !is CardItem) return
            when (val card = item.card) {

                is ShortNewsCard -> {
                    // Even when the cast fails, the click listener is still set on the binding's
                    // root view.
                    val binding = (itemViewBinding as? ShortNewsCardBinding)
                    setupTitle(binding?.cardTitle, card.title ?: "")
                    setupMessage(binding?.cardMessage, card.description)
                    setupDate(binding?.cardDate, card.created)
                    setupImage(binding?.cardImage, card.imageUrl)
                    setupClickListener(itemViewBinding.root, card.url, card.description, card)
                }

                is TextAnnouncementCard -> {
                    val binding = (itemViewBinding as? TextAnnouncementCardBinding)
                    when {
                        // A card with neither title nor description shows no text, date or
                        // divider. Any earlier click listener is cleared before the early return.
                        card.title.isNullOrEmpty() && card.description.isEmpty() -> {
                            hideTextViews(binding?.cardTitle, binding?.cardMessage)
                            binding?.cardDate?.visibility = View.GONE
                            binding?.cardDivider?.visibility = View.GONE
                            itemViewBinding.root.setOnClickListener(null)
                            return
                        }
                        else -> {
                            setupTitle(binding?.cardTitle, card.title ?: "")
                            setupMessage(binding?.cardMessage, card.description)
                            setupDate(binding?.cardDate, card.created)
                            // A recycled holder may have had the date and divider hidden by the
                            // empty-card branch, so they are shown again here.
                            binding?.cardDate?.visibility = View.VISIBLE
                            binding?.cardDivider?.visibility = View.VISIBLE
                            setupClickListener(itemViewBinding.root, card.url, card.description, card)
                        }
                    }
                }

                is CaptionedImageCard -> {
                    val binding = (itemViewBinding as? CaptionedImageCardBinding)
                    setupTitle(binding?.cardTitle, card.title ?: "")
                    setupMessage(binding?.cardMessage, card.description)
                    setupDate(binding?.cardDate, card.created)
                    setupImage(binding?.cardImage, card.imageUrl)
                    setupClickListener(itemViewBinding.root, card.url, card.description, card)
                }

                is ImageOnlyCard -> {
                    // Banner cards reuse the captioned image layout without its texts
                    val binding = (itemViewBinding as? CaptionedImageCardBinding)
                    // An empty message is passed, so a tap on a banner reaches the callback only
                    // when its url is non-blank.
                    setupDate(binding?.cardDate, card.created)
                    setupImage(binding?.cardImage, card.imageUrl)
                    // The title and message are hidden because a recycled captioned holder may
                    // have shown them.
                    hideTextViews(binding?.cardTitle, binding?.cardMessage)
                    setupClickListener(itemViewBinding.root, card.url, "", card)
                }
            }
        }

        private fun hideTextViews(titleView: TextView?, messageView: TextView?) {
            titleView?.visibility = View.GONE
            messageView?.visibility = View.GONE
        }

        /**
         * Blank titles, including the empty string used for a null title, hide the view; both
         * branches set visibility so a recycled view never keeps an old state.
         */
        private fun setupTitle(view: TextView?, title: String) {
            view?.apply {
                when {
                    title.isBlank() -> visibility = View.GONE
                    else -> {
                        text = title
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Same rule as setupTitle: a blank description hides the message view, otherwise it is
         * shown with the text.
         */
        private fun setupMessage(view: TextView?, message: String) {
            view?.apply {
                when {
                    message.isBlank() -> visibility = View.GONE
                    else -> {
                        text = message
                        visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * The listener is installed through the singleClick extension; when tapped it calls the
         * callback only if url or message is non-blank, so a card with a null url and an empty
         * description never does.
         */
        private fun setupClickListener(
            view: View?,
            url: String?,
            message: String,
            card: Card
        ) = view?.singleClick {
            if ((!url.isNullOrBlank()) || message.isNotBlank()) {
                onNotificationCardClicked.invoke(card)
            }
        }

        private fun setupDate(view: TextView?, created: Long) {
            // created is read as seconds since the epoch and turned into milliseconds for Date,
            // e.g. 86400 becomes 86400000; the result is shown as two-digit day, two-digit month
            // and four-digit year.
            view?.text = DateFormat.format("dd/MM/yyyy", Date(created*1000))
        }

        private fun setupImage(view: ImageView?, url: String?) {
            // A null url hides the image; any non-null url, even an empty one, is loaded and the
            // view is shown.
            url?.let {
                view?.loadRectImage(it)
                view?.visibility = View.VISIBLE
            } ?: run {
                view?.visibility = View.GONE
            }
        }

    }

    // Resolves the header title from its string resource and shows the item count in the badge; a
    // non-matching item clears the title but leaves the badge unchanged.
    inner class HeaderNewViewHolder(
        private val itemViewBinding: NotificationCenterHeaderBinding
    ) : BaseItemViewHolder(itemViewBinding) {

        override fun bind(item: ListItem) {
            when (item) {
                is HeaderNewItem -> {
                    itemViewBinding.headerTitle.text = itemView.context.getString(item.title)
                    itemViewBinding.notificationsBadge.setTotal(item.count)
                }
                else -> {
                    itemViewBinding.headerTitle.text = ""
                }
            }
        }
    }

    // The old-section header has only a title and no badge.
    inner class HeaderOldViewHolder(
        private val itemViewBinding: NotificationCenterHeaderOldBinding
    ) : BaseItemViewHolder(itemViewBinding) {

        override fun bind(item: ListItem) {
            when (item) {
                is HeaderOldItem -> {
                    itemViewBinding.headerTitle.text = itemView.context.getString(item.title)
                }
                else -> {
                    itemViewBinding.headerTitle.text = ""
                }
            }
        }
    }

    // The shared base type lets onBindViewHolder call bind without knowing which holder it got.
    abstract inner class BaseItemViewHolder(
        itemViewBinding: ViewBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        abstract fun bind(item: ListItem)
    }

    // Marker type for everything the list can hold.
    interface ListItem

    // title is a string resource id resolved at bind time; count is shown in the header badge.
    data class HeaderNewItem(
        @StringRes val title: Int,
        val count: Int
    ) : ListItem

    data class HeaderOldItem(
        @StringRes val title: Int
    ) : ListItem

    // The runtime subclass of the wrapped card decides which layout the row gets.
    data class CardItem(
        val card: Card
    ) : ListItem
}
