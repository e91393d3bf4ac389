package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.action.Command
import java.util.UUID
import ui.component.DomainNotification
import ui.component.ModalInfoComponent
import ui.event.DomainEvents

/**
 * Each call generates a new random uuid, so the same notification gets a different id each time.
 * The given commands become the event.
 */
fun DomainNotification.toComponent(commands: List<Command>): ModalInfoComponent {
    return ModalInfoComponent(
        uuid = UUID.randomUUID().toString(),
        null,
        event = DomainEvents(commands),
        null,
        null,
        null,
        null,
        null,
        icon = this.icon,
        title = this.title,
        subTitle = this.subtitle,
        ctaTitle =  this.actionTitle
    )
}
