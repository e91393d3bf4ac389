package com.bribenor.domain.repository

/**
 * None of these operations returns a result.
 */
interface SessionRepository : CacheableRepository {

    /**
     * Resets the session
     */
    fun reset(shouldClearStoredUser: Boolean)

    /**
     * Clears the selected address
     */
    fun clearSelectedAddress()

    fun resetStoredAttributes()

}
