/*
 * Pairs a user-statistics object with a login-type string, both stored by reference in the
 * constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

import domain.user.DomainUserStatistics;

public class UserLoginStatsEvent {

    private DomainUserStatistics mUserStatistics;
    private String mLoginType;

    /**
     * The login type here is a plain String, not the AuthProvider used by LoginErrorEvent.
     */
    public UserLoginStatsEvent(DomainUserStatistics statistics,  String loginType) {
        mUserStatistics = statistics;
        mLoginType = loginType;
    }

    public String getLoginType() {
        return mLoginType;
    }

    public DomainUserStatistics getUserStatistics() {
        return mUserStatistics;
    }
}
