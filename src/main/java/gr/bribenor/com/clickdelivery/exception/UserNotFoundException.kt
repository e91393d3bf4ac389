/*
 * Plain exception for a missing user, with an optional message.
 */
package gr.bribenor.com.clickdelivery.exception

class UserNotFoundException(message: String? = null) : Exception(message)
