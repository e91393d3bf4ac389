/*
 * Wraps catalog API calls in RxJava Singles that subscribe on the IO scheduler and turn each raw
 * response into a Resource through a private handler. A successful response with data becomes
 * Resource.Success. A successful one without data becomes Resource.Error with the
 * "error_empty_data" key. A failed one becomes Resource.Error with the server's code and message.
 * Only the bottom-components request also swallows stream errors, so the other Singles can still
 * fail with a throwable.
 */
package com.bribenor.data.repository

import app.api.ApiDataWrapperResponse
import app.api.ApiSingleResponse
import app.api.ComponentResponse
import app.api.ItemPriceResponse
import app.cart3.CartProduct
import app.cart3.Order
import com.bribenor.domain.repository.ProductRepository
import ui.component.BaseComponent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import offer.Offer
import product.Product
import api.request.ApiProductBottomRequest
import resource.Resource
import app.network.api.CatalogApi

class ProductRepositoryImpl(private val service: CatalogApi) : ProductRepository {

    /**
     * Used with onErrorReturn; the throwable is discarded, so the caller only sees the generic
     * empty-data key.
     */
    private fun emptyDataError(throwable: Throwable) = Resource.Error<BaseComponent>("error_empty_data")

    private fun handleComponentsResponse(response: ComponentResponse): Resource<BaseComponent> {
        return if (response.isSuccess) {
            // A null data field falls through the elvis to the empty-data error instead of
            // producing a Success with no payload.
            response.data?.toDomainComponent()?.let { components ->
                Resource.Success(components)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }

    private fun handleOfferResponse(response: ApiSingleResponse): Resource<Offer> {
        return if (response.isSuccess) {
            response.data?.toDomainModel()?.let { offer ->
                Resource.Success(offer)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }

    private fun handlePriceResponse(response: ItemPriceResponse): Resource<Double> {
        return if (response.isSuccess) {
            response.data?.price?.let { price ->
                Resource.Success(price.toDouble())
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }

    private fun handleProductResponse(response: ApiDataWrapperResponse): Resource<Product> {
        return if (response.isSuccess) {
            response.data?.toDomainModel()?.let { offer ->
                Resource.Success(offer)
            } ?: Resource.Error("error_empty_data")
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }

    override fun calculatePrice(cartId: Long?, products: List<CartProduct>?): Single<Resource<Double>> {
        return service.calculatePrice(cartId, products)
                .subscribeOn(Schedulers.io())
                .map(this::handlePriceResponse)
    }

    override fun getOffer(shopId: Long?, offerId: Long): Single<Resource<Offer>> {
        return service.getOffer(shopId, offerId)
                .subscribeOn(Schedulers.io())
                .map(this::handleOfferResponse)
    }

    override fun getProduct(shopId: Long?, categoryId: String?, subCategoryId: String?, productId: Long?, slug: String?): Single<Resource<Product>> {
        // A non-null slug takes priority: the slug-only endpoint is called and shopId, categoryId,
        // subCategoryId and productId are ignored.
        val response = when (slug) {
            null -> service.getProduct(shopId, categoryId, subCategoryId, productId)
            else -> service.getProduct(slug)
        }
        return response
                .subscribeOn(Schedulers.io())
                .map(this::handleProductResponse)
    }

    override fun getProductBottomComponents(cart: Order, relatedProductId: String?): Single<Resource<BaseComponent>> {
        // The request is built from the whole cart and the related product id for the
        // product-recommendations bottom screen.
        val request = ApiProductBottomRequest.generateRequest(cart, relatedProductId, ApiProductBottomRequest.ProductBottomScreen.PRODUCT_RECOMMENDATIONS_BOTTOM)
        // Any error from the call or the mapping is replaced by the empty-data Resource.Error, so
        // this Single emits a value instead of failing.
        return service.getProductBottomComponents(request)
            .map(this::handleComponentsResponse)
            .subscribeOn(Schedulers.io())
            .onErrorReturn(this::emptyDataError)
    }
}
