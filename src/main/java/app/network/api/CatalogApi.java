/*
 * Declares Retrofit catalog endpoints, each returning an RxJava Single that yields one parsed
 * response or an error.
 */
package app.network.api;

import api.request.ApiProductBottomRequest;

import app.api.ApiDataWrapperResponse;
import app.api.ApiSingleResponse;
import app.api.ComponentResponse;
import app.api.ItemPriceResponse;
import app.cart3.CartProduct;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CatalogApi {
    @GET("/v3/shops/catalog/offer")
    Single<ApiSingleResponse> getOffer(@Query("shop_id") final Long shopId,
                                       @Query("offer_id") final Long offerId);

    /**
     * Retrofit omits any query parameter whose value is null, so shopId, itemCode, slug and
     * offerLine can each be left out of the request.
     */
    @GET("/v4/shops/catalog/product")
    Single<ApiDataWrapperResponse> getProduct(@Query("shop_id") final Long shopId,
                                              @Query("item_code") final String itemCode,
                                              @Query("slug") final String slug,
                                              @Query("offer_line") final Long offerLine);

    /**
     * Takes the whole request URL, which Retrofit resolves against the base URL in place of an
     * annotated path.
     */
    @GET
    Single<ApiDataWrapperResponse> getProduct(@Url final String url);

    @POST("/v3/data/components")
    Single<ComponentResponse> getProductBottomComponents(@Body final ApiProductBottomRequest productBottomRequest);

    /**
     * Without a leading slash this path resolves relative to the base URL's path, not its host
     * root; version=5 is fixed in the path.
     */
    @POST("cart/product/price/{id}?version=5")
    Single<ItemPriceResponse> calculatePrice(
            @Path("id") final Long offerLine,
            @Body List<CartProduct> cartProducts
    );
}
