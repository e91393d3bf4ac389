package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number;

import app.lifecycle.Detachable;
import country.code.CountryCode;
import com.bribenor.domain.usecase.user.UserUseCase;
import resource.Resource;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The add-mobile screen's data side: the user's phone and its update, a phone validity check,
 * country codes fetched or cached, and the selected code. detach hands this instance to
 * Detachable.DetachHelper.
 */
public interface AddMobileInteractor extends Detachable {

    String getUserPhoneWithoutPrefix();

    void postScreenLoadedEvent(String mobile);

    @Override
    default void detach() {

        // Delegates to the shared helper.
        Detachable.DetachHelper.detach(this);

    }

    Single<UserUseCase.UserUpdateResult> updateUserPhone(String phone);

    boolean canUpdatePhone(String phone);

    Single<Resource<CountryCode>> fetchAndFindUserCountryCode();

    List<CountryCode> getCachedCountryCodes();

    void setSelectedCountryCode(CountryCode item);

    abstract class AddMobileInteractorHelper {

        @SuppressWarnings("unused")
        public static void detach(AddMobileInteractor instance) {
            // Same call as the default detach, taking the instance as an argument.
            Detachable.DetachHelper.detach(instance);
        }
    }

}
