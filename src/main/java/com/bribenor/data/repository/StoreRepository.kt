/*
 * Wraps the marketplace API behind the catalog repository contract and turns raw responses into
 * domain results. One favorite call is a suspend function that switches to the injected dispatcher
 * and returns a Kotlin Result. The other calls return RxJava Singles built the same way: the
 * service call, then a private handle function that maps the response to Resource.Success or
 * Resource.Error, then subscription on the IO scheduler. Most of these chains also use
 * onErrorReturn to turn any stream error into an "error_empty_data" Resource. The stored-cart call
 * instead emits a plain StoredCart and signals absence with an error.
 */
package com.bribenor.data.repository

import api.request.ApiCartRequest
import api.request.ApiConsentRequest
import api.request.ApiDeliveryTiersRequest
import api.request.ApiShopProfileHeaderRequest
import api.request.toRequest
import app.api.ApiRemindersResponse
import app.api.AutoCompleteResponse
import app.api.ComponentResponse
import app.api.ItemsResponse
import app.cart.StoredCart
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.CatalogModel
import app.cart3.Order
import app.catalog.CatalogResponse
import app.network.api.MarketplaceApi
import app.search.model.AutocompleteResult
import com.bribenor.data.mapper.response.handleBaseResponse
import resource.Resource
import favorite.FavoriteAction
import com.bribenor.domain.repository.CatalogRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapper.toDomainModel
import ui.component.LabelTextComponent

/**
 * The dispatcher is used only by setFavoriteShop; every Rx method picks its thread with
 * Schedulers.io() instead.
 */
