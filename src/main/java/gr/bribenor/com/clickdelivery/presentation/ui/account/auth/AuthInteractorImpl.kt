/*
 * Backs AuthInteractor with domain use cases: each social login calls the matching
 * AuthenticationUseCase method and maps its Resource<User> to a Boolean, logout runs the remote
 * call and then optional cache clearing, and launcher prefetch clears the cart's address before
 * loading. The language prompt reads and writes a first-run flag in DataStorage and compares the
 * system language with defaultLanguage, both language sources being constructor parameters with
 * defaults.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.utils.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import language.Language
import app.optional.Optional
import resource.Resource
import domain.user.User
import domain.user.DomainUserStatistics

class AuthInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val cartUseCase: CartUseCase,
    private val storageRepository: DataStorage,
    private val defaultLanguage: Language = BuildConfig.DEFAULT_LANGUAGE,
    private val localeHelper: LocaleManager = LocaleManager
) : AuthInteractor {

    /**
     * Only a Logout state with clearMediaCacheOnExit set clears caches; every other state does
     * nothing.
     */
    private fun clearMultimediaCaches(action: AuthState) {
        if (action is AuthState.Logout) {
            if (action.clearMediaCacheOnExit) {
                CacheManager.clearMultimediaCaches()
            }
        }
    }

    private fun mapToBoolean(single: Single<Resource<User>>): Single<Boolean> {
        return single.map(UserLoginResultMapper)
    }

    override fun detach() {
        super.detach()
    }

    override fun facebookLogin(authToken: String): Single<Boolean> {
        val single = authenticationUseCase.facebookLogin(authToken)
        return mapToBoolean(single)
    }

    override fun getCurrentUser(): User? {
        return userUseCase.getCurrentUserCached()
    }

    /**
     * Any error becomes Optional.justNull(), so the presenter's login chain, which zips with this
     * Single, does not fail because of statistics.
     */
    override fun getUserStatistics(): Single<Optional<DomainUserStatistics>> {
        val singleRestoreSum = userUseCase.getUserStatistics()
        return singleRestoreSum
            .map(UserStatisticsMapper)
            .onErrorReturn { Optional.justNull() }
    }

    override fun googleLogin(authToken: String): Single<Boolean> {
        val single = authenticationUseCase.googleLogin(authToken)
        return mapToBoolean(single)
    }

    override fun huaweiLogin(authCode: String): Single<Boolean> {
        val single = authenticationUseCase.huaweiLogin(authCode)
        return mapToBoolean(single)
    }

    /**
     * doAfterTerminate runs after completion and after error alike, so caches are cleared even
     * when the remote logout fails.
     */
    override fun logout(action: AuthState): Completable {
        return authenticationUseCase.logoutRemote()
            .doAfterTerminate { clearMultimediaCaches(action) }
    }

    /**
     * The address reset runs as soon as this method is called, before anyone subscribes to the
     * returned Single.
     */
    override fun prefetchDataForLauncher(): Single<LauncherUseCase.LauncherNavigation> {
        // Clear the selected address before loading the launcher data
        cartUseCase.setSelectedAddress(null)

        return launcherUseCase.getLauncherData(true, true)
    }

    override fun resetUser() {
        // Reset the logged in user
        userUseCase.setCurrentUser(null)
    }

    override fun shouldPromptLanguageSelection(): Single<Language> {
        // Runs lazily on subscription, and an error means no prompt. Example: a first run whose
        // system language differs from defaultLanguage emits that language; any later run throws
        // at the first-run check.
        return Single.fromCallable {
            // A missing stored value counts as a first run.
            var isFirstRun = storageRepository
                .loadBooleanData("pref_key_first_run", true) ?: true

            val systemLanguage = localeHelper.systemLanguage

            // Only prompt for language selection on the first run.
            if (isFirstRun.not()) {
                throw RuntimeException("No need to prompt user to change language")
            }

            // Change first run flag.
            storageRepository.saveBooleanData("pref_key_first_run", false)

            // The flag is already cleared here, so a first run whose system language is null or
            // equals defaultLanguage also never prompts later.
            if (systemLanguage != null && systemLanguage != defaultLanguage) {
                systemLanguage
            } else {
                throw RuntimeException("No need to prompt user to change language")
            }
        }
    }
}
