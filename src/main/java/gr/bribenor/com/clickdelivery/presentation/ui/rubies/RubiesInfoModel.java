/*
 * Data contract for the rubies info screen: getRubiesInfo emits the list of ShopRubiesInfo as one
 * RxJava Single, clearSelectedAddress takes no input, and the default detach routes through
 * DefaultImpls to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies;

import app.lifecycle.Detachable;
import io.reactivex.rxjava3.core.Single;
import shop.rubies.ShopRubiesInfo;

import java.util.List;

public interface RubiesInfoModel extends Detachable {

    // Static forwarder to the inherited default detach implementation.
    abstract class DefaultImpls {
        public static void detach(RubiesInfoModel rubiesInfoModel) {
            Detachable.DetachHelper.detach(rubiesInfoModel);
        }
    }

    void clearSelectedAddress();

    @Override
    default void detach() {
        DefaultImpls.detach(this);
    }

    Single<List<ShopRubiesInfo>> getRubiesInfo();
}
