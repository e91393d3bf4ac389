package jobs.hub;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.google.gson.JsonObject;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * J13: from the profile, a user adds a mobile number, gets the backend's SMS code (the stand-in writes it to
 * its log) and types it in: the backend then holds the number as verified.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class MobileVerificationJobTest extends Hub {

    @Test
    public void anAddedNumberIsVerifiedWithTheSmsCode() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() { // the phone that gets the backend's SMS
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        openHub("mobile-verification");
        clickText(host.current().getString(StringResources.drawer_profile));
        StartHost.runUntil(() -> find(host.current(), ViewIds.cellphone) != null, Duration.ofSeconds(20));
        ((CustomInputView) find(host.current(), ViewIds.cellphone)).getEditTextView().performClick();
        type(ViewIds.mobile_number_text_input, "6912345678");
        click(ViewIds.submit_button);

        Pattern sms = Pattern.compile("verification code for " + Pattern.quote(account.email) + " is (\\d+)");
        StartHost.runUntil(() -> sms.matcher(log.toString()).find(), Duration.ofSeconds(20));
        Matcher code = sms.matcher(log.toString());
        code.find();
        StartHost.runUntil(() -> find(host.current(), R.id.sms_verification_code_edit_text) != null, Duration.ofSeconds(20));
        ((EditText) find(host.current(), R.id.sms_verification_code_edit_text)).setText(code.group(1));
        click(R.id.sms_verification_send_button);

        StartHost.runUntil(() -> backendUser().get("verified").getAsBoolean(), Duration.ofSeconds(20));
        assertTrue(backendUser().get("cellphone").getAsString().endsWith("6912345678"));
    }

    private JsonObject backendUser() {
        try {
            return backend("user/account");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
