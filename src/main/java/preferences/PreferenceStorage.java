/*
 * Keeps the app's settings in a private SharedPreferences file and reads and removes keys in the
 * package's default preferences file. One instance, made by init and returned by getInstance,
 * holds both files and a Gson, and the static methods lock on the class. saveData picks the typed
 * put from the value's runtime class and writes any other object as JSON, which loadObjectData
 * parses back. The load methods return the caller's default, or null, when a key is absent.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The app's key-value storage on SharedPreferences. Plain values are stored as they are; any other
 * object is stored as JSON and read back with the class or type token given. A second set of
 * methods works on the default shared preferences. init must run once before getInstance.
 */
public class PreferenceStorage {

    private static final String PREFERENCES_NAME = "clickdelivery_preferences";

    /** The keys that hold a login: the email and password, or one social or magic-link token. */
    private static final String[] CREDENTIAL_KEYS = {
            "pref_key_user_email",
            "pref_key_user_password",
            "pref_key_fb_token",
            "pref_key_google_token",
            "pref_key_huawei_token",
            "pref_key_magic_link_token",
    };

    @Nullable
    private static PreferenceStorage instance;

    private final SharedPreferences preferences;
    private final SharedPreferences defaultPreferences;
    private final Gson gson = new Gson();

    private PreferenceStorage(Context context) {
        // Uses the application context when there is one, so the long-lived instance does not keep
        // the passed context, such as an activity, alive.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The package name followed by "_preferences" is the file name Android uses for the
        // default shared preferences.
        defaultPreferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Only the first call builds the instance; any later call, and its context, is ignored.
        if (instance == null) {
            instance = new PreferenceStorage(context);
        }
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized PreferenceStorage getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PreferenceStorage.init was not called");
        }
        return instance;
    }

    /** Stores the value under the key; null removes the key. */
    public void saveData(String key, @Nullable Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Any other type, such as a Double or a List, becomes a JSON string, so loadStringData
            // on that key returns the JSON text; a Double 1.5 is stored as "1.5".
            editor.putString(key, gson.toJson(value));
        }
        // apply changes the in-memory values at once and writes to disk in the background, so no
        // success result comes back.
        editor.apply();
    }

    public boolean loadBooleanData(String key, boolean defaultValue) {
        // SharedPreferences throws ClassCastException when the key holds another type; saving 5L
        // and then calling loadIntData on that key fails this way.
        return preferences.getBoolean(key, defaultValue);
    }

    public int loadIntData(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long loadLongData(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float loadFloatData(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    @Nullable
    public String loadStringData(String key, @Nullable String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Nullable
    public <T> T loadObjectData(String key, Class<T> clazz) {
        // The three overloads differ only in how the target type is given; all parse the stored
        // string through fromJson.
        return fromJson(preferences.getString(key, null), clazz);
    }

    @Nullable
    public <T> T loadObjectData(String key, TypeToken<T> typeToken) {
        return fromJson(preferences.getString(key, null), typeToken.getType());
    }

    @Nullable
    public <T> T loadObjectData(String key, Type type) {
        return fromJson(preferences.getString(key, null), type);
    }

    @Nullable
    private <T> T fromJson(@Nullable String json, Type type) {
        // An absent key gives null here, not an exception.
        if (json == null) {
            return null;
        }
        try {
            // Malformed JSON, or JSON that does not fit the type, makes Gson throw a
            // RuntimeException, which is caught so the caller gets null.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean hasData(String key) {
        return preferences.contains(key);
    }

    public void removeData(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Forgets the stored login, whichever way the user logged in. */
    public void clearUserCredentials() {
        SharedPreferences.Editor editor = preferences.edit();
        // All six keys are removed in one edit and written by one apply.
        for (String key : CREDENTIAL_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    @Nullable
    public String loadStringDataFromDefaultPreferences(String key, @Nullable String defaultValue) {
        return defaultPreferences.getString(key, defaultValue);
    }

    public boolean hasDataFromDefaultSharedPreferences(String key) {
        return defaultPreferences.contains(key);
    }

    public void removeFromDefaultPreferences(String key) {
        defaultPreferences.edit().remove(key).apply();
    }
}
