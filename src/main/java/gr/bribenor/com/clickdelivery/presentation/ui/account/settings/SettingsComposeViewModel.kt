/*
 * Builds the Settings screen's entry list once, when the view model is created, and reacts to a
 * language change. The list is published through a replaying processor exposed by UiState.
 * onLanguageChanged posts a tracking event, then starts a provisioning refresh, then reloads the
 * cart's selected address. The two reloads run asynchronously, are observed on the main thread and
 * are added to the shared disposables. If the address reload fails or finds nothing, the selection
 * is cleared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.content.Context

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.global.GlobalState
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.DrawerCategory.*
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.LanguageChangedEvent
import gr.bribenor.com.clickdelivery.utils.VersionUtils

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase

import logging.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.BehaviorProcessor

import jo.DrawerItem

import org.greenrobot.eventbus.EventBus

import address.Address

class SettingsComposeViewModel(
    private val configurationUseCase: ConfigurationUseCase,
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
) : BaseViewModel() {

    private val itemsEmitter = BehaviorProcessor.create<List<DrawerItem>>()
    override val uiState: UiState = UiState(
        itemsFlowable = itemsEmitter
    )

    init {
        itemsEmitter.onNext(getItems())
    }

    private fun getItems(): List<DrawerItem> {

        val drawerItems = mutableListOf(
            DrawerItem(
                R.drawable.ic_about_lanquage,
                R.string.settings_selected_language,
                CHANGE_LANGUAGE
            )
        )

        // Both the dark theme check and the haptic check use API level Q. Older devices get two
        // entries (language, cookies), and newer ones get four in the order language, dark theme,
        // haptic feedback, cookies.
        val addDarkThemeDrawerItem = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
        if (addDarkThemeDrawerItem) {
            drawerItems.add(DrawerItem(R.drawable.ic_adjust_solid, R.string.drawer_dark_theme, DARK_THEME))
        }

        val showHaptic = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
        if (showHaptic) {
            drawerItems.add(DrawerItem(R.drawable.ic_haptic_feedback, R.string.drawer_haptic_feedback, HAPTIC_FEEDBACK))
        }

        drawerItems.add(DrawerItem(R.drawable.ic_drawer_cookies, R.string.drawer_cookies, COOKIES))

        return drawerItems
    }

    /**
     * Called for both failure paths. The error defaults to null for the case where the lookup
     * succeeds but returns no address, so the log entry then has no throwable.
     */
    private fun handleAddressRefreshError(addressId: Long?, error: Throwable? = null) {
        setSelectedAddress(null)
        Logger.error(error, "Could not refresh address with id: $addressId")
    }

    private fun postTrackingEvent() {
        // The language is read from GlobalState when this is called, so the event carries whatever
        // value it holds at that moment.
        eventBus.post(LanguageChangedEvent(language = GlobalState.instance.language?.value))
    }

    private fun refreshProvisioning() {
        // The update call runs before the fetch is subscribed. Both result callbacks only log;
        // nothing is stored here.
        configurationUseCase.updateProvisioning(null)

        configurationUseCase.getProvisioning()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    Logger.log("Provisioning updated")
                },
                onError = {
                    Logger.log("Provisioning update failed, msg : ${it.message}")
                }
            )
            .addTo(disposables)
    }

    private fun refreshSelectedAddress() {
        val selectedAddressId = cartUseCase.selectedAddress()?.id
        // A null id counts as 0, so a missing selection or an id of 0 or below skips the lookup.
        // An id of 42 triggers the fetch.
        if ((selectedAddressId ?: 0L) > 0L) {
            addressUseCase.getAddressById(selectedAddressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        val address = it.data as Address?
                        if (address != null) {
                            setSelectedAddress(address)
                        } else {
                            // A successful response with no address is treated like an error, and
                            // the selection is cleared.
                            handleAddressRefreshError(selectedAddressId)
                        }
                    },
                    onError = { handleAddressRefreshError(selectedAddressId, it) }
                )
                .addTo(disposables)
        }
    }

    private fun setSelectedAddress(address: Address?) {
        cartUseCase.setSelectedAddress(address)
    }


    /**
     * Delegates to VersionUtils with the caller's Context; the view model keeps no Context itself.
     */
    fun getVersionText(context: Context): String = VersionUtils.getVersionDescription(context)

    fun onLanguageChanged() {
        // The tracking event is posted first, synchronously; the provisioning and address
        // refreshes only start their requests and finish later in any order.
        postTrackingEvent()
        refreshProvisioning()
        refreshSelectedAddress()
    }

    data class UiState(
        val itemsFlowable: Flowable<List<DrawerItem>>
    ) : BaseViewModel.UiState
}
