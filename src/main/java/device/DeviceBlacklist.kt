package device

import android.os.Build

/**
 * The check App makes at start against remote config's blackListedModels (DeviceConfig): a device
 * whose model is listed is treated as having limited resources.
 */
object DeviceBlacklist {

    fun isModelBlackListed(blackListedModels: List<String>): Boolean = Build.MODEL in blackListedModels
}
