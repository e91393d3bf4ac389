/*
 * Declares what the explore-shops presenter reads from and asks of the data side: the selected
 * address, address lists, tooltip and refresh checks, order status and tracking events. Its
 * default detach passes the instance to a static helper, which forwards to
 * Detachable.DetachHelper, so implementations need not write detach themselves.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops;

import app.order.domain.OrderStatus;
import kotlin.Pair;

import app.cart4.Cart;
import app.lifecycle.Detachable;
import domain.user.DomainUserStatistics;
import address.Address;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Interactor for explore shops. The presenter reads the selected and current-location addresses and
 * tooltip state from it, and hands it events to post.
 */
public interface ExploreShopsInteractor extends Detachable {
    @Override
    default void detach() {
        ExploreShopsInteractorHelper.detach(this);
    }

    void clearAddressTooltip();

    void clearCurrentLocationAddress();

    boolean hasLocationPermission();

    void setSelectedAddress(Address address);

    Address getSelectedAddress();

    Single<List<Address>> fetchAddresses();

    Single<List<Address>> getAddresses();

    boolean hasChangedAddress();

    Single<Boolean> shouldShowChangeAddressTooltip();

    Address getCurrentLocationAddress();

    void saveAskedGrantedPermission();

    boolean timeHasPassed();

    void clearAddressChangeTooltip();

    void pausedActivity();

    Flowable<Pair<OrderStatus, DomainUserStatistics>> getOrderStateObservable(long orderId);

    void postAddressEditEvent(Address address);

    void postPendingTrackingEvents(long cartIdPendingTracking, Cart cartPendingTracking, DomainUserStatistics userStatistics);

    /**
     * A static holder gives the default method a named place to call Detachable.DetachHelper from.
     */
    public abstract static class ExploreShopsInteractorHelper {
        public static void detach(ExploreShopsInteractor exploreShopsInteractor) {
            Detachable.DetachHelper.detach(exploreShopsInteractor);
        }
    }
}
