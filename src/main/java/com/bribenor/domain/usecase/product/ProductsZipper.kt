/*
 * Merges fetched products into an offer and serves as the combiner for the Single.zip in getOffer.
 * Only single, non-quick-choice tiers are rewritten, and the other tiers are copied unchanged.
 */
package com.bribenor.domain.usecase.product

import offer.Offer
import product.Product
import resource.Resource

internal class ProductsZipper(
    private val resultResource: Resource<*>,
) : io.reactivex.rxjava3.functions.Function<Array<Any?>, Resource<*>> {

    override fun apply(results: Array<Any?>): Resource<*> {
        // Results arrive in zip order; results that are not product resources, or that carry no
        // data, are dropped.
        val products = results.asSequence().map { (it as? Resource<Product>)?.data }
            .filterNotNull()
            .toList()
        val offerData = resultResource.run { data as Offer? }
        val offerTiers = offerData?.tiers.orEmpty().map { offerTier ->
            if (offerTier.isSingleNotQuickChoice()) {
                val offerTierItems = offerTier.run {
                    items.map { item ->
                        if (item.isInShortage) {
                            item
                        } else {
                            products.firstOrNull { it.code == item.code } ?: item
                        }
                    }
                }
                offerTier.copy(items = offerTierItems)
            } else {
                offerTier
            }
        }

        // With no offer data the original resource is returned; otherwise a new Success wraps the
        // copied offer.
        return offerData?.run {
            Resource.Success(copy(tiers = offerTiers))
        } ?: resultResource
    }

}
