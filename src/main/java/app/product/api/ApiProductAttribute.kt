/*
 * Holds product attribute data with all fields nullable, named by Gson keys, and turns it into
 * product.ProductAttribute, returning null where required fields are missing. The attribute's
 * conversion converts each value first and discards invalid ones. Two separate tracking types
 * carry attribute-level and value-level details, and their missing fields get defaults instead of
 * rejecting anything.
 */
package app.product.api

import com.google.gson.annotations.SerializedName

data class ApiProductAttribute(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val values: List<AttributeValue>? = null,
    val tracking: ApiTracking? = null,
) {
    fun toDomainModel(): product.ProductAttribute? {
        // Values that fail their own required-field check are dropped; a null list stays null so
        // the check below rejects it.
        val domainValues = this.values?.mapNotNull { it.toDomainModel() }
        // E.g. three raw values where two lack item_code still pass with one value, but if all
        // three lack it the attribute yields null.
        return if (this.id != null && this.title != null && this.type != null &&
            domainValues != null && domainValues.isNotEmpty()
        ) {
            // Unknown type values fall back to MINIMAL
            val type = product.ProductAttribute.AttributeType.entries
                .firstOrNull { it.value == this.type } ?: product.ProductAttribute.AttributeType.MINIMAL
            product.ProductAttribute(
                id = this.id,
                title = this.title,
                type = type,
                values = domainValues,
                tracking = this.tracking?.toDomainModel()
            )
        } else null
    }

    data class AttributeValue(
        val id: String? = null,
        val title: String? = null,
        val description: String? = null,
        val image: String? = null,
        val shortage: Boolean? = null,
        val selected: Boolean? = null,
        val selectable: Boolean? = null,
        val tracking: ApiTracking? = null,
        @SerializedName(value = "item_code")
        val itemCode: String? = null,
    ) {
        fun toDomainModel(): product.ProductAttribute.AttributeValue? {
            // Only id, title, description and item_code are required; a null image passes through
            // and absent flags become false.
            return if (id != null && title != null && description != null && itemCode != null) product.ProductAttribute.AttributeValue(
                id = id,
                title = title,
                description = description,
                image = image,
                shortage = shortage ?: false,
                selected = selected ?: false,
                selectable = selectable ?: false,
                itemCode = itemCode,
                tracking = tracking?.toDomainModel()
            ) else null
        }

        fun ApiTracking.toDomainModel(): product.ProductAttribute.AttributeValue.ValueTracking {
            return product.ProductAttribute.AttributeValue.ValueTracking(
                productId = productId ?: "",
                productName = productName ?: "",
                productPrice = productPrice ?: 0.0
            )
        }

        data class ApiTracking(
            @SerializedName(value = "product_id")
            val productId: String? = null,
            @SerializedName(value = "product_name")
            val productName: String? = null,
            @SerializedName(value = "product_price")
            val productPrice: Double? = null,
        )
    }

    data class ApiTracking(
        @SerializedName(value = "item_variant")
        val itemVariant: String? = null
    ) {
        /**
         * Never returns null: a missing item_variant becomes empty.
         */
        fun toDomainModel(): product.ProductAttribute.AttributeTracking {
            return product.ProductAttribute.AttributeTracking(
                itemVariant = itemVariant ?: ""
            )
        }
    }
}
