package device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import config2.DeviceConfig
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags

/**
 * What LimitedResourcesMonitor asks of the device when it decides whether to reduce visual
 * effects.
 */
interface ResourceChecker {
    val deviceRemoteConfig: DeviceConfig

    fun isEmulator(): Boolean

    fun enforceLimitedResources(): Boolean

    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo

    fun isLowRamDevice(context: Context): Boolean
}

/**
 * Reads the device through ActivityManager and Build, and the thresholds from remote config.
 */
object DefaultResourceChecker : ResourceChecker {

    override val deviceRemoteConfig: DeviceConfig
        get() = RemoteConfigFlags.instance.getDeviceResourcesConfig()

    // The build fields an Android emulator image reports.
    override fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "ranchu"

    // This build has no switch that forces the limited mode.
    override fun enforceLimitedResources(): Boolean = false

    override fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo =
        ActivityManager.MemoryInfo().also { activityManager(context).getMemoryInfo(it) }

    override fun isLowRamDevice(context: Context): Boolean = activityManager(context).isLowRamDevice

    private fun activityManager(context: Context) =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
