/*
 * Implements the product use cases on top of ProductRepository: fetching products and offers,
 * pricing a configured product, and turning it into a CartProduct. Option choices travel as a map
 * from tier code to the list of chosen option codes. getSelectedValues builds the starting map,
 * updateSelectedOptionsForTier changes it in place, and calculatePrice, getNextEmptyRequiredTier
 * and convertToCartProduct read it. Most repository calls pass straight through; getOffer also
 * enriches offer tiers with full product data.
 */
package com.bribenor.domain.usecase.product

import app.cart3.CartProduct
import app.cart3.Order
import com.bribenor.domain.repository.ProductRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import offer.Offer
import product.Product
import product.ProductTier
import product.ProductTierOption
import product.SelectionType
import product.SelectionType.CHECKBOX
import product.SelectionType.RADIO
import product.TierSelection

class ProductUseCaseImpl(
    private val productRepository: ProductRepository,
) : ProductUseCase {

    override fun getProduct(
        shopId: Long?,
        code: String?,
        variant: String?,
        offerId: Long?,
        orderUuid: String?,
    ) = productRepository.getProduct(shopId, code, variant, offerId, orderUuid)

    override fun getOffer(
        shopId: Long?,
        offerId: Long,
    ) = productRepository.getOffer(shopId, offerId).flatMap { resultResource ->
        val offerTiers = resultResource.run { (data as Offer?)?.tiers }.orEmpty()
        // Only single, non-quick-choice tiers are enriched; their first available items are
        // deduplicated, so an item shared by several tiers is requested once.
        val products = offerTiers.asSequence().filter { it.isSingleNotQuickChoice() }
            .mapNotNull { offerTier -> offerTier.firstAvailableItem }
            .distinct()
            .toList()
            .map { product ->
                getProduct(shopId, product.code, null, offerId, null)
            }

        if (products.isNotEmpty()) {
            // Single.zip emits only when every product request succeeds and fails if any one
            // fails; ProductsZipper then merges the results into the offer.
            Single.zip(products, ProductsZipper(resultResource))
        } else {
            // With nothing to enrich, the offer resource is passed through untouched.
            Single.just(resultResource)
        }
    }

    override fun calculatePrice(
        product: Product,
        selectedTierOptionCodesMap: Map<String, List<String>>
    ): Double {
        // Starts from the base price and adds each charged option; codes from all tiers are pooled
        // so that a dependency counts when its code is selected in any tier.
        var price = product.price
        val dependentOptionsCodes = selectedTierOptionCodesMap.values.flatten()
        selectedTierOptionCodesMap
            .let { map ->
                product.tiers.filter { map.containsKey(it.code) }
            }.forEach { tier ->
                // The first freeOptions selections of a tier are not charged
                selectedTierOptionCodesMap[tier.code]?.let { selectedOptions ->
                    val freeOptions = if (tier.freeOptions > 0) tier.freeOptions else 0
                    // Selections are charged in list order after the free ones are skipped, and a
                    // negative freeOptions counts as zero. Example: base 10, freeOptions 1 and
                    // selection [a, b] with b costing 2 gives 12, while [b, a] charges a instead.
                    selectedOptions.drop(freeOptions)
                }.orEmpty().forEach { optionCode ->
                    tier.options.filter { productTierOption ->
                        // In case the type is radio, the option is kept no matter isSelected is true or false
                        tier.type == SelectionType.RADIO || !productTierOption.isSelected
                    }.firstOrNull {
                        // In checkbox tiers, options flagged isSelected are never charged, and
                        // codes that match no option add nothing.
                        it.code == optionCode
                    }?.let { selectedOption ->
                        val dependency = selectedOption.dependencies.find { it.code in dependentOptionsCodes }
                        // A matching dependency's price replaces the option's own price rather
                        // than adding to it.
                        price += dependency?.price ?: selectedOption.price
                    }
                }
            }
        return price
    }

    override fun calculatePriceLocal(
        product: Product,
        selectedTierOptionCodesMap: Map<String, List<String>>
    ): Single<Double> {
        return Single.create { emitter ->
            try {
                // Any exception from the synchronous calculation becomes onError, and the work
                // runs on the computation scheduler.
                emitter.onSuccess(calculatePrice(product, selectedTierOptionCodesMap))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.computation())
    }

    override fun calculatePriceRemote(
        shopId: Long?,
        products: List<CartProduct>?,
    ) = productRepository.calculatePrice(shopId, products)

    override fun convertToCartProduct(
        product: Product,
        quantity: Int,
        productId: Long?,
        comment: String,
        price: Double,
        selectedTierOptionCodesMap: Map<String, List<String>>,
        note: String?,
        uuid: String?,
    ): CartProduct {
        // Codes are gathered in product tier order and deduplicated; map keys that match no tier
        // of this product are dropped.
        val selectedOptionCodes =
            product.tiers.mapNotNull { selectedTierOptionCodesMap[it.code] }.flatten().let {
                it.distinct().toList()
            }

        // The productId argument goes into offerLine, while the cart item's productId is the
        // product code. Totals multiply unit prices by quantity, e.g. price 4.5 and quantity 2
        // give totalPrice 9.0. A given uuid is reused, otherwise a random one is generated.
        // selectedTierOptions holds every option in any tier whose code was chosen, so a code
        // shared by two tiers yields both options.
        return CartProduct(
            name = product.name,
            productId = product.code,
            materials = selectedOptionCodes,
            description = product.description,
            metricDescription = product.metricDescription,
            sizeInfo = product.sizeInfo,
            comment = comment,
            quantity = quantity,
            offerLine = productId,
            price = price,
            priceWithoutDiscount = product.priceWithoutDiscount,
            totalPrice = price * quantity,
            fullTotalPrice = product.priceWithoutDiscount * quantity,
            badge = product.badge,
            uuid = uuid ?: UUID.randomUUID().toString(),
            allowComments = product.allowComments,
            maxQuantity = product.maxQuantity,
            materialNames = product.materialNames(),
            excludedFromMinimumOrder = product.excludedFromMinimumOrder,
            selectedTierOptions = product.tiers.map { it.options }.fold<List<ProductTierOption>, List<ProductTierOption?>>(listOf()) { acc,
                                                                                                                                  value ->
                acc.plus(value)
            }.filter { option -> selectedOptionCodes.contains(option?.code) }.filterNotNull(),
            isQuickAdd = product.isQuickAddItem,
            tags = product.tags.toList(),
            image = product.originalImageUrl.orEmpty(),
            trackingProductId = product.trackingProductId,
            flowOrigin = note,
            combo = product.combo,
        )
    }

    override fun getNextEmptyRequiredTier(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>
    ): TierSelection? {
        // Returns null when getInvalidMenuItemTierIndex gives no index; otherwise the tier at that
        // index is paired with the selected codes pooled across all tiers.
        return product.getInvalidMenuItemTierIndex(selectedTierOptionCodesMap)?.let { emptyRequiredTierIndex ->
            TierSelection(
                selectedTierOptionCodesMap.values.flatten(),
                product.tiers[emptyRequiredTierIndex],
                product.needServerCalculation.not(),
                product.hideUnavailableTiers
            )
        }
    }

    override fun sortProductTiers(product: Product): Product {
        // Radio tiers before checkbox tiers; radio tiers without dependent options first; otherwise by order
        val sortedTiers = product.tiers.sortedWith { first, second ->
            when {
                first.type == RADIO && second.type == CHECKBOX -> -1
                first.type == CHECKBOX && second.type == RADIO -> 1
                // Reached only when the mixed radio/checkbox cases above did not apply. For
                // example, two radio tiers with orders 5 and 1, where only the first has no
                // dependent options, still put the first one ahead.
                first.type == RADIO && first.dependentOptions.isEmpty() && second.dependentOptions.isNotEmpty() -> -1
                first.type == RADIO && first.dependentOptions.isNotEmpty() && second.dependentOptions.isEmpty() -> 1
                else -> if (first.order < second.order) -1 else 1
            }
        }.toList()
        // sortedWith builds a new list, so the tier list of the passed product is not reordered.
        return product.copy(tiers = sortedTiers)
    }

    override fun updateSelectedOptionsForTier(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>,
        tier: ProductTier,
        selectedOptions: List<String>
    ) {
        // Enabled tiers are captured before the map changes, so the dependency update can compare
        // against the state before this selection.
        val previousEnabledTiersCodes = product.getEnableTierCodes(selectedTierOptionCodesMap)
        if (selectedTierOptionCodesMap[tier.code] != null) {
            selectedTierOptionCodesMap.remove(tier.code)
        }
        // toList stores a separate list, so later changes to the caller's list do not reach the
        // map.
        selectedTierOptionCodesMap[tier.code] = selectedOptions.toList()
        product.updateCodesMapFromDependencies(selectedTierOptionCodesMap, previousEnabledTiersCodes)
    }

    override fun getBottomComponents(cart: Order, type: String?) =
        productRepository.getProductBottomComponents(cart, type)

    override fun getSelectedValues(
        product: Product,
        cartProduct: CartProduct?,
    ): MutableMap<String, List<String>> {
        // Options stored on a cart item take precedence; otherwise the defaults come from the
        // product's preselected options.
        if (cartProduct != null) {
            val selectedValuesFromCartItem = getSelectedValuesFromCartProduct(product, cartProduct)
            if (selectedValuesFromCartItem != null) {
                return selectedValuesFromCartItem
            }
        }
        return getSelectedValuesFromProduct(product)
    }

    private fun getSelectedValuesFromProduct(product: Product): MutableMap<String, List<String>> {
        val tierMap: HashMap<String, List<String>> = HashMap()
        // Tiers are visited in order, and canBeEnabled is checked against the codes already chosen
        // for earlier tiers plus this tier's candidates, so the result depends on tier order. A
        // tier that fails the check gets no entry.
        product.tiers.forEach { tier ->
            if (tier.type == CHECKBOX) {
                val enabledSelectedCodes = mutableListOf<String>().apply {
                    for (option in tier.options) {
                        // Preselected options in shortage are skipped, so a checkbox tier can be
                        // stored with an empty list.
                        if (option.isSelected && option.isInShortage.not()) {
                            add(option.code)
                        }
                    }
                }
                val currentSpecifications = mutableListOf<String>().apply {
                    tierMap.values.toList().flatten().let { addAll(it) }
                    enabledSelectedCodes.let { addAll(it) }
                }
                if (tier.canBeEnabled(currentSpecifications)) {
                    tierMap[tier.code] = enabledSelectedCodes
                }
            } else {
                for (option in tier.options) {
                    val currentSpecifications = mutableListOf<String>().apply {
                        tierMap.values.toList().flatten().let { addAll(it) }
                        add(option.code)
                    }
                    if (option.isSelected && option.isInShortage.not() && tier.canBeEnabled(
                            currentSpecifications
                        )
                    ) {
                        tierMap[tier.code] = listOf(option.code)
                        // Only the first preselected, available option that lets the tier be
                        // enabled is kept, e.g. preselected [x in shortage, y] stores [y].
                        break
                    }
                }
            }
        }
        return tierMap
    }

    private fun getSelectedValuesFromCartProduct(
        product: Product,
        cartProduct: CartProduct
    ): MutableMap<String, List<String>>? {
        val tierMap: HashMap<String, List<String>> = HashMap()
        // Null materials leaves every tier mapped to an empty list.
        val selectedOptions: List<String> = cartProduct.materials ?: ArrayList()
        product.tiers.forEach { tier ->
            val list: MutableList<String> = java.util.ArrayList()
            for (option in tier.options) {
                // Each tier gets an entry, possibly empty, in the order of the tier's options, and
                // a code listed twice in materials is added twice.
                for (selectedOption in selectedOptions) {
                    if (option.code.equals(selectedOption)) {
                        list.add(selectedOption)
                    }
                }
            }
            tierMap[tier.code] = list
        }
        return tierMap
    }
}
