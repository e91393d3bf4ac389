/*
 * Switches the app language from the shop info screen. It opens a language drawer, and when a
 * language other than the current session language is chosen, it applies the localized context and
 * drops cached components and addresses. It then reloads provisioning and, for logged-in users,
 * the address list and selected address, combining both with a zip. On success or error alike, it
 * finishes the host activity with a result, relaunches it with its own intent and posts a language
 * selection event. It attaches and detaches itself by observing the host activity's lifecycle, and
 * disposes any pending reload on destroy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.optional.Optional
import presenter.BasePresenter
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey.ADDRESSES
import com.bribenor.domain.cache.CacheStore.CacheKey.COMPONENTS
import com.bribenor.domain.repository.UserSession
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.tracker.LanguageSelectionEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import language.Language
import logging.Logger
import reminders.Provisioning

class LanguageChangePresenter(
        observer: ShopInfoView,
        private val appState: SessionManager,
        private val memoryCache: CacheStore,
        private val configurationUseCase: ConfigurationUseCase,
        private val addressUseCase: AddressUseCase,
        private val cartUseCase: CartUseCase,
        private val userManagerRepository: UserSession,
        private val eventBus: EventBus
) : BasePresenter<ShopInfoView>(observer), LifecycleEventObserver {

    /**
     * Holds the one in-flight reload; starting a new reload disposes the previous one, and
     * ON_DESTROY disposes it too.
     */
    private var dataDisposable: Disposable? = null

    init {
        // Registering here is what lets onStateChanged attach on ON_CREATE and detach on
        // ON_DESTROY; if the view has no activity at construction, no lifecycle events arrive.
        observer.fragmentActivity?.lifecycle?.addObserver(this)
    }

    private fun emitLanguageChangedEvent(languageCode: String) {
        eventBus.post(LanguageSelectionEvent(languageCode))
    }

    private fun emitRefreshEvents(languageCode: String) {
        // The activity is finished and relaunched before the language event is posted, on both the
        // success and the error path.
        refreshFragmentActivity()
        emitLanguageChangedEvent(languageCode)
    }

    /**
     * Refresh address listing and selected address
     */
    private fun getAddressObservable(): Single<Unit> {
        return if (userManagerRepository.isLoggedIn()) {
            addressUseCase.getAddressList().flatMap { addresses ->
                memoryCache.set(ADDRESSES, addresses)
                val address = cartUseCase.selectedAddress()
                // Only a selected address with an id above zero is fetched again; an id of 0 or
                // below, or no selected address, skips the fetch and the chain ends with Unit.
                if (address?.id != null && address.id?.toLong()!! > 0) {
                    return@flatMap addressUseCase.getAddressById(address.id!!.toLong())
                        .doOnSuccess { selectedAddress ->
                            cartUseCase.setSelectedAddress(selectedAddress.data)
                        }
                        .flatMap {
                            // Maps the fetched address to Unit so every branch yields Single<Unit>
                            // for the zip.
                            Single.just(Unit)
                        }
                }

                Single.just(Unit)
            }
        } else {
            Single.just(Unit)
        }
    }

    private fun getProvisioningObservable(language: Language): Single<Optional<Provisioning?>> {
        return configurationUseCase
            .getProvisioning()
            .map { Optional<Provisioning?>(it.data as? Provisioning) }
            .doOnSubscribe {
                // Runs at subscription, before the provisioning request: the session language is
                // switched and the use case's provisioning is cleared first.
                appState.language = language
                configurationUseCase.updateProvisioning(null)
            }
    }

    private fun refreshFragmentActivity() {
        reference?.let {
            it.fragmentActivity?.let { activity ->
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("arg_language_changed", true)
                })
                activity.finish()

                // apply changes the activity's own intent, so the relaunch carries these extras:
                // no transition, and a language-changed flag.
                activity.intent.apply {
                    putExtra("arg_has_transition", false)
                    putExtra("arg_language_changed", true)
                }.also { intent ->
                    activity.startActivity(intent)
                }
            }
        }
    }

    private fun resetSession() {
        memoryCache.remove(COMPONENTS)
        memoryCache.remove(ADDRESSES)
    }

    /**
     * Uses the attached fragment's child manager when there is one, else the activity's manager;
     * if neither exists, no drawer is shown.
     */
    fun onLanguageClicked(about: Boolean = true) {
        (reference?.attachedFragment?.childFragmentManager
            ?: reference?.fragmentActivity?.supportFragmentManager)?.let {
            val changeDrawer = LanguageChangeDrawer.newInstance(about)
            changeDrawer.show(it, changeDrawer.tag)
        }
    }

    fun onLanguageSelected(language: Language?) {
        // A null language, the language already in the session, or a view without an activity all
        // lead to no change.
        language ?: return

        reference?.fragmentActivity?.let { activity ->
            if (language == appState.language) return

            LocaleManager.applyLocalizedContext(activity)
            // The caches are cleared before the reload starts, so the old components and addresses
            // are not reused under the new language.
            resetSession()
            refreshProvisioningAndAddresses(language)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                reference?.let { attach(it) }
            }
            Lifecycle.Event.ON_DESTROY -> {
                dataDisposable?.dispose()
                // The reload is disposed before detaching, so none of its callbacks reach a
                // detached view.
                if (reference != null) detach()
            }
            else -> {
            }
        }
    }

    /**
     * Refresh provisioning and addresses. When both succeed or an error occurs, refresh the
     * fragment activity and let it re-create
     */
    fun refreshProvisioningAndAddresses(language: Language) {
        // zip emits only when both sources succeed; an error from either goes to onError, which
        // still relaunches the activity.
        getProvisioningObservable(language).zipWith(
            getAddressObservable(),
            BiFunction<Optional<Provisioning?>, Unit, Optional<Provisioning?>> { provisioning, _ ->
                provisioning
            }
        ).also {
            // Cancels any earlier reload so that only the latest language choice completes.
            dataDisposable?.dispose()
            dataDisposable = it.subscribeBy(
                onError = { error ->
                    emitRefreshEvents(language.value)
                    Logger.logError(error, "Could not refresh provisioning and addressed upon language [${language.value}] change")
                },
                onSuccess = { provisioning ->
                    provisioning.value?.let {
                        Logger.logInfo("Provisioning for language [${language.value}] is refreshed")
                        // Only a non-empty result replaces the session provisioning; an empty one
                        // leaves appState.provisioning unchanged.
                        appState.provisioning = it
                    }
                    emitRefreshEvents(language.value)
                }
            )
        }
    }
}
