/*
 * Handles switching the app language. It shows a language drawer, and when a different language is
 * picked it applies the localized context, clears cached components and addresses, and reloads
 * provisioning and addresses in parallel. Whether that reload succeeds or fails, the hosting
 * activity is then restarted and a LanguageChangedEvent is posted on the EventBus. The delegate
 * observes the activity lifecycle: it attaches its observer on ON_CREATE and, on ON_DESTROY,
 * disposes the running reload and detaches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bm.Provisioning
import bq.ReferenceDelegate
import com.bribenor.domain.cache.MemoryCache
import com.bribenor.domain.repository.UserManagerRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import logging.Logger
import gr.bribenor.com.clickdelivery.Language
import gr.bribenor.com.clickdelivery.presentation.global.AppState
import gr.bribenor.com.clickdelivery.presentation.helper.LocalizationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.account.language.LanguageChangeDrawer
import gr.bribenor.com.clickdelivery.tracker.LanguageChangedEvent
import im.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus

class LanguageDelegate(
    observer: Observer,
    private val appState: AppState,
    private val memoryCache: MemoryCache,
    private val configurationUseCase: ConfigurationUseCase,
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val userManagerRepository: UserManagerRepository,
    private val eventBus: EventBus
) : ReferenceDelegate(observer), LifecycleEventObserver {

    /**
     * Holds the current reload subscription; it is replaced on each reload and disposed on
     * ON_DESTROY.
     */
    private var dataDisposable: Disposable? = null

    init {
        // If the observer has no activity yet, no lifecycle events arrive, so attach and detach
        // never run.
        observer.fragmentActivity?.lifecycle?.addObserver(this)
    }

    private fun emitLanguageChangedEvent(languageValue: String) {
        eventBus.post(LanguageChangedEvent(newLanguage = languageValue))
    }

    private fun emitRefreshEvents(languageValue: String) {
        // The activity restart is triggered before the event is posted.
        refreshFragmentActivity()
        emitLanguageChangedEvent(languageValue)
    }

    /**
     * A logged-in user gets the address list stored in the cache, and the selected address is
     * re-fetched only when its id is positive. For example, an id of 0 or null, or a guest user,
     * resolves straight to Unit with no fetch.
     */
    private fun getAddressObservable(): Single<Unit> {
        return if (userManagerRepository.isLoggedIn()) {
            addressUseCase.addressList.flatMap { addressList ->
                 memoryCache[MemoryCache.Key.ADDRESSES] = addressList
                 val selectedAddress = cartUseCase.selectedAddress()
                 val addressId = selectedAddress?.id
                 if (addressId != null && addressId > 0L) {
                     addressUseCase.getAddressById(id = addressId).doOnSuccess { addressResponse ->
                         cartUseCase.setSelectedAddress(addressResponse.data)
                     }.flatMap {
                         Single.just(Unit)
                     }
                 } else {
                     Single.just(Unit)
                 }
            }
        } else {
            Single.just(Unit)
        }
    }

    private fun getProvisioningObservable(language: Language): Single<Optional<Provisioning>> {
        return configurationUseCase.getProvisioning().map {
            Optional(it.data)
        }.doOnSubscribe {
            // This runs on subscription, before the request, so the language is switched and
            // provisioning cleared even if the request later fails.
            appState.language = language
            configurationUseCase.updateProvisioning(null)
        }
    }

    // Restarts the hosting activity so the new language takes effect
    private fun refreshFragmentActivity() {
        (reference as Observer?)?.fragmentActivity?.let { activity ->
            Intent().also { result ->
                result.putExtra("arg_language_changed", true)
                // The result flags the language change to whichever activity started this one; the
                // activity then relaunches itself from its own intent, without a transition, and
                // finishes.
                activity.setResult(Activity.RESULT_OK, result)
            }

            activity.intent.also { intent ->
                intent.putExtra("arg_has_transition", false)
                intent.putExtra("arg_language_changed", true)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    private fun resetSession() {
        // Only these two keys are cleared; other cache entries survive the language change.
        memoryCache.remove(MemoryCache.Key.COMPONENTS)
        memoryCache.remove(MemoryCache.Key.ADDRESSES)
    }

    fun onLanguageClicked(isFullScreen: Boolean = false) {
        // The fragment's child manager is preferred, then the activity's; if neither exists, no
        // drawer is shown.
        val reference = reference as Observer?

        val fragmentManager = reference?.attachedFragment?.childFragmentManager
            ?: (this.reference as Observer?)?.fragmentActivity?.supportFragmentManager
            ?: return

        val languageChangeDrawer = LanguageChangeDrawer.newInstance(isFullScreen)
        languageChangeDrawer.show(
            fragmentManager,
            languageChangeDrawer.tag
        )
    }

    fun onLanguageSelected(language: Language?) {
        if (language == null) return

        (reference as Observer?)?.fragmentActivity?.also { fragmentActivity ->
            if (language == appState.language) {
                // Picking the current language does nothing, and without an activity the whole
                // change is skipped.
                return
            }
            LocalizationHelper.applyLocalizedContext(fragmentActivity)
            resetSession()
            refreshProvisioningAndAddresses(language)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                (reference as Observer?)?.also { observer ->
                    attach(observer)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                dataDisposable?.dispose()
                (reference as Observer?)?.also {
                    detach()
                }
            }

            else -> {}
        }
    }

    fun refreshProvisioningAndAddresses(language: Language) {
        val provisioningObservable = getProvisioningObservable(language)
        val addressObservable = getAddressObservable()
        // Cancels any earlier reload, so quick repeated selections leave only the latest running.
        dataDisposable?.dispose()
        // Zip waits for both sources and keeps only the provisioning result.
        dataDisposable = Single.zip(provisioningObservable, addressObservable) { provisioning, _ ->
            return@zip provisioning
        }.subscribeBy(
            onError = {
                emitRefreshEvents(languageValue = language.value)
                Logger.error(
                    exception = it, message = "Could not refresh provisioning and addressed upon language [${language.value}] change"
                )
            },
            onSuccess = { provisioning ->
                provisioning.value?.let {
                    // An empty Optional leaves appState.provisioning as it was.
                    Logger.debug("Provisioning for language [${language.value}] is refreshed")
                    appState.provisioning = it
                }
                emitRefreshEvents(language.value)
            }
        )
    }
}
