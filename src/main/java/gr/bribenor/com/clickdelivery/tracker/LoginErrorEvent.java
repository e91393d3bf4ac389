package gr.bribenor.com.clickdelivery.tracker;

import domain.user.AuthProvider;

public class LoginErrorEvent {

    private String mErrorMessage;
    /**
     * Typed as AuthProvider, unlike the plain login-type strings held by LoginTypeEvent and
     * UserLoginStatsEvent.
     */
    private AuthProvider mLoginType;

    public LoginErrorEvent(final String errorMessage, final AuthProvider loginType) {
        this.mErrorMessage = errorMessage;
        this.mLoginType = loginType;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public AuthProvider getLoginType() {
        return mLoginType;
    }
}
