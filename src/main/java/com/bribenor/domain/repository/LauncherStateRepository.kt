package com.bribenor.domain.repository

/**
 * The jalnetec offer state kept for the launcher: cleared on logout, reset when the launcher
 * starts over.
 */
interface LauncherStateRepository {

    fun clear()

    fun resetLauncherState()
}
