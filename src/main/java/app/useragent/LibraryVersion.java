package app.useragent;

import kotlin.KotlinVersion;

public abstract class LibraryVersion {

    // Returns null when the version class is not available at runtime.
    public static String libraryVersion() {
        // Only NoClassDefFoundError is caught. Any other error still propagates.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

}