class StoreRepository(
  private val service: MarketplaceApi,
  private val dispatcher: CoroutineDispatcher


) : CatalogRepository {

  override suspend fun setFavoriteShop(shopId: Long, favorite: Boolean): Result<Unit> {
    // The request is built from the flag before switching threads, so true sends
    // FavoriteAction.Add and false sends FavoriteAction.Remove.
    val request = (if (favorite) {
        FavoriteAction.Add
      } else {
        FavoriteAction.Remove
      }).toRequest()
    return withContext(dispatcher) {
      try {
        val response = service.setFavoriteShop(shopId, request)

        if (response.isSuccess) {
          Result.success(Unit)
        } else {
          Result.failure(Throwable("Could not remove shop ($shopId) from favorites"))
        }
      } catch (e: Exception) {
        Result.failure(e)
      }
    }
  }

  /**
   * This chain adds no subscribeOn or onErrorReturn of its own, so threading and error mapping are
   * whatever handleBaseResponse applies; deleteCart is built the same way.
   */
  override fun setFavoriteRestaurant(businessId: Long, action: FavoriteAction): Single<Resource<*>> =
    service
      .setFavoriteRestaurant(businessId, action.toRequest())
      .handleBaseResponse()

  private fun handleSearchResultsResponse(response: ItemsResponse): Resource<*> {
    return if (response.isSuccess) {
      Resource.Success(data = response.toDomainModel())
    } else {
      Resource.Error<Nothing>(response.errorCode, response.message)
    }
  }

  private fun handleSearchAutocompleteResultsResponse(response: AutoCompleteResponse): Resource<AutocompleteResult> {
    return if (response.isSuccess) {
      Resource.Success(data = response.toDomainModel())
    } else {
      Resource.Error(response.errorCode, response.message)
    }
  }

  private fun handleCatalogResponse(response: CatalogResponse): Resource<*> {
    return if (response.isSuccess) {
      // If data or menu is null, the result is still a success, holding an empty CatalogModel with
      // no categories or discounts. The joker flag is true only when meta.joker is exactly true,
      // so a null joker counts as false.
      val catalog = response
        .data
        ?.menu
        ?.toDomainModel(
          quick = false,
          businessDiscounts = response.data?.meta?.businessDiscounts,
          joker = response.data?.meta?.joker == true
        )
        ?: CatalogModel(
          categories = arrayListOf(),
          discounts = arrayListOf(),
          hasBusinessDiscount = false,
          hasJoker = false
        )
      Resource.Success(data = catalog)
    } else {
      Resource.Error<Nothing>(response.errorCode, response.message)
    }
  }

  private fun handleComponentsResponse(response: ComponentResponse): Resource<*> =
    if (response.isSuccess) {

      // A successful response whose data is null, or converts to null, is reported as an error
      // carrying only the "error_empty_data" code.
      val component = response.data?.toDomainComponent()

      when (component != null) {
        true -> Resource.Success(data = component)
        false -> Resource.Error("error_empty_data")
      }

    } else {
      Resource.Error<Nothing>(response.errorCode, response.message)
    }

  private fun handleRemindersResponse(response: ApiRemindersResponse): Resource<*> =
    if (response.isSuccess) {
      // A null data or reminders list yields Success with an empty list rather than an error.
      Resource.Success(data = response.data?.reminders?.map { it.toDomainModel() }
        ?: emptyList())
    } else {
      Resource.Error(response.errorCode, response.message)
    }

  /**
   * The delivery tiers come back as a component, so they go through the same handler as the shop
   * profile components.
   */
  override fun getDeliveryTiersCost(
    businessId: Long,
    latitude: Double,
    longitude: Double
  ): Single<Resource<*>> =
    service.getDeliveryTiersCost(
      ApiDeliveryTiersRequest.generateRequest(businessId, latitude, longitude)
    ).map { handleComponentsResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }

  override fun getSearchResults(
    term: String,
    businessId: Long,
    latitude: Double?,
    longitude: Double?
  ): Single<Resource<*>> =
    service.getSearchResults(businessId, term, latitude, longitude)
      .map { handleSearchResultsResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }

  /**
   * Deletes the stored cart of the given shop
   */
  override fun deleteCart(businessId: Long): Single<Resource<*>> =
    service.deleteCart(ApiCartRequest(businessId)).handleBaseResponse()

  override fun getConsentComponent(consent: String): Single<Resource<*>> =
    service.getConsentComponent(ApiConsentRequest.generateRequest(consent))
      .map { handleConsentResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }

  private fun handleConsentResponse(response: ComponentResponse): Resource<*> {
    return if (response.isSuccess) {

      // Only a LabelTextComponent is accepted here; any other component type is treated like
      // missing data and becomes "error_empty_data".
      val component = when (val t = response.data?.toDomainComponent()) {
        is LabelTextComponent -> t
        else -> null
      }

      when (component != null) {
        true -> Resource.Success(data = component)
        false -> Resource.Error("error_empty_data")
      }

    } else {
      Resource.Error<Nothing>(response.errorCode, response.message)
    }
  }

  override fun getReminders(cart: Order): Single<Resource<*>> =
    service.getReminders(cart)
      .map { handleRemindersResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }

  /**
   * The return type is Resource<AutocompleteResult>, so Resource.Error is inferred for that type
   * instead of needing Nothing.
   */
  override fun getSearchAutocompleteResults(term: String, businessId: Long): Single<Resource<AutocompleteResult>> =
    service
      .getSearchAutocompleteResults(businessId, term)
      .map { handleSearchAutocompleteResultsResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error("error_empty_data") }

  /**
   * The caller passes the full URL, and the service fetches the catalog from it.
   */
  override fun getCatalog(url: String): Single<Resource<*>> {
    return service
      .getCatalog(url)
      .map { handleCatalogResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }
  }

  override fun getShopProfileHeaderComponents(
    cart: Order,
    latitude: String?
  ): Single<Resource<*>> =
    service
      .getShopProfileHeaderComponents(
        request = ApiShopProfileHeaderRequest.generateRequest(
          cart,
          latitude
        )
      )
      .map { handleComponentsResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }

  /**
   * Calls the same endpoint as the header request, but with a null latitude and the
   * SHOP_PROFILE_BOTTOM view.
   */
  override fun getShopProfileBottomComponents(cart: Order): Single<Resource<*>> {
    return service
      .getShopProfileHeaderComponents(
        request = ApiShopProfileHeaderRequest.generateRequest(
          cart,
          null,
          ApiShopProfileHeaderRequest.ProfileHeaderView.SHOP_PROFILE_BOTTOM
        )
      )
      .map { handleComponentsResponse(it) }
      .subscribeOn(Schedulers.io())
      .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }
  }

  /**
   * There is no isSuccess check and no onErrorReturn, so service errors and the missing-cart error
   * both reach the subscriber as stream errors.
   */
  override fun getStoredCart(businessId: Long): Single<StoredCart> {
    return service
      .getStoredCart(ApiCartRequest(businessId))
      .flatMap { response ->
        val cartModel = response
          .data
          ?.carts
          ?.firstOrNull()

        when {
          cartModel != null -> {
            val productList = ArrayList<CartProduct>()
            val offersList = ArrayList<CartOffer>()

            // Items are split by runtime type into products and offers; items of any other type
            // are dropped, and a null items list gives two empty lists.
            cartModel.items?.forEach { item ->
              when (item) {
                is api4.ApiCartProduct -> productList.add(item.toCartProduct())
                is api4.ApiCartOffer -> offersList.add(item.toCartOffer())
              }
            }

            // A cart with no updatedAt gets the current time as its timestamp, and a missing
            // metadata flag means no confirmation drawer.
            Single.just(
              StoredCart(
                products = productList,
                offers = offersList,
                timestamp = cartModel.updatedAt ?: System.currentTimeMillis(),
                showConfirmationDrawer = cartModel.metadata?.showConfirmationDrawer ?: false
              )
            )
          }

          else -> {
            // For example, if businessId is 42 and carts is empty, the Single fails with "There
            // are no stored carts for shop with id: 42".
            Single.error(IllegalStateException("There are no stored carts for shop with id: $businessId"))
          }
        }
      }
      .subscribeOn(Schedulers.io())
  }
}
