/*
 * Shows Braze content cards as a list and opens them on tap. onViewCreated wires the back button
 * and the adapter, removes any earlier subscription, subscribes again and asks Braze for a
 * refresh. Every update hands all cards to the presenter, which builds list items and marks the
 * cards read. The presenter then calls back into updateCardsList and emptyInboxStateVisible. Taps
 * are routed by card type, either to a details screen or to the presenter with the card's URI. One
 * lazily created subscriber is reused so the same reference can be unsubscribed on re-creation and
 * in onDestroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.NotificationCenterBinding
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

@AndroidEntryPoint
class NotificationCenterFragment : Hilt_NotificationCenterFragment<NotificationCenterBinding, NotificationCenterView, NotificationCenterInteractor, NotificationCenterPresenter>(),
    NotificationCenterView {

    /** Analytics **/
    override fun getScreenType(): String = "notification_center"

    /** View **/
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NotificationCenterBinding = NotificationCenterBinding.inflate(inflater, container, false)

    /**
     * Created once so that removeSingleSubscription receives the exact instance that was
     * subscribed.
     */
    private val contentCardsUpdatedSubscriber: IEventSubscriber<ContentCardsUpdatedEvent> by lazy {
        IEventSubscriber { event ->
            val cards = event.allCards
            presenter?.setupCards(cards)
            // Every update marks all received cards read, even if the user never scrolls to them.
            presenter?.markAllCardsAsRead()
        }
    }

    private val notificationsAdapter by lazy {
        // Card types not matched below are ignored when tapped.
        NotificationCenterAdapter { card ->
            when (card) {
                is CaptionedImageCard -> handleCaptionedImageCardClicked(card)
                is ShortNewsCard -> handleShortNewsCardClicked(card)
                is TextAnnouncementCard -> handleTextAnnouncementCardClicked(card)
                is ImageOnlyCard -> handleBannerImageCardClicked(card.url)
            }
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while the fragment still has a context; without one, the
        // removal is skipped.
        removeExistingUpdateSubscriber()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        setupBackButtonListener()
        initAdapter()
        // The view can be created again for the same fragment instance, and removing first stops
        // the subscriber from being registered twice.
        removeExistingUpdateSubscriber()
        initContentCardsUpdates()
    }

    private fun initAdapter() {
        binding?.notificationsList?.also { notificationsList ->
            notificationsList.layoutManager = LinearLayoutManager(notificationsList.context)
            notificationsList.adapter = notificationsAdapter
        }
    }

    private fun setupBackButtonListener() {
        binding?.notificationCenterButtonBack?.singleClick {
            activity?.onBackPressed()
        }
    }

    private fun removeExistingUpdateSubscriber() {
        context?.also { context ->
            Braze.getInstance(context).removeSingleSubscription(contentCardsUpdatedSubscriber, ContentCardsUpdatedEvent::class.java)
        }
    }

    private fun initContentCardsUpdates() {
        context?.also { context ->
            Braze.getInstance(context).subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)
            // The refresh is requested after subscribing so that its result reaches the
            // subscriber.
            Braze.getInstance(context).requestContentCardsRefresh(true)
        }
    }

    /** Cards Click **/
    private fun handleCaptionedImageCardClicked(card: CaptionedImageCard) {
        presenter?.sendOnCardClickedEvent(card.title, card.cardType)
        // A captioned card with a blank description skips the details screen and goes straight to
        // its URI.
        if (card.description.isBlank()) presenter?.onCardClickedWithUri(card.url) else openFragment(
            NotificationDetailsFragment.newInstance(card.title, card.description, card.imageUrl, card.created, card.url, card.domain),
            true
        )
    }

    private fun handleShortNewsCardClicked(card: ShortNewsCard) {
        // orEmpty only guards the analytics title; the details screen gets the raw, possibly null,
        // title.
        presenter?.sendOnCardClickedEvent(card.title.orEmpty(), card.cardType)
        openFragment(NotificationDetailsFragment.newInstance(card.title, card.description, card.imageUrl, card.created, card.url, card.domain), true)
    }

    private fun handleTextAnnouncementCardClicked(card: TextAnnouncementCard) {
        presenter?.sendOnCardClickedEvent(card.title.orEmpty(), card.cardType)
        // Text announcements carry no image, so null is passed for the image URL.
        openFragment(NotificationDetailsFragment.newInstance(card.title, card.description, null, card.created, card.url, card.domain), true)
    }

    private fun handleBannerImageCardClicked(url: String?) {
        // A banner without a URL does nothing, and no click event is sent for it either.
        if (url.isNullOrEmpty()) return
        presenter?.onCardClickedWithUri(url)
    }

    /** Presenter's callbacks **/
    override fun updateCardsList(items: List<NotificationCenterAdapter.ListItem>) {
        notificationsAdapter.setItems(items)
    }

    override fun emptyInboxStateVisible(visible: Boolean) {
        binding?.run {
            if (visible) {
                notificationsList.visibility = GONE
                layoutEmptyState.emptyInboxStateContainer.visibility = VISIBLE
            } else {
                layoutEmptyState.emptyInboxStateContainer.visibility = GONE
                notificationsList.visibility = VISIBLE
            }
        }
        // The loading indicator is dismissed whichever way visibility is set, since this call
        // marks the presenter's result.
        dismissLoading()
    }

    companion object {
        fun newInstance(): NotificationCenterFragment = NotificationCenterFragment()
    }
}
