/*
 * Drives the profile's mobile-number flow end to end and judges it by the backend, not by the
 * screen. The inbox is opened before the hub so that the message sent during the flow can be read.
 * The test then waits for that message, types the captured code into the SMS screen and polls the
 * account until it reads as verified. backendUser re-reads the account on each poll.
 */
package jobs.hub;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.time.Duration;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * From the profile, a user adds a mobile number, gets the backend's SMS code (the stand-in writes it to
 * its log) and types it in: the backend then holds the number as verified.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class MobileVerificationJobTest extends Hub {

    @Test
    public void anAddedNumberIsVerifiedWithTheSmsCode() throws Exception {
        BackendAccount.openInbox(); // the phone that gets the backend's SMS
        openHub("mobile-verification");
        Screens.clickText(host, host.current().getString(StringResources.drawer_profile));
        // The profile fills its fields after loading, and Screens.find returns null until the
        // cellphone view exists, so clicking without this wait would throw.
        StartHost.runUntil(() -> Screens.find(host.current(), ViewIds.cellphone) != null, Duration.ofSeconds(20));
        ((CustomInputView) Screens.find(host.current(), ViewIds.cellphone)).getEditTextView().performClick();
        Screens.type(host, ViewIds.mobile_number_text_input, "6912345678");
        Screens.click(host, ViewIds.submit_button);

        // Quoting the email makes any regex characters in it match literally, and the single group
        // captures the code's digits; the same pattern is used both for the wait and for the value
        // typed.
        String sms = "verification code for " + Pattern.quote(account.email) + " is (\\d+)";
        StartHost.runUntil(() -> BackendAccount.lastPrinted(sms) != null, Duration.ofSeconds(20));
        // The code screen appears only after the submit is handled, so its edit text is waited for
        // before typing.
        StartHost.runUntil(() -> Screens.find(host.current(), R.id.sms_verification_code_edit_text) != null, Duration.ofSeconds(20));
        Screens.type((EditText) Screens.find(host.current(), R.id.sms_verification_code_edit_text), BackendAccount.lastPrinted(sms));
        Screens.click(host, R.id.sms_verification_send_button);

        // Polls because verification finishes asynchronously; each check makes a fresh GET through
        // backendUser.
        StartHost.runUntil(() -> backendUser().get("verified").getAsBoolean(), Duration.ofSeconds(20));
        // Only the ending is compared, so a country prefix added to the local number "6912345678"
        // still passes.
        assertTrue(backendUser().get("cellphone").getAsString().endsWith("6912345678"));
    }

    private JsonObject backendUser() {
        try {
            // An IOException is turned into an AssertionError, so the helper needs no throws
            // clause and can be called from the polling lambda.
            return account.call("GET", "user/account", null).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
