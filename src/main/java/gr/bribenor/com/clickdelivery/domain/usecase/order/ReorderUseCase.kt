package gr.bribenor.com.clickdelivery.domain.usecase.order

import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.core.Single
import offer.Offer
import product.Product

interface ReorderUseCase {
    fun getReorderWithProductsAndOffers(id: Long): Single<Triple<Order, Map<String, Product>, Map<Long, Offer>>>

    /**
     * The coordinates are nullable, so callers may pass null for either one.
     */
    fun getReorder(id: Long, latitude: Double?, longitude: Double?): Single<ReorderResponse>

    fun getProductsAndOffersForReorder(reorder: Order): Single<Triple<Order, Map<String, Product>, Map<Long, Offer>>>

    /**
     * This returns Unit, so its result can only show up through the objects passed in or through
     * other state.
     */
    fun buildReorder(reorder: Order, itemEntities: Map<String, Product>, offers: Map<Long, Offer>)
}
