/*
 * On error, resets the viewing shop's reminders to an empty list; nothing changes when no shop is
 * being viewed.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import io.reactivex.rxjava3.functions.Consumer

object ReminderClearer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CartManager.getInstance().viewingShop?.reminders = listOf()
    }
}
