/*
 * Turns a past order back into cart contents. getReorderWithProductsAndOffers loads the order
 * using the selected address's coordinates. It then fetches, in parallel, a product map keyed by
 * product id plus offer and an offer map keyed by offer id, and zips them with the order into a
 * Triple. buildReorder takes those maps, adds plain products straight to the cart and gathers
 * offer products into CartOffer bundles. It checks each bundle against its offer's tiers before
 * adding it. The small Rx helper classes turn each per-item response into a keyed pair for toMap.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.order

import androidx.core.util.Pair
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.OrderProduct
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import offer.Offer
import product.Product
import app.data.shop.OrderRepository
import resource.Resource

class ReorderUseCaseImpl(
    private val orderRepository: OrderRepository,
    private val productUseCase: ProductUseCase,
    private val cartUseCase: CartUseCase
) : ReorderUseCase {

    // Key of a product in the menu items map: its id, followed by the offer when there is one
    private fun getProductId(product: OrderProduct): String {
        // A null productId gives an empty start, so with offer 7 the key is " 7". Example:
        // productId "42" with offer 7 gives "42 7", and with no offer it gives "42".
        val builder = StringBuilder(product.productId ?: "")
        if (product.offer != null) {
            builder.append(" ")
            builder.append(product.offer ?: 0L)
        }
        return builder.toString()
    }

    /**
     * The key here must match getProductId, or fetched products are never found. An empty map
     * makes every product count as not fetched.
     */
    private fun productIsFetched(product: OrderProduct, map: Map<String, Product>): Boolean {
        return !(
                map.isEmpty() || if (product.offer == null) {
                    map[product.productId] == null
                } else {
                    map[product.productId + " " + product.offer] == null
                }
                )
    }

    override fun buildReorder(
        reorder: Order,
        menuItems: Map<String, Product>,
        offers: Map<Long, Offer>
    ) {

        // Bundles are keyed by offerBundle with null folded into 0, so all offer products without
        // a bundle number share one bundle.
        val bundles = HashMap<Int?, CartOffer>()

        // map is used only for its side effects and its result is dropped. Each valid, fetched
        // product either joins a bundle or goes straight into the cart.
        reorder.products?.filter { it.isValid }?.filter { productIsFetched(it, menuItems) }?.map { orderProduct ->
            val product = menuItems[getProductId(orderProduct)]

            if (orderProduct.offer != null) {
                // When the offer details for offerId are missing, the product is skipped through
                // the return at the end of this branch and never reaches the cart.
                offers[orderProduct.offerId]?.let { offer ->
                    if (!bundles.containsKey(orderProduct.offerBundle ?: 0)) {
                        // The first product of a bundle creates the CartOffer with the offer's
                        // prices, and later products of the same bundle are appended to it.
                        bundles[orderProduct.offerBundle ?: 0] = CartOffer(
                            offer = offer,
                            price = offer.price,
                            priceWithoutDiscount = offer.priceWithoutDiscount,
                            products = mutableListOf()
                        )
                    }
                    // The bundle exists at this point, because the branch just above creates it
                    // when absent.
                    bundles[orderProduct.offerBundle ?: 0]?.products?.add(
                        cartUseCase.buildCartProduct(
                            orderProduct,
                            product
                        )
                    )
                    return@map
                }
                return@map
            }

            cartUseCase.addProduct(cartUseCase.buildCartProduct(orderProduct, product))
        }


        // Remove the collected bundles from the Map and keep only the items still offered by their tiers
        reorder.products?.filter { it.offer != null && it.isValid && productIsFetched(it, menuItems) }
            ?.map { it.offerBundle ?: 0 }
            ?.filterNotNull()
            ?.map { bundles.remove(it) }
            ?.forEach { offer ->
                if (offer != null) {
                    // Several products can point to one bundle. bundles.remove returns null after
                    // the first removal, so each bundle is handled here once. A missing offer
                    // counts as available.
                    var isValid = offer.offer?.isAvailable ?: true
                    val availableItems = mutableListOf<CartProduct>()

                    // Cart products are matched per tier by offerLine and then by code among the
                    // tier's items. A product in shortage is kept but invalidates the bundle. A
                    // product absent from its tier is dropped and also invalidates it.
                    offer.offer?.tiers?.forEach { tier ->
                        offer.products?.filter { it.offerLine == tier.offerLine }
                            ?.forEach { cartProduct ->

                                tier.items.firstOrNull { it.code == cartProduct.productId }
                                    ?.let { packageProduct ->
                                        if (packageProduct.isInShortage) {
                                            isValid = false
                                        }
                                        availableItems.add(cartProduct)
                                    } ?: run { isValid = false }
                            }
                    }

                    // The bundle now holds only the tier-matched products, in tier order.
                    offer.products = availableItems

                    // An invalid bundle is never added to the cart.
                    if (isValid) {
                        // A positive offer price wins. Otherwise the bundle costs the sum of its
                        // products, e.g. products at 2.5 and 3.0 give 5.5.
                        offer.price = if ((offer.offer?.price ?: 0.0) > 0.0) {
                            offer.offer?.price ?: 0.0
                        } else {
                            var sum: Double = 0.0
                            for (product in offer.products ?: listOf()) {
                                sum += product.price
                            }
                            sum
                        }
                        cartUseCase.addOffer(offer)
                    }
                }
            }
    }

    /**
     * Receives both fetched maps from Single.zip and attaches the order they were fetched for.
     */
    internal class ProductsAndOffersZipper(private val reorder: Order) :
        BiFunction<Map<String, Product>, Map<Long, Offer>, Triple<Order, Map<String, Product>, Map<Long, Offer>>> {
        override fun apply(
            products: Map<String, Product>,
            offers: Map<Long, Offer>
        ): Triple<Order, Map<String, Product>, Map<Long, Offer>> {
            return Triple(reorder, products, offers)
        }
    }

    private object HasOfferIdPredicate : Predicate<OrderProduct> {
        override fun test(product: OrderProduct): Boolean {
            return product.offerId != null
        }
    }

    /**
     * Serves as the distinct key, so each offer is requested once. The -1 fallback is not reached,
     * because the predicate above already removed null ids.
     */
    private object OfferIdMapper : Function<OrderProduct, Long> {
        override fun apply(product: OrderProduct): Long {
            return product.offerId ?: -1
        }
    }

    /**
     * Tags each offer response with the offerId it was requested for, so toMap can key it.
     */
    private class OfferResponseMapper(private val product: OrderProduct) :
        Function<Resource<*>, Pair<Long, Resource<*>>> {
        override fun apply(response: Resource<*>): Pair<Long, Resource<*>> {
            return Pair.create(product.offerId ?: -1L, response)
        }
    }

    private object PairOfferIdKey : Function<Pair<Long, Resource<*>>, Long> {
        override fun apply(responsePair: Pair<Long, Resource<*>>): Long {
            return responsePair.first
        }
    }

    private object PairOfferValue :
        Function<Pair<Long, Resource<*>>, Offer> {
        override fun apply(responsePair: Pair<Long, Resource<*>>): Offer {
            // A response without Offer data still yields an entry, holding a default Offer.
            return responsePair.second?.data as? Offer ?: Offer()
        }
    }

    /**
     * A null order fails the Single. Responses may arrive in any order through flatMap, which is
     * harmless because the result is keyed by offer id.
     */
    private fun requestReorderOfferDetails(order: Order?): Single<Map<Long, Offer>> {
        return order?.run {
            Observable.fromIterable(products ?: listOf())
                .filter(HasOfferIdPredicate)
                .distinct(OfferIdMapper)
                .flatMap {
                    productUseCase.getOffer(restaurantId, it.offerId ?: -1)
                        .toObservable()
                        .map(OfferResponseMapper(it))
                }
                .toMap(PairOfferIdKey, PairOfferValue)
        } ?: Single.error(Throwable())
    }


    /**
     * Declared inner because it uses the enclosing class's getProductId to build the same key
     * buildReorder later looks up.
     */
    inner internal class ProductResponseMapper(private val product: OrderProduct) :
        Function<Resource<Product>, Pair<String, Resource<Product>>> {
        override fun apply(response: Resource<Product>): Pair<String, Resource<Product>> {
            return Pair.create(getProductId(product), response)
        }
    }

    private object PairProductIdKey : Function<Pair<String, Resource<Product>>, String> {
        override fun apply(responsePair: Pair<String, Resource<Product>>): String {
            return responsePair.first
        }
    }

    private object PairProductValue :
        Function<Pair<String, Resource<Product>>, Product> {
        override fun apply(responsePair: Pair<String, Resource<Product>>): Product {
            // Missing data becomes a default Product, so productIsFetched still finds an entry for
            // this key.
            return responsePair.second?.data ?: Product()
        }
    }

    private object HasProductIdPredicate : Predicate<OrderProduct> {
        override fun test(product: OrderProduct): Boolean {
            // Products that carry an offer but no offerId are not requested, so productIsFetched
            // later filters them out of the reorder.
            return product.productId != null && (product.offer == null || product.offerId != null)
        }
    }

    /**
     * Distinct by the composite key, so the same product under different offers is fetched once
     * per offer.
     */
    private fun requestReorderProductDetails(order: Order?): Single<Map<String, Product>> {
        return order?.run {
            Observable.fromIterable(products ?: listOf())
                .filter(HasProductIdPredicate)
                .distinct { getProductId(it) }
                .flatMap {
                    // The offer is passed along so the fetched details match the product as it was
                    // offered.
                    productUseCase.getProduct(
                        restaurantId, it.productId
                            ?: "", null, it.offer, null
                    )
                        .toObservable()
                        .map(ProductResponseMapper(it))
                }
                .toMap(PairProductIdKey, PairProductValue)
        } ?: Single.error(Throwable())
    }


    /**
     * Succeeds only when both maps arrive. An error from either request fails the whole Single.
     */
    override fun getProductsAndOffersForReorder(reorder: Order): Single<Triple<Order, Map<String, Product>, Map<Long, Offer>>> {
        return Single.zip(
            requestReorderProductDetails(reorder),
            requestReorderOfferDetails(reorder),
            ProductsAndOffersZipper(reorder)
        )
    }

    override fun getReorder(id: Long, latitude: Double?, longitude: Double?): Single<ReorderResponse> {
        return orderRepository.getReorder(id, latitude, longitude)
    }

    override fun getReorderWithProductsAndOffers(id: Long): Single<Triple<Order, Map<String, Product>, Map<Long, Offer>>> {
        // With no selected address, both coordinates are sent as null.
        cartUseCase.selectedAddress().let { address ->
            return orderRepository.getReorder(id, address?.latitude, address?.longitude)
                .flatMap {
                    // Only the order inside the response is carried on to fetch its products and
                    // offers.
                    getProductsAndOffersForReorder(it.reorder)
                }
        }
    }
}
