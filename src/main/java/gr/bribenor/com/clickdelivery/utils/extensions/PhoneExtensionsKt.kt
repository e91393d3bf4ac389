package gr.bribenor.com.clickdelivery.utils.extensions

import address.Address

/**
 * Whether this address has no phone number (a partial address).
 */
fun Address.isPartial(): Boolean = this.phone.length == 0
