package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Checks and requests runtime permissions for one activity. An action runs at once when all its
 * permissions are held; otherwise they are requested and the answer, which the activity posts as a
 * PermissionsResultEvent, decides between granted and rejected.
 */
class PermissionDelegate(private val activity: Activity) {

    private var pendingAction: PermissionAction? = null

    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun executeActionWithPermission(action: PermissionAction) {
        val permissions = action.getRequestedPermissions()
        if (permissions.all { isPermissionGranted(it) }) {
            action.onPermissionGranted()
            return
        }
        pendingAction = action
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    @Subscribe
    fun onRequestPermissionsResultEvent(event: BaseActivity.PermissionsResultEvent) {
        if (event.requestCode != REQUEST_CODE) return
        val action = pendingAction ?: return
        pendingAction = null
        EventBus.getDefault().unregister(this)
        // An empty answer, as on a cancelled prompt, counts as refused.
        if (event.grantResults.isNotEmpty() && event.grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            action.onPermissionGranted()
        } else {
            // Refused for good when the system would no longer show the prompt.
            val isPermanentlyDenied = event.permissions.isNotEmpty() && event.permissions.none {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
            action.onPermissionRejected(isPermanentlyDenied)
        }
    }

    companion object {
        private const val REQUEST_CODE = 4210
    }
}
