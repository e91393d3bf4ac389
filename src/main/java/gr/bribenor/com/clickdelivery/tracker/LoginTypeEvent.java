package gr.bribenor.com.clickdelivery.tracker;

public class LoginTypeEvent {

    /**
     * Plain String login type, unlike LoginErrorEvent, which uses AuthProvider.
     */
    private final String loginType;

    public LoginTypeEvent(final String loginType) {
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }
}
