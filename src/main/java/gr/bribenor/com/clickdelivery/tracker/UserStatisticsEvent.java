/*
 * Wraps a DomainUserStatistics object, storing the reference passed in and returning that same
 * reference from getUserStatistics.
 */
package gr.bribenor.com.clickdelivery.tracker;

import domain.user.DomainUserStatistics;

public class UserStatisticsEvent {

    private DomainUserStatistics mUserStatistics;

    public UserStatisticsEvent(DomainUserStatistics userStatistics) {
        this.mUserStatistics = userStatistics;
    }

    public DomainUserStatistics getUserStatistics() {
        return mUserStatistics;
    }
}
