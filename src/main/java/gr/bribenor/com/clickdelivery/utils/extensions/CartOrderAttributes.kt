/*
 * Keeps the cart's order-attribute selections, held in two CartManager maps, in step with the
 * attribute definitions from the SessionManager provisioning data. It also derives cart and
 * checkout lists, a price total and purchase-tracking params from those selections. Four functions
 * repeat the same eligibility check: the attribute must be enabled, none of its exclusions may
 * appear in the viewing shop's tags, its transport methods must contain the selected method key,
 * and its payment methods must contain the current payment method. Only the checkout variant
 * writes to the stored map: it seeds defaults and clears ineligible keys, while the cart, key and
 * tracking functions only read it. The CartManager extensions look up delivery-method options by
 * key and refresh the selected transport method when new delivery methods arrive.
 */
@file:JvmName("CartOrderAttributes")

package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Bundle
import app.cart3.DeliveryMethod
import app.cart3.SelectedTransportMethod
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import app.payment.PaymentMethod2
import reminders.OrderAttribute
import reminders.OrderAttribute.SelectionType
import reminders.OrderAttribute.Value

/**
 * Passing null keeps the key with an empty value, and every reader here treats that the same as
 * having no selection.
 */
fun addKeyToStoredAttributes(
    key: String,
    value: Value?
) {
    CartManager.getInstance().orderAttributes[key] = value
}

/**
 * The v3 map is read here only by putPurchaseEventParams, which reports its non-null value
 * strings.
 */
fun addKeyToV3StoredAttributes(
    key: String,
    value: Value?
) {
    CartManager.getInstance().v3OrderAttributes[key] = value
}

/**
 * Order-attribute keys stay in the map with null values, while the v3 map is emptied; a later
 * checkout call then sees no selection and seeds the provisioning defaults again.
 */
fun clearAllCartOrderAttributes() {
    val orderAttributes = CartManager.getInstance().orderAttributes
    orderAttributes.forEach {
        orderAttributes[it.key] = null
    }

    CartManager.getInstance().v3OrderAttributes.clear()
}

/**
 * Read-only. It returns copies of eligible, non-checkbox attributes whose stored selection is a
 * number above zero, with selected taken from that stored value.
 */
