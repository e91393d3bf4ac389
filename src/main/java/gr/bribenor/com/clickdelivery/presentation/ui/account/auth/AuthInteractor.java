/*
 * Contract between the auth presenter and the domain layer: each social login resolves to a
 * Single<Boolean>, statistics arrive wrapped in an Optional, and logout takes the AuthState so the
 * implementation can act on it. Reading and resetting the cached user are synchronous; the rest is
 * Rx. detach defaults to Detachable.DetachHelper through DefaultImpls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth;

import com.bribenor.domain.usecase.LauncherUseCase;

import app.lifecycle.Detachable;
import app.optional.Optional;
import domain.user.DomainUserStatistics;
import domain.user.User;
import language.Language;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface AuthInteractor extends Detachable {
  Single<Boolean> facebookLogin(String token);

  User getCurrentUser();

  void resetUser();

  Single<Optional<DomainUserStatistics>> getUserStatistics();

  Completable logout(AuthState authState);

  Single<Boolean> googleLogin(String token);

  Single<Boolean> huaweiLogin(String token);

  @Override
  default void detach() {
    DefaultImpls.detach(this);
  }

  Single<LauncherUseCase.LauncherNavigation> prefetchDataForLauncher();

  Single<Language> shouldPromptLanguageSelection();

  abstract class DefaultImpls {
    public static void detach(AuthInteractor interactor) {
      Detachable.DetachHelper.detach(interactor);
    }
  }
}
