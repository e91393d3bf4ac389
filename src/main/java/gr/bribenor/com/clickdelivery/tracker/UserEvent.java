/*
 * Holds one User reference, set by the constructor and never reassigned.
 */
package gr.bribenor.com.clickdelivery.tracker;

import domain.user.User;

public class UserEvent {

    private User mUser;

    public UserEvent(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

}
