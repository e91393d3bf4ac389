/*
 * Keeps the signed-in user and an in-memory list of suppressed notification ids behind one lazily
 * created shared instance. The constructor restores the user from preferences. setUser replaces
 * the user, tags crash reports, then calls saveUser, which writes the user under "pref_key_user"
 * or removes that key when the user is null.
 */
package gr.bribenor.com.clickdelivery.data.source.local.manager;

import app.cart3.ShopViewType;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import domain.user.User;
import dto.UserDto;
import mapping.DomainMappersKt;
import preferences.PreferenceStorage;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    /**
     * This list is not persisted or de-duplicated, so it is empty for each new instance, and
     * adding the same id twice stores it twice.
     */
    private List<String> blackListNotification = new ArrayList<>();
    private User mUser;
    private ShopViewType shopType = ShopViewType.LIST;
    private static SessionManager sInstance;

    private SessionManager() {
        mUser = PreferenceStorage.getInstance().loadObjectData("pref_key_user", User.class);
        // The same key is re-read as UserDto and mapped. If that read also returns null, a User
        // that has no session id is kept as loaded.
        if(mUser == null || mUser.getSessionId() == null) {
            UserDto userDto = PreferenceStorage.getInstance().loadObjectData("pref_key_user", UserDto.class);
            if(userDto != null) {
                mUser = DomainMappersKt.toDomainModel(userDto);
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and read storage only
     * once.
     */
    public static synchronized SessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SessionManager();
        }

        return sInstance;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static void setInstance(SessionManager pInstance){
        sInstance = pInstance;
    }

    public void addNotificationToBlackList(String notificationId) {
        blackListNotification.add(notificationId);
    }

    /**
     * Returns the live list, so changes the caller makes show up in isNotificationOnBlackList.
     */
    public List<String> getNotificationBlackList() {
        return blackListNotification;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * A user restored without a session id still counts as logged in.
     */
    public boolean isLoggedIn() {
        return mUser != null;
    }

    public boolean isNotificationOnBlackList(String notificationId) {
        return blackListNotification.contains(notificationId);
    }

    public void logOutUser() {
        PreferenceStorage.getInstance().removeData("pref_key_save_tip");
        setUser(null);
    }

    public void saveUser() {
        if (mUser != null) {
            PreferenceStorage.getInstance().saveData("pref_key_user", mUser);
        } else {
            PreferenceStorage.getInstance().removeData("pref_key_user");
        }
    }

    public void setUser(User user) {
        mUser = user;

        // Crash keys are set only for a non-null user, so logging out leaves the previous values
        // in place.
        if (user != null && FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(String.valueOf(user.getId()));
            crashlytics.setCustomKey("email", user.getEmail());
            crashlytics.setCustomKey("name", user.getFirstName() + " " + user.getLastName());
        }

        saveUser();
    }
}
