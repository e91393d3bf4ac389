package api

import app.mapping.CsrMapper
import app.mapping.ThemesContainerMapper
import app.mapping2.DomainMapper
import app.payment.PaymentMethodStatus
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import reminders.Provisioning

data class ApiProvisioning(
    @field:SerializedName("messages") val messages: ApiMessages? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("images") val images: Map<String, String>? = null,
    @field:SerializedName("joker") val isJokerEnabled: Boolean = false,
    @field:SerializedName("facebook") val isFacebookEnabled: Boolean = true,
    @field:SerializedName("google") val isGoogleEnabled: Boolean = true,
    @field:SerializedName("paypal") val isPaypalEnabled: String? = null,
    @field:SerializedName("googlepay") var isGooglePayEnabled: String? = null,
    @field:SerializedName("credit_card") var isCreditCardEnabled: String? = null,
    @field:SerializedName("chat") val chatEnabled: Boolean = false,
    @field:SerializedName("reminders") val reminders: List<ApiReminder>? = null,
    @field:SerializedName("csr") val csr: List<ApiCsr>? = null,
    @Expose @field:SerializedName("features") val features: ApiFeatures? = null,
    @field:SerializedName("review_days") val reviewDaysThreshold: Int? = null,
    @field:SerializedName("cancel_order_enabled") val isCancelOrderEnabled: Boolean = false,
    @field:SerializedName("cancel_order_timeout") val cancelOrderTimeout: Long = 0,
    @field:SerializedName("order_attributes") val orderAttributes: List<ApiOrderAttribute>? = null,
    @field:SerializedName("ga") val ga: JsonElement? = null,
    @field:SerializedName("theme") val theme: ApiThemesContainer? = null,
    val settings: ApiSettings? = null,
    @field:SerializedName("order_comments_max_len") val orderCommentsMaxLength: Int? = null,
    val webview: ApiWebView? = null
) {

    // Returns null when the payload has no `id`, so callers must handle a missing result rather
    // than get a `Provisioning` with a null id.
    fun toDomainModel(): Provisioning? {
        if (this.id == null) {
            return null
        }

        // Each payment string is compared with every `PaymentMethodStatus.value`. A string that
        // matches no status yields `ENABLED`. For `csr`, null list entries and null mapper results
        // are both dropped, while a null `csr` list stays null.
        return Provisioning(
            messages = this.messages?.toDomainModel(),
            id = this.id,
            images = this.images,
            isJokerEnabled = this.isJokerEnabled,
            isFacebookEnabled = this.isFacebookEnabled,
            isGoogleEnabled = this.isGoogleEnabled,
            isPaypalEnabled = PaymentMethodStatus.values().firstOrNull { it.value == this.isPaypalEnabled }
                ?: PaymentMethodStatus.ENABLED,
            isGooglePayEnabled = PaymentMethodStatus.values().firstOrNull { it.value == this.isGooglePayEnabled }
                ?: PaymentMethodStatus.ENABLED,
            isCreditCardEnabled = PaymentMethodStatus.values().firstOrNull { it.value == this.isCreditCardEnabled }
                ?: PaymentMethodStatus.ENABLED,
            isChatEnabled = this.chatEnabled,
            mReminders = this.reminders?.map { it.toDomainModel() },
            csr = this.csr?.mapNotNull { csr -> csr?.let { CsrMapper.toDomainModel(apICsr = it) } },
            features = this.features?.toDomainModel(),
            reviewDaysThreshold = this.reviewDaysThreshold ?: 30,
            isCancelOrderEnabled = isCancelOrderEnabled,
            cancelOrderTimeout = this.cancelOrderTimeout,
            orderAttributes = this.orderAttributes?.map { it.toDomainModel() },
            ga = this.ga,
            theme = this.theme?.let {
                // After the theme, missing values get fallbacks. A null `reviewDaysThreshold`
                // becomes 30, a null `orderCommentsMaxLength` becomes 2048, and a missing
                // `webview` or `hosts` becomes an empty `allowedHosts` list.
                ThemesContainerMapper.toDomainModel(containerApi = it)
            },
            settings = this.settings?.let { DomainMapper.toDomainModel(apiSettings = it) },
            orderCommentsMaxLength = this.orderCommentsMaxLength ?: 2048,
            allowedHosts = this.webview?.hosts ?: listOf()
        )
    }
}
