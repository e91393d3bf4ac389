/*
 * Holds a phone number with its country code and flag, all nullable.
 */
package gr.bribenor.com.clickdelivery.data.model

data class ViewPhoneNumber(
    val phoneNumber: String?,
    val countryCode: String?,
    val flag: String?
)
