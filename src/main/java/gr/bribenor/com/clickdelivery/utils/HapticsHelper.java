/*
 * Reads and writes the haptics preference through the shared PreferenceStorage instance, using the
 * key "pref_key_haptics".
 */
package gr.bribenor.com.clickdelivery.utils;

import android.os.Build;
import preferences.PreferenceStorage;

public final class HapticsHelper {
    public static final int $stable = 0;
    public static final HapticsHelper INSTANCE = new HapticsHelper();

    private HapticsHelper() {
    }

    /**
     * Returns true only on API level Q or later with the preference unset or true. Below Q it
     * returns false whatever is stored.
     */
    public static boolean areHapticsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PreferenceStorage instance = PreferenceStorage.getInstance();
            if (instance.loadBooleanData("pref_key_haptics", true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the value at any API level.
     */
    public static void setHapticsState(boolean enable) {
        PreferenceStorage.getInstance().saveData("pref_key_haptics", enable);
    }
}
