/*
 * Turns the content cards passed to setupCards into list rows for the view and passes card actions
 * on to the interactor. setupCards drops cards that fail isValid and keeps the rest in allCards.
 * On the main thread it then splits them by their viewed flag and builds rows: a counted
 * new-messages header with its cards, then a previous-messages header with its cards, each group
 * newest first. markAllCardsAsRead acts on the list kept by the last setupCards call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class NotificationCenterPresenterImpl constructor(
    interactor: NotificationCenterInteractor,
) : BasePresenterImpl<NotificationCenterView, NotificationCenterInteractor>(interactor), NotificationCenterPresenter {

    /**
     * Sorts by created, descending: o2 is compared to o1, so a card created at 200 comes before
     * one created at 100.
     */
    private class ViewedCardComparator : Comparator<Card> {
        override fun compare(o1: Card, o2: Card): Int = compareValues(o2.created, o1.created)
    }

    /**
     * Same newest-first order as ViewedCardComparator, applied to the unread group.
     */
    private class UnreadCardComparator : Comparator<Card> {
        override fun compare(o1: Card, o2: Card): Int = compareValues(o2.created, o1.created)
    }

    /**
     * Null until setupCards runs, so markAllCardsAsRead does nothing before then. After that it
     * holds only the cards that passed isValid.
     */
    private var allCards: List<Card>? = null

    //region PRIVATE

    private fun generateAdapterItems(
        unreadCards: List<Card>,
        viewedCards: List<Card>
    ): MutableList<NotificationCenterAdapter.ListItem> {
        val adapterItems = ArrayList<NotificationCenterAdapter.ListItem>()

        // With no unread cards, neither the new header nor its count is added. Example: 2 unread
        // and 3 viewed cards give 7 items: header, 2 cards, header, 3 cards.
        if (unreadCards.isNotEmpty()) {
            adapterItems.add(
                NotificationCenterAdapter.HeaderNewItem(
                    StringResources.new_messages_header_title,
                    unreadCards.size
                )
            )
            unreadCards.sortedWith(UnreadCardComparator()).forEach { card ->
                adapterItems.add(NotificationCenterAdapter.CardItem(card))
            }
        }

        if (viewedCards.isNotEmpty()) {
            adapterItems.add(NotificationCenterAdapter.HeaderOldItem(StringResources.previous_messages_header_title))
            viewedCards.sortedWith(ViewedCardComparator()).forEach { card ->
                adapterItems.add(NotificationCenterAdapter.CardItem(card))
            }
        }

        return adapterItems
    }

    /**
     * A card needs a positive created value and some content: a title or description for the
     * text-bearing types, or an image URL for image-only cards. Any other card type is rejected.
     */
    private fun isValid(it: Card): Boolean {
        if (it is CaptionedImageCard) {
            if (it.created > 0 && (it.title.isNotEmpty() || it.description.isNotEmpty())) {
                return true
            }
        } else if (it is ImageOnlyCard) {
            if (it.created > 0 && it.imageUrl.isNotEmpty()) {
                return true
            }
        } else if (it is TextAnnouncementCard) {
            if (it.created > 0 && ((!it.title.isNullOrEmpty() || it.description.isNotEmpty()))) {
                return true
            }
        } else if (it is ShortNewsCard) {
            if (it.created > 0 && (!it.title.isNullOrEmpty() || it.description.isNotEmpty())) {
                return true
            }
        }
        return false
    }

    //endregion

    //region PUBLIC

    override fun markAllCardsAsRead() {
        // Logs an impression only for cards not yet viewed.
        allCards?.filter { !it.viewed }?.forEach {
            it.logImpression()
        }
    }

    override fun onCardClickedWithUri(uriString: String?) {
        interactor.handleDeepLink(uriString)
    }

    override fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType) {
        interactor.sendOnCardClickedEvent(cardTitle, cardType)
    }

    override fun setupCards(cards: List<Card>) {
        val cardsList = cards.filter { isValid(it) }
        allCards = cardsList
        // Delivery moves to the main thread, so the view calls below run there even when
        // setupCards is called from another thread.
        val cardsObservable: Single<List<Card>> = Single.just(cardsList).observeOn(AndroidSchedulers.mainThread())

        cardsObservable.subscribeBy(
            onError = {
                Timber.e(it)
            },
            onSuccess = {
                val unreadCards = it.filter { !it.viewed }
                val viewedCards = it.filter { it.viewed }
                if (it.isEmpty()) {
                    // Also shown when every incoming card failed isValid, because the check runs
                    // on the filtered list.
                    view?.emptyInboxStateVisible(true)
                } else {
                    val listItems = generateAdapterItems(unreadCards, viewedCards)

                    view?.updateCardsList(listItems)
                    view?.emptyInboxStateVisible(false)
                }
            }
        ).addTo(compositeDisposable)
    }

    //endregion
}
