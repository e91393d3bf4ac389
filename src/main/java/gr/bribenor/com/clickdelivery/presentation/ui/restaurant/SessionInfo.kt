/*
 * Session holder whose isForced flag can change. Each instance gets a fresh random UUID unless one
 * is passed in.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import java.util.UUID

open class SessionInfo(var isForced: Boolean = false, val uuid: String = UUID.randomUUID().toString())
