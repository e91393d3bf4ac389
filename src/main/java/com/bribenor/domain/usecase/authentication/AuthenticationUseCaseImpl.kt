/*
 * Turns the repository's authentication calls into session state. Each login or register result
 * goes through saveUserAndCredentials, which, on success only, stores the user in the session and
 * persists the credential that was used under its own storage key. Password and OTP calls mostly
 * pass through, except that a successful OTP check marks the session user as verified. There are
 * two teardown paths: resetLoginData clears credentials, stored cart attributes, the user and the
 * cart, while logoutLocal also clears caches, addresses, order products and launcher state.
 */
package com.bribenor.domain.usecase.authentication

import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AddressRepository
import com.bribenor.domain.repository.AuthRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.LauncherStateRepository
import com.bribenor.domain.repository.SessionRepository
import com.bribenor.domain.repository.UserSession
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import resource.Resource
import domain.user.User

class AuthenticationUseCaseImpl(
    private val authenticationRepository: AuthRepository,
    private val memoryCache: CacheStore,
    private val storageRepository: DataStorage,
    private val cartManagerRepository: SessionRepository,
    private val userManagerRepository: UserSession,
    private val jalnetecManagerRepository: LauncherStateRepository,
    private val cartUseCase: CartUseCase,
    private val addressRepository: AddressRepository
) : AuthenticationUseCase {

    override fun login(email: String?, password: String?): Single<Resource<User>> =
        saveUserAndCredentials(
            authenticationRepository.login(email, password),
            Credentials.LoginCredentials(email, password)
        )

    override fun googleLogin(token: String?): Single<Resource<User>> =
        saveUserAndCredentials(
            authenticationRepository.googleLogin(token),
            Credentials.GoogleCredentials(token)
        )

    override fun huaweiLogin(token: String?): Single<Resource<User>> =
        saveUserAndCredentials(
            authenticationRepository.huaweiLogin(token),
            Credentials.HuwaeiCredentials(token)
        )

    override fun facebookLogin(token: String?): Single<Resource<User>> =
        saveUserAndCredentials(
            authenticationRepository.facebookLogin(token),
            Credentials.FacebookCredentials(token)
        )

    /**
     * Registration saves email and password as LoginCredentials, so the result is stored just like
     * an email login; the repeat fields and profile data are only sent to the repository.
     */
    override fun register(
        email: String,
        emailRepeat: String,
        password: String,
        passwordRepeat: String,
        username: String,
        firstName: String,
        lastName: String,
        dateOfBirth: String?,
    ): Single<Resource<User>> =
        saveUserAndCredentials(
            authenticationRepository.register(
                email, emailRepeat, password, passwordRepeat, username, firstName, lastName, dateOfBirth
            ),
            Credentials.LoginCredentials(email, password)
        )

    override fun remindPassword(email: String): Single<Resource<Boolean>> =
        authenticationRepository.remindPassword(email)

    override fun changePassword(oldPassword: String, newPassword: String): Single<Resource<*>> =
        authenticationRepository.changePassword(oldPassword, newPassword)

    override fun resetPassword(token: String, newPassword: String): Single<Resource<*>> =
        authenticationRepository.resetPassword(token, newPassword)


    override fun verifyOTP(otpCode: String): Single<Resource<*>> =
        authenticationRepository
            .verifyOTP(otpCode)
            .map {
                // Only a Success whose data is exactly true marks the user as verified; a false or
                // null payload leaves the session untouched. The flag is written back with
                // setUser, and if there is no session user nothing happens.
                if (it is Resource.Success && it.data == true) {
                    userManagerRepository.getUser()?.let { user ->
                        user.verified = true
                        userManagerRepository.setUser(user)
                    }
                }
                it
            }

    override fun triggerOTP(): Single<Resource<*>> =
        authenticationRepository.triggerOTP()

    override fun magicLinkLogin(token: String?, resetDataOnError: Boolean): Single<Resource<User>> =
        saveUserAndCredentials(
            authenticationRepository.magicLinkLogin(token),
            Credentials.MagicLinkCredentials(token)
        )
            .map {
                // With resetDataOnError set, both an Error resource and a failed stream wipe login
                // data. On a failed stream, saveUserAndCredentials has already set the user to
                // null before this runs.
                if (resetDataOnError && it is Resource.Error) {
                    resetLoginData()
                }
                it
            }
            .doOnError {
                if (resetDataOnError) {
                    resetLoginData()
                }
            }

    override fun isLoggedIn() = userManagerRepository.isLoggedIn()

    override fun isVerified() = userManagerRepository.isVerified()

    /**
     * This is a subset of logoutLocal: the component and address caches, stored addresses, order
     * products and launcher state survive it.
     */
    override fun resetLoginData() {
        storageRepository.clearUserCredentials()
        cartManagerRepository.resetStoredAttributes()
        userManagerRepository.logOutUser()
        cartManagerRepository.reset(true)
    }

    override fun logoutRemote(): Completable =
        authenticationRepository
            .logout()
            .onErrorReturn { Resource.Error<Nothing>("error_empty_data") }
            .map { logoutLocal() }
            .ignoreElement()


    override fun logoutLocal() {
        storageRepository.clearUserCredentials()
        cartManagerRepository.resetStoredAttributes()
        userManagerRepository.logOutUser()
        // Only these two cache keys are dropped; any other CacheStore entries outlive the logout.
        memoryCache.remove(CacheStore.CacheKey.COMPONENTS)
        memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
        addressRepository.clearAddresses()
        cartUseCase.clearOrderProducts()
        cartManagerRepository.reset(true)
        jalnetecManagerRepository.clear()
    }

    private fun saveUserAndCredentials(single: Single<Resource<User>>, credentials: Credentials)
            : Single<Resource<User>> {
        return single
            .map {
                // Non-success resources are returned unchanged, and neither the session nor
                // storage is touched.
                if (it !is Resource.Success) return@map it
                userManagerRepository.setUser(it.data)
                // Stored credentials are cleared before saving, so only the method just used
                // remains. For example, an email login after a Google login removes the saved
                // Google token.
                storageRepository.clearUserCredentials()

                // The when covers every subclass of the sealed Credentials, so adding a subclass
                // requires a new branch here.
                when (credentials) {
                    is Credentials.LoginCredentials -> {
                        saveStringToStorage("pref_key_user_email", credentials.email)
                        saveStringToStorage("pref_key_user_password", credentials.password)
                    }
                    is Credentials.FacebookCredentials ->
                        saveStringToStorage("pref_key_fb_token", credentials.token)
                    is Credentials.GoogleCredentials ->
                        saveStringToStorage("pref_key_google_token", credentials.token)
                    is Credentials.HuwaeiCredentials ->
                        saveStringToStorage("pref_key_huawei_token", credentials.token)
                    is Credentials.MagicLinkCredentials ->
                        saveStringToStorage("pref_key_magic_link_token", credentials.token)
                }
                it
            }
            .doOnError { userManagerRepository.setUser(null) }

    }

    private fun saveStringToStorage(key: String, value: String?) {
        // A null value removes the key rather than saving it. For example, googleLogin(null) that
        // succeeds leaves no Google token stored.
        if (value != null) {
            storageRepository.saveStringData(key, value)
        } else {
            storageRepository.removeData(key)
        }
    }

    /**
     * Holds the input of each login method, so saveUserAndCredentials can choose the storage keys;
     * the fields are nullable because the public login methods accept nulls.
     */
    private sealed class Credentials {
        data class LoginCredentials(val email: String?, val password: String?) : Credentials()
        data class GoogleCredentials(val token: String?) : Credentials()
        data class HuwaeiCredentials(val token: String?) : Credentials()
        data class MagicLinkCredentials(val token: String?) : Credentials()
        data class FacebookCredentials(val token: String?) : Credentials()
    }
}