fun getOrderAttributesForCart(
    currentPaymentMethod: PaymentMethod2?,
    selectedMethodKey: String?
) : List<OrderAttribute> = mutableListOf<OrderAttribute>().apply {
    val selectedOrderAttributes = CartManager.getInstance().orderAttributes
    val orderAttrs = (SessionManager.getInstance().provisioning?.orderAttributes ?: arrayListOf())

    orderAttrs.filterNotNull().forEach {
        val attribute = OrderAttribute(it)

        // Attributes without an id are skipped outright, and the checkout variant never stores
        // anything for them either.
        val attrKey = attribute.id ?: return@forEach

        val selectedShop = CartManager.getInstance().viewingShop

        if (attribute.enabled == true) {
            // As in the checkout and tracking variants, only exclusions found in the viewing shop's
            // tags drop the attribute from the cart list.
            attribute.exclusions?.let { exclusions ->
                val filteredExclusions = exclusions.filter { selectedShop?.info?.tags?.contains(it) ?: false }

                if (filteredExclusions.isNotEmpty()) {
                    return@forEach
                }
            }
            // Checkbox-type attributes are left out here but are kept by the checkout variant.
            if (attribute.transportMethods?.contains(selectedMethodKey) == true && it.type != SelectionType.CHECKBOX.value) {
                if (attribute.payment_methods?.contains(currentPaymentMethod) == true) {
                    val selectedOrderAttribute = selectedOrderAttributes[attrKey]
                    selectedOrderAttribute?.let { selectedAttribute ->
                        attribute.selected = selectedAttribute.value

                        //we add only the selected ones
                        if ((attribute.selected?.toDoubleOrNull() ?: 0.0) > 0.0) {
                            add(attribute)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns every attribute that passes the enabled, exclusion and transport checks, and rewrites
 * the stored map as it goes. Excluded, disabled or off-method attributes are stored as null. On a
 * payment mismatch the stored value is nulled but the attribute is still listed. A matching
 * attribute with no stored value is seeded with the provisioning selectedValue.
 */
fun getOrderAttributesForCheckout(
    currentPaymentMethod: PaymentMethod2?,
    selectedMethodKey: String?
) : List<OrderAttribute>  = mutableListOf<OrderAttribute>().apply {
    val selectedOrderAttributes = CartManager.getInstance().orderAttributes
    val orderAttrs = (SessionManager.getInstance().provisioning?.orderAttributes ?: arrayListOf())

    orderAttrs.filterNotNull().forEach {
        val attribute = OrderAttribute(it)

        val attrKey = attribute.id ?: return@forEach
        val selectedShop = CartManager.getInstance().viewingShop

        if (attribute.enabled == true) {
            attribute.exclusions?.let { exclusions ->
                val filteredExclusions = exclusions.filter { selectedShop?.info?.tags?.contains(it) ?: false }

                if (filteredExclusions.isNotEmpty()) {
                    addKeyToStoredAttributes(attrKey, null)
                    return@forEach
                }
            }
            if (attribute.transportMethods?.contains(selectedMethodKey) == true) {
                if (attribute.payment_methods?.contains(currentPaymentMethod) == true) {
                    val selectedOrderAttr = selectedOrderAttributes[attrKey]

                    // The let lambda ends in an assignment and so yields Unit, which means run
                    // executes only when nothing is stored; a key mapped to null counts as nothing
                    // stored. In the seeding case, selected on the returned copy is not set from
                    // the default.
                    selectedOrderAttr?.let { selectedAttr ->
                        attribute.selected = selectedAttr.value
                    } ?: run {
                        addKeyToStoredAttributes(attrKey, it.selectedValue)
                    }
                } else {
                    addKeyToStoredAttributes(attrKey, null)
                }
                // Reached for both payment outcomes, so the returned list can hold attributes
                // whose stored selection was just nulled.
                add(attribute)
                return@forEach
            }
        }
        // Reached only for disabled attributes or a transport-method mismatch.
        addKeyToStoredAttributes(attrKey, null)
    }
}

fun getOrderAttributesPrice(
    orderAttributes: List<OrderAttribute?>
): Double {
    var totalPrice = 0.0

    orderAttributes.forEach {
        // Nulls and non-numeric values count as 0, so selections "1.5", "true" and null sum to
        // 1.5.
        totalPrice += it?.selected?.toDoubleOrNull() ?: 0.0
    }

    return totalPrice
}

/**
 * Retrieves the SelectedTransportMethod of the matching DeliveryMethod, for the given method option key (if any)
 */
fun CartManager.getPreselectedMethodOption(mthodOptionKey: String?) : SelectedTransportMethod? {
    // Without this guard, a null key would match any enabled option whose key is null.
    if (mthodOptionKey == null) {
        return null
    }
    // Returns the selected transport method of the first enabled delivery method whose option key
    // matches, or null if deliveryMethods is null or nothing matches.
    return deliveryMethods?.firstOrNull {
        if (it.selected?.enabled == true && (it.selected?.option?.key == mthodOptionKey)) {
            true
        } else {
            false
        }
    }?.selected
}

/**
 * Retrieves the SelectedTransportMethod of the matching DeliveryMethod, for the given method option key (if any)
 */
fun CartManager.getSelectedMethodOptionForKey(methodKey: String) : SelectedTransportMethod? {

    // The same lookup without a null guard; since methodKey is non-null, options with a null key
    // never match.
    return deliveryMethods?.firstOrNull {
        if (it.selected?.enabled == true && (it.selected?.option?.key == methodKey)) {
            true
        } else {
            false
        }
    }?.selected
}

/**
 * Returns the selected attributes which are possible for the selected method
 */
fun getSelectedOrderAttributeKeys(
        currentPaymentMethod: PaymentMethod2?,
        selectedMethodKey: String?) : List<String> {
    // Collects the stored Value keys, not the attribute ids used as map keys.
    val attributeKeys = mutableListOf<String>()

    CartManager.getInstance().orderAttributes
            .filter {
                // A value counts as selected when it is "true" or a number above zero; "0",
                // "false" or null values are skipped.
                it.value != null && (it.value?.value == "true" || ((it.value?.value?.toDoubleOrNull() ?: 0.0) > 0.0))
            }.forEach { selectedOrderAttribute ->
                selectedOrderAttribute.value?.key?.let { orderAttributeValue ->
                    val matchingAttribute = (SessionManager.getInstance().provisioning?.orderAttributes ?: arrayListOf()).filterNotNull().filter {
                        val selectedShop = CartManager.getInstance().viewingShop
                        if (it.enabled == true) {
                            it.exclusions?.let { exclusions ->
                                val filteredExclusions = exclusions.filter { selectedShop?.info?.tags?.contains(it) ?: false }

                                if (filteredExclusions.isNotEmpty()) {
                                    return@filter false
                                }
                            }
                            if (it.transportMethods?.contains(selectedMethodKey) == true) {
                                if (it.payment_methods?.contains(currentPaymentMethod) == true) {
                                    // Only an eligible provisioning attribute whose id equals the
                                    // stored map key survives the filter.
                                    return@filter it.id == selectedOrderAttribute.key
                                }
                            }
                        }
                        false
                    }.firstOrNull { attribute ->
                        !attribute.values?.filter {
                            it?.key == orderAttributeValue
                        }.isNullOrEmpty()
                    }

                    if (matchingAttribute != null) {
                        attributeKeys.add(orderAttributeValue)
                    }
                }
            }

    return attributeKeys
}

/**
 * Puts the tracking params of the selected attributes which are possible for the selected method into [params]
 * and returns the selected v3 order attribute values
 */
fun putPurchaseEventParams(
        params: Bundle,
        currentPaymentMethod: PaymentMethod2?,
        selectedMethodKey: String?) : List<String> {
    // Filled only from the v3 map below; the order-attribute selections only feed params.
    val attributeKeys = mutableListOf<String>()

    CartManager.getInstance().orderAttributes.filter {
        it.value != null && (it.value?.value == "true" || ((it.value?.value?.toDoubleOrNull()) ?: 0.0) > 0.0)
    }.forEach { selectedOrderAttribute ->
        selectedOrderAttribute.value?.key?.let { selectedKey ->
            val matchingAttribute = (SessionManager.getInstance().provisioning?.orderAttributes ?: arrayListOf()).filterNotNull().filter {
                val selectedShop = CartManager.getInstance().viewingShop
                if (it.enabled == true) {
                    it.exclusions?.let { exclusions ->
                        val filteredExclusions = exclusions.filter { selectedShop?.info?.tags?.contains(it) ?: false }

                        if (filteredExclusions.isNotEmpty()) {
                            return@filter false
                        }
                    }

                    if (it.transportMethods?.contains(selectedMethodKey) == true) {
                        if (it.payment_methods?.contains(currentPaymentMethod) == true) {
                            return@filter it.id == selectedOrderAttribute.key
                        }
                    }
                }
                false
            }.firstOrNull { attribute ->
                !attribute.values?.filter {
                    it?.key == selectedKey
                }.isNullOrEmpty()
            }

            if (matchingAttribute != null) {
                // A stored "true" becomes putBoolean(trackingParamKey, true), while "3" becomes
                // putDouble(trackingParamKey, 3.0).
                if (selectedOrderAttribute.value?.value == "true") {
                    params.putBoolean(matchingAttribute.meta?.trackingParamKey, true)
                } else {
                    selectedOrderAttribute.value?.value?.toDoubleOrNull()?.let {
                        params.putDouble(matchingAttribute.meta?.trackingParamKey, it)
                    }
                }
            }
        }
    }

    // Takes the non-null value string of each v3 entry, in the map's iteration order.
    CartManager.getInstance().v3OrderAttributes.map {
        it.value.value
    }.filterNotNull().map {
        it
    }.let {
        attributeKeys.addAll(it)
    }

    return attributeKeys
}

/**
 * Stores the given DeliveryMethods (if not empty) and refreshes the selected transport method:
 * it is looked up again by its option key, falling back to the preselected option for the given selectedMethodKey
 */
fun CartManager.updateDeliveryMethods(deliveryMethods: List<DeliveryMethod>?, selectedMethodKey: String?) {
    // A null or empty list leaves the previously stored delivery methods in place.
    deliveryMethods?.let {
        if (it.isNotEmpty()) {
            setDeliveryMethods(it)
        }
    }

    // Re-resolves the current selection against the possibly replaced list so it points to that
    // list's entry; if no enabled option matches, null is passed.
    selectedTransportMethod?.option?.key?.let {
        setSelectedTransportMethod(getSelectedMethodOptionForKey(it))
    }

    // Runs after the refresh so that a selection lost there is replaced by the preselected option
    // for selectedMethodKey.
    if (selectedTransportMethod == null) {
        setSelectedTransportMethod(getPreselectedMethodOption(selectedMethodKey))
    }
}

/**
 * Without a viewing shop or a selected address this is false.
 */
val CartManager.isQuickAddEnabled get() = viewingShop?.info?.isOpenAndServing() == true && selectedAddress != null
