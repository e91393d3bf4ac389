/*
 * Implements LauncherStateRepository by delegating both calls to JalnetecManager.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.bribenor.domain.repository.LauncherStateRepository
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager

class JalnetecRepository(
    private val jalnetecManager: JalnetecManager
) : LauncherStateRepository {

    /**
     * Always calls JalnetecManager.clear with false; this interface cannot pass true.
     */
    override fun clear() {
        jalnetecManager.clear(false)
    }

    override fun resetLauncherState() {
        // This is passed through unchanged; what the launcher state reset involves is up to
        // JalnetecManager.
        jalnetecManager.resetLauncherState()
    }
}
