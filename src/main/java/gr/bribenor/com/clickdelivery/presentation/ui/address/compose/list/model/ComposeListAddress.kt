/*
 * Holds one saved address as a swipeable list row and derives what the row shows from its private
 * fields: availability badge, label icon, street title, area line and optional detail lines.
 * Title, description and detail lines are placeholder-based string resources built anew on each
 * access, so nothing is formatted until the UI resolves them. Swipe state changes go through the
 * SwipeItem copy override, which rebuilds the row through the data class copy.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model

import address.Address
import androidx.annotation.DrawableRes
import app.ui.model.AvailabilityState
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeItem
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import domain.combo.ViewText
import domain.combo.ViewTextStringResource

data class ComposeListAddress(
    override val id: Long,
    val isServing: Boolean,
    private val area: String,
    private val city: String,
    private val zip: String,
    private val street: String,
    private val streetNumber: String,
    private val isPartial: Boolean,
    private val doorbellName: String,
    private val floor: String,
    private val phoneNumber: String,
    private val details: String,
    private val label: Address.AddressLabel?,
    override val swiped: Boolean = false,
    override val shouldSnap: Boolean = false
) : SwipeItem {
    override val swipeable: Boolean = true
    val badgeType: AvailabilityState
        get() = when (isServing) {
            true -> AvailabilityState.Serving
            false -> AvailabilityState.NotServing
        }

    /**
     * Computed once when the row is built, unlike the getters around it, so it reflects the label
     * passed to the constructor.
     */
    @get:DrawableRes
    val labelRes: Int = ViewHelper.drawableRes(label)

    val title: ViewText
        get() = ViewTextStringResource(StringResources.address_street_placeholder, listOf(street, streetNumber))

    val description: ViewText
        get() = ViewTextStringResource(StringResources.address_area_placeholder, listOf(area, city, zip))

    /**
     * Entries keep the order doorbell, floor, phone, comments, and blank fields are skipped, so an
     * address with no extras gives an empty list; the list can be joined for display with
     * toFormattedString.
     */
    val partialDetails: List<ViewText>
        get() = mutableListOf<ViewText>().apply {
            if (doorbellName.isNotBlank())
                add(ViewTextStringResource(StringResources.address_details_doorbell, listOf(doorbellName)))
            if (floor.isNotBlank())
                add(ViewTextStringResource(StringResources.address_details_floor, listOf(floor)))
            // Only a phone number longer than five characters is listed: "12345" is left out,
            // "123456" is shown.
            if (phoneNumber.length > 5)
                add(ViewTextStringResource(StringResources.address_details_phone, listOf(phoneNumber)))
            if (details.isNotBlank())
                add(ViewTextStringResource(StringResources.address_details_comments, listOf(details)))
        }

    val showDetails: Boolean
        get() = !isPartial

    override fun copy(
        swiped: Boolean,
        swipeable: Boolean,
        shouldSnap: Boolean
    ): SwipeItem {
        // Arguments follow the constructor order; swipeable is a body property rather than a
        // constructor field, so the returned row has swipeable true.
        return copy(
            id,
            isServing,
            area,
            city,
            zip,
            street,
            streetNumber,
            isPartial,
            doorbellName,
            floor,
            phoneNumber,
            details,
            label,
            swiped,
            shouldSnap,
        )
    }
}
