/*
 * Holds a user object and a screen-type string set in the constructor; the getters return the same
 * references, and no method reassigns them.
 */
package gr.bribenor.com.clickdelivery.tracker;

import domain.user.User;

public class UserScreenEvent {

    private User mUser;
    private String mScreenType;

    public UserScreenEvent(User user, String screenType) {
        mUser = user;
        mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public User getUser() {
        return mUser;
    }
}
