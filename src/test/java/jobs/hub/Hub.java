package jobs.hub;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.ViewIds;
import start.BackendAccount;
import start.Screens;
import start.StartHost;
import start.StartRoute;

/** The way into the account hub as a user goes: signed in, started, the profile icon on Discover tapped. */
abstract class Hub extends StartRoute {

    BackendAccount account;
    StartHost host;

    /** Signs a fresh account with an address in, starts the app and opens the account hub from Discover. */
    Activity openHub(String screenName) throws Exception {
        return openHub(screenName, null);
    }

    /** The same, for an account that holds this mobile number (set from another device) when given. */
    Activity openHub(String screenName, String cellphone) throws Exception {
        account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        if (cellphone != null) {
            account.call("POST", "user/account", "cellphone=" + BackendAccount.enc(cellphone));
        }
        signInOnTheDevice(account);
        host = new StartHost();
        start(host, screenName);
        Screens.click(host, ViewIds.image_view_user_account);
        return host.current();
    }
}
