/*
 * Stores the resource's data as the reminders of the shop being viewed, if there is one, then
 * passes the same resource on unchanged.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import io.reactivex.rxjava3.functions.Function
import resource.Resource

object ReminderAssigner : Function<Resource<*>, Resource<*>> {
    override fun apply(res: Resource<*>): Resource<*> {
        CartManager.getInstance().viewingShop?.reminders = (res.data as List<Nothing>?)
        return res
    }
}
