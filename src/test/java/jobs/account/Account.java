package jobs.account;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.google.gson.JsonObject;
import domain.user.User;
import java.io.IOException;
import java.time.Duration;
import java.util.regex.Pattern;
import org.robolectric.RuntimeEnvironment;
import start.BackendAccount;
import start.StartHost;
import start.StartRoute;

/** What the account job tests share: the backend's "mails", the links a user taps in them, and the account as the app and the backend hold it. */
public final class Account {

    private Account() {
    }

    /** The last key the backend mailed to the e-mail address (once its inbox is open); null if none. */
    static String keyMailedTo(String email) {
        return BackendAccount.lastPrinted("key for " + Pattern.quote(email) + " is (\\S+)");
    }

    /**
     * The user taps a link of the app's (a mail's, a push's): the phone hands it, as a browser does, to the activity
     * whose intent filter in the manifest takes it.
     */
    public static void openLink(StartHost host, String link) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        application.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));
    }

    /** The user the app holds as signed in, or null. */
    static User signedInUser() {
        return StartRoute.app().userManagerRepository().getUser();
    }

    /** GET user/account on the backend with the session; the "data" object, or null if refused. */
    static JsonObject backendAccount(String baseUrl, String sessionId) throws IOException {
        JsonObject reply = BackendAccount.answer(baseUrl, "GET", "user/account", null, sessionId);
        return BackendAccount.ok(reply) ? reply.getAsJsonObject("data") : null;
    }

    /** Signs in on the backend with the credentials, as the e-mail login posts them; the session, or null if refused. */
    static String backendLogin(String baseUrl, String email, String password) throws IOException {
        JsonObject reply = BackendAccount.answer(baseUrl, "POST", "user/login",
                "email=" + BackendAccount.enc(email) + "&password=" + BackendAccount.enc(password), null);
        return BackendAccount.ok(reply) ? reply.getAsJsonObject("data").get("session_id").getAsString() : null;
    }
}
