/*
 * Declares session state: the current nullable User, login and verification checks, and logout.
 */
package com.bribenor.domain.repository

import domain.user.User

interface UserSession : CacheableRepository {

    fun getUser(): User?

    fun setUser(user: User?)

    fun isLoggedIn(): Boolean

    fun isVerified(): Boolean

    fun logOutUser()
}
