package gr.bribenor.com.clickdelivery.domain.usecase.order;

import common.OrderBundle;

import gr.bribenor.com.clickdelivery.data.model.Order;
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import product.Product;

import offer.Offer;

public interface ReorderUseCase {
    Single<OrderBundle> getReorderWithProductsAndOffers(long orderId);

    /**
     * The coordinates are boxed Double, so callers may pass null for either one.
     */
    Single<ReorderResponse> getReorder(long orderId, Double fromLatitude, Double fromLongitude);

    Single<OrderBundle> getProductsAndOffersForReorder(Order reorder);

    /**
     * This returns void, so its result can only show up through the objects passed in or through
     * other state.
     */
    void buildReorder(Order order, Map<String, Product> productMap, Map<Long, Offer> offerMap);
}
