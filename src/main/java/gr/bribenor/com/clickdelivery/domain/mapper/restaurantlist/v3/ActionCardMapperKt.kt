/*
 * Builds a ModalInfoComponent from a DomainNotification, copying its icon, titles and action title
 * and wrapping the given commands in DomainEvents.
 */
package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.action.Command
import java.util.UUID
import ui.component.DomainNotification
import ui.component.ModalInfoComponent
import ui.event.DomainEvents

fun DomainNotification.toComponent(commands: List<Command>): ModalInfoComponent {
    // Each call makes a new random UUID, so mapping one notification twice gives different ids.
    return ModalInfoComponent(
        uuid = UUID.randomUUID().toString(),
        null,
        events = DomainEvents(commands),
        null,
        null,
        null,
        null,
        null,
        imageUrl = this.icon,
        title = this.title,
        subtitle = this.subtitle,
        buttonLabel =  this.actionTitle
    )
}
