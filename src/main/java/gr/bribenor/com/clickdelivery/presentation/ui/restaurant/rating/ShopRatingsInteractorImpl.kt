/*
 * Builds the data behind a shop's ratings screen, and init must run first. init reads the shop
 * info from ShopUseCase's shop profile, optionally resets the loaded ratings and posts a
 * RestaurantTracking event; every later call reads that shopInfo. getRatingsObservable pages
 * through ratings LIMIT at a time, using the count already kept as offset.
 * getStaticViewModelsObservable zips the header, last-order prompt, score and thumbs sections and
 * drops the empty ones. Checking the last order also stores the ReviewInfo that getReviewInfo
 * later returns.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import app.cart3.DomainShopInfo
import app.optional.Optional
import app.rating.domain.DomainRating
import date.DateFormatter
import domain.order.ProductFormatter
import domain.order.UserOrder
import domain2.DomainShopRating
import domain2.ScoreRatingItem
import domain2.ThumbsRatingItem
import mapper.toViewRatingLikeAttribute
import mapper.toViewRatingLikertScaleAttribute
import gr.bribenor.com.clickdelivery.data.model.EmptyViewModel
import gr.bribenor.com.clickdelivery.data.model.RatingViewModel
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.ShopRatingHeader
import gr.bribenor.com.clickdelivery.data.model.ShopRatingLastOrder
import gr.bribenor.com.clickdelivery.data.model.ShopRatingRatings
import gr.bribenor.com.clickdelivery.data.model.ShopRatingReview
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.tracker.CommentsVisibilityEvent
import gr.bribenor.com.clickdelivery.tracker.OrderPageEvent
import gr.bribenor.com.clickdelivery.tracker.RestaurantTracking
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import com.bribenor.domain.extensions.joinWithDot
import org.greenrobot.eventbus.EventBus
import resource.Resource
import rating.Rating
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function4

class ShopRatingsInteractorImpl(
    private val shopUseCase: ShopUseCase,
    private val ratingsUseCase: RatingsUseCase
) : ShopRatingsInteractor {

    companion object {
        /**
         * Product limit passed to ProductFormatter for the last-order line.
         */
        private const val PRODUCTS_MAX = 10
        /**
         * Page size of each shop ratings request.
         */
        private const val LIMIT = 10
    }

    /**
     * Ratings loaded so far across pages; its size is the offset of the next request, and
     * init(true) empties it.
     */
    private val ratings = mutableListOf<DomainRating>()

    private var shopInfo: DomainShopInfo? = null

    /**
     * Set only while the last order is checked and found rateable; nothing here resets it.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * The last-order line shows date and time as separate parts: day/month/two-digit year, then
     * 24-hour hours:minutes.
     */
    private val dateFormat = DateFormatter.dateFormat("dd/MM/yy")
    private val timeFormat = DateFormatter.dateFormat("HH:mm")

    override fun isOwnDelivery(): Boolean {
        // false before init and whenever shop info is missing.
        return shopInfo?.hasOwnDelivery ?: false
    }

    override fun getReviewInfo(): ReviewInfo? {
        return reviewInfo
    }

    /**
     * The shop counts as new only when isNew is true; null shop info gives false.
     */
    private fun getHeaderViewModelObservable(domainShopRating: DomainShopRating): Single<RatingViewModel> {
        return Single.just(
            ShopRatingHeader(
                domainShopRating.totalRatings,
                domainShopRating.averageRating,
                shopInfo?.isNew == true
            )
        )
    }

    /**
     * Treats the first order returned for the shop as the last order, passing a null id when
     * shopInfo is null. onErrorResumeNext turns any failure on the way into EmptyViewModel, so
     * this section never fails the zip in getStaticViewModelsObservable.
     */
    private fun getLastOrderViewModelObservable(): Single<RatingViewModel> {
        return shopUseCase.getUserOrdersForViewingShop(shopInfo?.id, null, null)
            .map { Optional(it.firstOrNull()) }
            .flatMap {
                // The prompt needs an order that is not rated, can be rated and can no longer be
                // tracked; any other order, or none, gives EmptyViewModel.
                it.value?.let { lastOrder ->
                    if (lastOrder.isRated.not()
                        && lastOrder.canBeRated
                        && lastOrder.canBeTracked().not()
                    ) {
                        // The order-rating check must also succeed; a false result turns the
                        // section into EmptyViewModel.
                        Single.zip(
                            Single.just(lastOrder),
                            getOrderRatingSuccessObservable(lastOrder),
                            BiFunction<UserOrder, Boolean, RatingViewModel> { _, canRate ->
                                if (canRate.not()) EmptyViewModel else {
                                    // Without a submission date nothing is shown; with one, date,
                                    // time and the products formatted with PRODUCTS_MAX are joined
                                    // by joinWithDot into one line.
                                    lastOrder.submissionDate?.let {
                                        ShopRatingLastOrder(
                                            listOf(
                                                dateFormat.format(it),
                                                timeFormat.format(it),
                                                ProductFormatter.toString(lastOrder.products, PRODUCTS_MAX))
                                                .joinWithDot(false)
                                        )
                                    } ?: EmptyViewModel
                                }
                            })
                    } else {
                        Single.just(EmptyViewModel)
                    }
                } ?: Single.just(EmptyViewModel)
            }
            .onErrorResumeNext { Single.just(EmptyViewModel) }
    }

    private fun getOrderRatingSuccessObservable(lastOrder: UserOrder): Single<Boolean> {
        // Emits true only when the rating has data and the order has a restaurant; in that case it
        // also stores reviewInfo and posts the OrderPageEvent as side effects of the mapping.
        return ratingsUseCase.getOrderRating(lastOrder.id).map { resource ->
            resource.data?.let { rating ->
                lastOrder.restaurant?.let { restaurant ->
                    reviewInfo = ReviewInfo(lastOrder.toViewModel(),
                        rating as Rating,
                        TrackingScreen.SHOP_RATINGS)
                    postLastOrderRatingLoadedEvent(restaurant.id, lastOrder.id)
                    true
                }
            } ?: false
        }
    }

    /**
     * Maps score items to Likert scale attributes; when shopInfo is null the own-delivery test is
     * not true, so every score item stays.
     */
    private fun getShopRatingViewModelObservable(domainShopRating: DomainShopRating): Single<RatingViewModel> {
        return domainShopRating.attributes
            .filterIsInstance(ScoreRatingItem::class.java)
            // Shops with their own delivery leave out the delivery time score
            .filter { shopInfo?.hasOwnDelivery != true || it.id != "od_delivery_time" }
            .map { it.toViewRatingLikertScaleAttribute() }
            .let {
                if (it.isNotEmpty()) Single.just(ShopRatingRatings(it))
                else Single.just(EmptyViewModel)
            }
    }

    private fun getShopReviewViewModelObservable(domainShopRating: DomainShopRating): Single<RatingViewModel> {
        return domainShopRating.attributes
            .filterIsInstance(ThumbsRatingItem::class.java)
            .map { it.toViewRatingLikeAttribute() }
            .let {
                // Thumbs items form the review section; with none the section becomes
                // EmptyViewModel.
                if (it.isNotEmpty()) Single.just(ShopRatingReview(it))
                else Single.just(EmptyViewModel)
            }
    }

    override fun getRatingsObservable(): Single<Resource<DomainShopRating>> {
        // The offset is ratings.size: after two full pages of LIMIT 10 the next request starts at
        // 20, and after init(true) it starts at 0.
        return ratingsUseCase.getShopRatings(
            shopInfo?.id,
            shopInfo?.slug,
            shopInfo?.address?.latitude,
            shopInfo?.address?.longitude,
            LIMIT,
            ratings.size
        ).map {
            // The cast changes only the static type; the type argument is not checked at runtime
            // because of generic erasure.
            @Suppress("UNCHECKED_CAST")
            it as Resource<DomainShopRating>
        }.doOnSuccess {
            // Appending on success is what advances the offset; a failed request or one without
            // data leaves it unchanged, so the same page is asked for again.
            it.data?.ratings?.let(ratings::addAll)
        }
    }

    override fun getStaticViewModelsObservable(domainShopRating: DomainShopRating): Single<List<RatingViewModel>> {
        // The order is fixed as header, last order, scores, reviews, minus EmptyViewModel entries;
        // a shop with no thumbs items and no rateable order yields header and scores only.
        return Single.zip(
            getHeaderViewModelObservable(domainShopRating),
            getLastOrderViewModelObservable(),
            getShopRatingViewModelObservable(domainShopRating),
            getShopReviewViewModelObservable(domainShopRating),
            Function4<RatingViewModel, RatingViewModel, RatingViewModel, RatingViewModel, List<RatingViewModel>> { header, lastOrder, shopRating, shopReview ->
                listOf(
                    header,
                    lastOrder,
                    shopRating,
                    shopReview
                ).filter { it !is EmptyViewModel }
            })
    }

    override fun init(shouldPostRatingsOpened: Boolean) {
        // Reread on every call; a null profile leaves shopInfo null, which the other methods treat
        // as no shop.
        this.shopInfo = shopUseCase.getShopProfileDataModel()?.shop?.info

        if (shouldPostRatingsOpened) {
            // With false, the loaded ratings stay and paging continues from their count.
            ratings.clear()
        }

        postRatingsOpenedEvent(shopInfo?.id, shouldPostRatingsOpened)
    }

    override fun postCommentsEvent(isVisible: Boolean) {
        // No event is posted without a shop id.
        shopInfo?.id?.also { shopId ->
            EventBus.getDefault().post(CommentsVisibilityEvent(shopId, isVisible))
        }
    }

    private fun postLastOrderRatingLoadedEvent(shopId: Long, orderId: Long) {
        EventBus.getDefault().post(OrderPageEvent("shop_ratings", shopId, orderId))
    }

    private fun postRatingsOpenedEvent(shopId: Long?, shouldPostRatingsOpened: Boolean) {
        if (shouldPostRatingsOpened && shopId != null) {
            EventBus.getDefault().post(RestaurantTracking(shopId))
        }
    }
}
