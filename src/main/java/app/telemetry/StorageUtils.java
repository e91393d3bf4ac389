/*
 * Returns the storage directory by delegating to AppDimens.INSTANCE.
 */
package app.telemetry;

import java.io.File;

public abstract class StorageUtils {
    public static File getStorageDirectory() {
        return AppDimens.INSTANCE.getStorageDirectory();
    }
}
