package permission

/**
 * Work that needs runtime permissions: the permissions it asks for, and what to do once they are
 * granted or refused.
 */
interface PermissionAction {
    fun getRequestedPermissions(): Array<String>
    fun onPermissionGranted()
    fun onPermissionRejected(isPermanentlyDenied: Boolean)
}
