/*
 * Runs a subscription plan screen: it reads the plans, title, status, mode, tracking and origin
 * from the SavedStateHandle, marks one plan as selected and publishes a UiState flow plus a
 * one-shot UiEvent flow. Card selection loads saved cards through PaymentsApi and records the
 * choice in CartUseCase, so the cart and this screen share the selected card. Proceeding routes by
 * subscription status: it dismisses, updates an existing subscription, or creates a new one with a
 * card token, which may end in a redirect URL for a web view. Analytics events go to the EventBus
 * at load, plan click, coupon actions, attempt, completion and failure.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.action.ScreenMode
import app.cart3.BrowserInfo
import app.cart3.PaymentData
import org.greenrobot.eventbus.EventBus
import logging.Logger
import app.payment.CreditCard
import app.payment.PaymentMethod2
import app.payments.PaymentsApi
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackMessage
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.CouponSubscriptionEvent
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionEvent
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionStateEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCompletedEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionFailedEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionOriginEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlanEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.toComposePlanData
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import ui.component.CreditCardComponent
import ui.component.SubscriptionComponent.Plan as SubscriptionPlanInfo
import ui.component.SubscriptionComponent.SubscriptionStatus
import ui.component.SubscriptionComponent.Tracking as SubscriptionTracking

class SubscriptionPlanViewModel(
    private val paymentsUseCase: PaymentsApi,
    private val eventBus: EventBus,
    private val cartUseCase: CartUseCase,
    private val userUseCase: UserUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Benefit and duration of a plan's coupon, copied into the coupon and subscription tracking
     * events.
     */
    data class CouponData(
        val benefit: String,
        val duration: String,
    )

    /**
     * plans holds the same SnapshotStateList instance as _plans, so in-place edits to that list
     * reach the UI without copying the state.
     */
    data class UiState(
        val plans: SnapshotStateList<PlanData> = mutableStateListOf(),
        val title: String = "",
        val subtitle: String? = null,
        val footerLabel: String? = null,
        val ctaText: String = "",
        val selectedCreditCard: CreditCard? = null,
        val showPaymentMethod: Boolean = false,
        val showCouponSelection: Boolean = false,
        val isFormValid: Boolean = false,
        val couponCode: String? = null,
        val snackMessage: SnackMessage? = null,
    )

    /**
     * Equality is structural, so onPlanClicked finds a plan by value; a copy whose isSelected
     * differs from the list entry will not match.
     */
    data class PlanData(
        val description: String?,
        val id: String,
        val price: String,
        val priceWithoutDiscount: String,
        val period: String,
        val label: String,
        val ctaText: String,
        val badgeLabel: String?,
        val isSelected: Boolean,
        val footerLabel: String?,
        val subscriptionType: String?,
        val couponData: CouponData? = null,
    ) {
        /**
         * Case-insensitive match, so "Yearly" and "YEARLY" both count; a null type gives false.
         */
        fun isYearlyPlan(): Boolean =
            subscriptionType?.equals("yearly", ignoreCase = true) == true
    }

    /**
     * Sent through a MutableSharedFlow with no replay, so an event emitted while nothing collects
     * is not kept for later collectors.
     */
    sealed interface UiEvent {
        data object Dismiss : UiEvent
        data object Error : UiEvent
        data class HtmlLinkClicked(val url: String?) : UiEvent
        data class Loading(val value: Boolean) : UiEvent
        data class OpenScaWebViewFragment(val url: String) : UiEvent
        data object StartPaymentMethodSelection : UiEvent
        data class SubscriptionCreated(val info: SubscriptionInfo?) : UiEvent
    }

    /**
     * Plan selected when the plans were first loaded; clicks do not change it. It drives coupon
     * visibility and lets isFormValid block a subscriber from re-choosing their current plan.
     */
    private var activePlan: PlanData? = null
    /**
     * Last code accepted by setCoupon; it is sent with both the create and the update request.
     */
    private var couponCode: String? = null

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()
    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    /**
     * Replaced wholesale by setPlans; otherwise edited in place by index.
     */
    private var _plans = mutableStateListOf<PlanData>()
    private var _selectedCreditCard: CreditCard? = null
    /**
     * Recomputed on each read; null when no entry is flagged as selected.
     */
    private val selectedPlan get() = _plans.firstOrNull { it.isSelected }

    /**
     * Falls back to a plain subscription when the argument is absent.
     */
    private var mode: SubscriptionType =
        savedStateHandle["args_subscription_mode"]
            ?: SubscriptionType.SUBSCRIPTION
    private var status: SubscriptionStatus? = savedStateHandle["args_status"]
    private var tracking: SubscriptionTracking? = savedStateHandle["args_tracking"]
    private var eventOrigin: String? = savedStateHandle["args_event_origin"]

    /**
     * Runs only when "args_plans" holds an array of plans; otherwise the state keeps its defaults:
     * no plans, empty title, form invalid.
     */
    init {
        (savedStateHandle.get<Any>("args_plans") as? Array<SubscriptionPlanInfo>)?.let { plans ->
            _plans = plans.map { it.toComposePlanData() }.toMutableStateList()
            // Must run before the state is built, because footerLabel, ctaText, coupon visibility
            // and form validity all read activePlan or selectedPlan.
            setActivePlan()
            _uiState.value = UiState(
                plans = _plans,
                title = savedStateHandle.get<String>("args_title").orEmpty(),
                subtitle = savedStateHandle.get<String>("args_subtitle"),
                footerLabel = activePlan?.footerLabel,
                ctaText = activePlan?.ctaText.orEmpty(),
                showPaymentMethod = supportsPaymentMethod(),
                showCouponSelection = showCouponSelection(),
                isFormValid = isFormValid(),
            )
            // Reports the plan count and types once per load, after the list is final.
            postSubscriptionPlansLoadedEvent()
            // The card lookup only runs when the status needs a payment method and the mode is not
            // re-enrolment.
            if (supportsPaymentMethod() && mode.shouldSelectPaymentMethod()) {
                checkPreselectedPaymentMethod()
            }
        }
    }

    /**
     * Loads the saved cards, keeps only credit-card components and prefers the card whose hashcode
     * equals the cart's saved hash; otherwise it takes the first card. Only that fallback card is
     * written back to the cart, through setSelectedCreditCard. With no cards the selection becomes
     * null. A failure is only logged and leaves the state unchanged.
     */
    private fun checkPreselectedPaymentMethod() {
        viewModelScope.launch {
            paymentsUseCase.getCreditCardsComponentsSuspend(ScreenMode.SUBSCRIPTION.value)
                .onSuccess { components ->
                    val creditCards = components.componentList?.mapNotNull { it as? CreditCardComponent }
                    val preselected = creditCards?.find {
                        it.creditCard.hashcode == cartUseCase.getSelectedPaymentMethodHash()
                    }?.creditCard
                    // The also block is bound to the fallback expression only, so a matched
                    // preselected card is not saved to the cart again.
                    _selectedCreditCard = preselected ?: creditCards?.firstOrNull()?.creditCard.also {
                        it?.let { setSelectedCreditCard(it) }
                    }
                    _uiState.update { state ->
                        state.copy(selectedCreditCard = _selectedCreditCard)
                    }
                }
                .onFailure {
                    Logger.e(it)
                }
        }
    }

    private fun dismiss() {
        viewModelScope.launch { _uiEvent.emit(UiEvent.Dismiss) }
    }

    /**
     * Page name used by the attempted, completed and failed tracking events; any mode other than
     * the two listed uses "subscription_status".
     */
    private fun getPageType(): String = when (mode) {
        SubscriptionType.QUICK_SUBSCRIPTION -> "subscription_quick_status"
        SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> "subscription_reenrollment"
        else -> "subscription_status"
    }

    // Reloads the saved cards to get the selected card's current id; falls back to the id held before the call.
    private suspend fun getRefreshedPaymentToken(shouldRefresh: Boolean): String? {
        val currentId = _selectedCreditCard?.id
        if (shouldRefresh.not()) {
            return currentId
        }

        // onFailure is inline, so this return leaves the whole function; a failed call or a null
        // list both yield the id held before the call.
        val apiCards = paymentsUseCase.getCreditCardsSuspend().onFailure {
            return currentId
        }.getOrThrow() ?: return currentId

        // Cards are matched by hashcode. A match replaces the held card even when its id is null,
        // and in that case the earlier id is returned.
        val selectedCardFromApi = apiCards.find { creditCard ->
            creditCard.hashcode == _selectedCreditCard?.hashcode
        }

        selectedCardFromApi?.let { card ->
            _selectedCreditCard = card
            card.id?.let { return it }
        }

        return currentId
    }

    /**
     * Loading(false) is emitted before Error, so the spinner is hidden before the error is shown.
     */
    private fun handleError() {
        viewModelScope.launch {
            _uiEvent.run {
                UiEvent.Loading(false).let { emit(it) }
                UiEvent.Error.let { emit(it) }
            }
        }
    }

    /**
     * Called with no throwable when the token or the response is missing; the failed event then
     * carries a null description.
     */
    private fun handleSubscriptionError(throwable: Throwable? = null) {
        throwable?.let { Logger.e(it) }
        postSubscriptionFailedEvent(throwable?.message)
        handleError()
    }

    /**
     * For a given card, this compares hashcodes with the held card. For null, it only asks whether
     * any card is held. Example: held hash "a", deleted card hash "a" gives true, so the cards are
     * reloaded.
     */
    private fun hasSelectedCreditCard(creditCard: CreditCard?): Boolean = if (creditCard != null) {
        creditCard.hashcode == _selectedCreditCard?.hashcode
    } else {
        _selectedCreditCard != null
    }

    /**
     * Example: a subscriber with plans "m" and "y", whose active plan is "m", gets false while "m"
     * is selected and true after picking "y". A subscriber with a single plan gets true, and
     * proceeding then just dismisses.
     */
    private fun isFormValid(): Boolean {
        val plan = selectedPlan ?: return false
        return !(status == SubscriptionStatus.SUBSCRIBER && _plans.size > 1 && activePlan?.id == plan.id)
    }

    /**
     * Sent when the coupon entry is opened with no code; it carries the selected plan's type.
     */
    private fun postCouponClickedEvent() {
        val plan = selectedPlan
        eventBus.post(
            PageSubscriptionEvent(
                "subscription_plans",
                plan?.subscriptionType,
                tracking?.subscribedUser,
                status?.value?.lowercase(),
            ),
        )
    }

    /**
     * Uses the same fields as the clicked event, but a different event type.
     */
    private fun postCouponFailedEvent() {
        val plan = selectedPlan
        eventBus.post(
            PageSubscriptionStateEvent(
                "subscription_plans",
                plan?.subscriptionType,
                tracking?.subscribedUser,
                status?.value?.lowercase(),
            ),
        )
    }

    /**
     * Sent only from the completed path, even when the plan has no coupon, in which case benefit
     * and duration are null.
     */
    private fun postCouponSubmittedEvent(
        couponData: CouponData?,
        isUserSubscribed: Boolean,
        planType: String?,
    ) {
        eventBus.post(
            CouponSubscriptionEvent(
                "subscription_plans",
                planType,
                isUserSubscribed,
                status?.value?.lowercase(),
                couponData?.benefit,
                couponData?.duration,
            ),
        )
    }

    /**
     * Skipped entirely when no tracking data was passed in.
     */
    private fun postSubscriptionAttemptedEvent() {
        val tracking = tracking ?: return
        val couponData = selectedPlan?.couponData
        eventBus.post(
            SubscriptionCouponEvent(
                getPageType(),
                eventOrigin,
                tracking.subscriptionType,
                status?.value,
                couponData?.benefit,
                couponData?.duration,
            ),
        )
    }

    /**
     * Takes the plan type and subscribed flag from the server's SubscriptionInfo and the coupon
     * from the currently selected plan.
     */
    private fun postSubscriptionCompletedEvent(subscriptionInfo: SubscriptionInfo?) {
        subscriptionInfo ?: return
        val couponData = selectedPlan?.couponData
        eventBus.post(
            SubscriptionCompletedEvent(
                getPageType(),
                subscriptionInfo.planType,
                subscriptionInfo.isUserSubscribed(),
                subscriptionInfo.startDate,
                subscriptionInfo.endDate,
                subscriptionInfo.state,
                eventOrigin,
                couponData?.benefit,
                couponData?.duration,
            ),
        )
        postCouponSubmittedEvent(
            couponData = couponData,
            isUserSubscribed = subscriptionInfo.isUserSubscribed(),
            planType = subscriptionInfo.planType,
        )
    }

    /**
     * Also skipped without tracking data, so failures then leave no event.
     */
    private fun postSubscriptionFailedEvent(errorDescription: String?) {
        val tracking = tracking ?: return
        val couponData = selectedPlan?.couponData
        eventBus.post(
            SubscriptionFailedEvent(
                getPageType(),
                tracking.subscriptionType,
                tracking.subscribedUser,
                errorDescription,
                status?.value,
                eventOrigin,
                couponData?.benefit,
                couponData?.duration,
            ),
        )
    }

    /**
     * Sent only after a real selection change in onPlanClicked.
     */
    private fun postSubscriptionPlanSelectedEvent(plan: PlanData) {
        eventBus.post(
            SubscriptionOriginEvent(
                plan.subscriptionType,
                tracking?.subscriptionState,
                eventOrigin,
            ),
        )
    }

    private fun postSubscriptionPlansLoadedEvent() {
        // joinToString uses ", " by default and turns a null type into "null". Example: "monthly,
        // yearly".
        val plansText = _plans.joinToString { it.subscriptionType.toString() }
        eventBus.post(
            SubscriptionPlanEvent(
                _plans.size,
                plansText,
                tracking?.subscriptionState,
                eventOrigin,
            ),
        )
    }

    /**
     * Marks the first plan as selected when none is, writing the copy into the list. An empty list
     * leaves activePlan null.
     */
    private fun setActivePlan() {
        if (_plans.isNotEmpty() && _plans.none { it.isSelected }) {
            _plans[0] = _plans[0].copy(isSelected = true)
        }
        activePlan = selectedPlan
    }

    /**
     * Records the card in the cart and then holds it locally, so later cart reads return the same
     * hash.
     */
    private fun setSelectedCreditCard(creditCard: CreditCard) {
        cartUseCase.setSelectedPaymentMethod(
            PaymentMethod2.CREDIT_CARD,
            creditCard.id,
            creditCard.cardNumber,
            creditCard.hashcode,
            true,
        )
        _selectedCreditCard = creditCard
    }

    /**
     * Re-enrolment skips the automatic card lookup at load.
     */
    private fun SubscriptionType.shouldSelectPaymentMethod() = this != SubscriptionType.SUBSCRIPTION_RE_ENROLMENT

    /**
     * The coupon entry is hidden only when the loaded plan is yearly and the user is a subscriber
     * or churning. It reads activePlan, so clicking another plan does not change the outcome.
     */
    private fun showCouponSelection(): Boolean {
        val selectedPlan = activePlan
        return !(
            selectedPlan != null &&
                selectedPlan.isYearlyPlan() &&
                (status == SubscriptionStatus.SUBSCRIBER || status == SubscriptionStatus.CHURNING)
            )
    }

    /**
     * Loading(true) is emitted first. Loading(false) is emitted only on the error paths through
     * handleError. Non-subscribers need a card token and create a subscription; subscribers update
     * theirs with no card.
     */
    fun createSubscription(refreshToken: Boolean) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.Loading(true))

            val planId = selectedPlan?.id

            if (status != SubscriptionStatus.SUBSCRIBER) {
                // No token means no request at all; this is reported as a failure with no
                // throwable.
                val paymentToken = getRefreshedPaymentToken(refreshToken) ?: run {
                    handleSubscriptionError()
                    return@launch
                }
                userUseCase.createSubscriptionSuspend(
                    paymentMethod = PaymentMethod2.CREDIT_CARD,
                    token = paymentToken,
                    paymentData = PaymentData(
                        null,
                        BrowserInfo(System.getProperty("http.agent")),
                    ),
                    planId = planId,
                    couponCode = couponCode,
                ).onSuccess { result ->
                    val redirect = result.redirect
                    val subscriptionInfo = result.subscriptionInfo
                    // A redirect takes priority over subscriptionInfo; when both are missing, it
                    // is reported as a failure.
                    when {
                        redirect != null -> {
                            _uiEvent.emit(UiEvent.OpenScaWebViewFragment(redirect))
                        }
                        subscriptionInfo != null -> {
                            postSubscriptionCompletedEvent(subscriptionInfo)
                            _uiEvent.emit(UiEvent.SubscriptionCreated(subscriptionInfo))
                        }
                        else -> handleSubscriptionError()
                    }
                }.onFailure {
                    handleSubscriptionError(it)
                }
            } else {
                // Changes plan or coupon on the existing subscription; on success the same
                // SubscriptionCreated event is sent as for a new one.
                userUseCase.updateSubscription(planId, couponCode).onSuccess {
                    postSubscriptionCompletedEvent(it.subscriptionInfo)
                    _uiEvent.emit(UiEvent.SubscriptionCreated(it.subscriptionInfo))
                }.onFailure {
                    handleSubscriptionError(it)
                }
            }
        }
    }

    /**
     * Only a blank code is tracked, meaning the user opened the coupon entry without a code.
     */
    fun onCouponClicked(code: String) {
        if (code.isBlank()) {
            postCouponClickedEvent()
        }
    }

    fun onCouponError() {
        postCouponFailedEvent()
    }

    /**
     * Deleting the held card triggers a fresh lookup, which falls back to the first remaining card
     * or to none.
     */
    fun onCreditCardDeleted(creditCard: CreditCard) {
        if (hasSelectedCreditCard(creditCard)) {
            checkPreselectedPaymentMethod()
        }
    }

    /**
     * A null card is ignored, leaving the current selection unchanged.
     */
    fun onCreditCardSelected(creditCard: CreditCard?) {
        creditCard?.let { nonNullCreditCard ->
            setSelectedCreditCard(nonNullCreditCard)
            _uiState.update { it.copy(selectedCreditCard = nonNullCreditCard) }
        }
    }

    /**
     * Example: with [A selected, B], clicking B gives selectedIndex 0 and clickedIndex 1, so A is
     * cleared and B is set. Clicking A again returns early, and so does an unknown plan, which
     * gives index -1.
     */
    fun onPlanClicked(plan: PlanData) {
        val selectedIndex = _plans.indexOfFirst { it.isSelected }
        val clickedIndex = _plans.indexOf(plan)
        if (clickedIndex < 0 || selectedIndex == clickedIndex) return

        if (selectedIndex >= 0) {
            _plans[selectedIndex] = _plans[selectedIndex].copy(isSelected = false)
        }
        _plans[clickedIndex] = plan.copy(isSelected = true)

        // The list has already been edited in place, so only the labels, coupon visibility and
        // validity are copied into the state.
        _uiState.update { currentState ->
            currentState.copy(
                footerLabel = plan.footerLabel,
                ctaText = plan.ctaText,
                showCouponSelection = showCouponSelection(),
                isFormValid = isFormValid(),
            )
        }

        postSubscriptionPlanSelectedEvent(plan)
    }

    /**
     * Order matters: validity first, then card presence, then routing by status. A null status
     * stops here.
     */
    fun onProceedClicked() {
        if (!isFormValid()) {
            return
        }

        // When a payment method is needed and none is held, the UI is asked to start card
        // selection instead of subscribing.
        if (_selectedCreditCard == null && supportsPaymentMethod()) {
            viewModelScope.launch {
                _uiEvent.emit(UiEvent.StartPaymentMethodSelection)
            }
            return
        }

        when (status ?: return) {
            SubscriptionStatus.SUBSCRIBER -> {
                // A subscriber with a single plan has nothing to change, so the screen just
                // closes.
                if (_plans.size <= 1) {
                    dismiss()
                } else {
                    postSubscriptionAttemptedEvent()
                    createSubscription(refreshToken = false)
                }
            }
            // Churning users only dismiss; no request is made.
            SubscriptionStatus.CHURNING -> {
                dismiss()
            }
            // New and former subscribers refresh the card token before creating the subscription.
            SubscriptionStatus.NON_SUBSCRIBER,
            SubscriptionStatus.EX_SUBSCRIBER,
            -> {
                postSubscriptionAttemptedEvent()
                createSubscription(refreshToken = true)
            }
            else -> Unit
        }
    }

    fun onSnackBarDismissed() {
        _uiState.update { it.copy(snackMessage = null) }
    }

    /**
     * A repeated code is ignored. A snack appears only when a non-empty code is added; removing
     * the code clears any snack.
     */
    fun setCoupon(couponCode: String?) {
        if (couponCode == this.couponCode) return
        this.couponCode = couponCode
        val messageRes = if (!couponCode.isNullOrEmpty()) {
            StringResources.coupon_added
        } else {
            StringResources.coupon_removed
        }
        val snack = if (!couponCode.isNullOrEmpty()) {
            SnackMessage(ViewTextStringResource(messageRes))
        } else {
            null
        }

        _uiState.update {
            it.copy(
                showCouponSelection = showCouponSelection(),
                couponCode = couponCode,
                snackMessage = snack,
            )
        }
    }

    /**
     * A null status counts as needing a payment method.
     */
    private fun supportsPaymentMethod(): Boolean = status != SubscriptionStatus.SUBSCRIBER &&
        status != SubscriptionStatus.CHURNING

    /**
     * Replaces the list and refreshes validity and coupon visibility. It does not run
     * setActivePlan, so if no new plan is flagged as selected, the form becomes invalid, and the
     * footer and CTA keep their earlier text.
     */
    fun setPlans(plans: List<SubscriptionPlanInfo>) {
        _plans = plans.map { it.toComposePlanData() }.toMutableStateList()
        _uiState.update { state ->
            state.copy(
                plans = _plans,
                showCouponSelection = showCouponSelection(),
                isFormValid = isFormValid(),
            )
        }
    }
}
