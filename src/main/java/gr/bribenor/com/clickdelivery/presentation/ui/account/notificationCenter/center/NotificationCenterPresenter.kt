package gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center

import com.braze.enums.CardType
import com.braze.models.cards.Card
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Sorts the content cards into new and read ones, marks them read, tracks taps and opens links.
 */
interface NotificationCenterPresenter : BasePresenter {
    fun setupCards(cards: List<Card>)
    fun markAllCardsAsRead()
    fun onCardClickedWithUri(uriString: String?)
    fun sendOnCardClickedEvent(cardTitle: String, cardType: CardType)
}
