/*
 * Drives the student-pass flow end to end against the backend. It registers an account and adds an
 * address through the backend's HTTP API, signs the device in, opens the student screen and goes
 * from the landing fragment to the manual input fragment. It types an academic id, then checks
 * both what the screen shows and the backend's own record. Each step waits for the screen it needs
 * before tapping, so the calls must run in this order.
 */
package jobs.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The student pass. The landing screen shows the backend's pass, unverified; the user types
 * an academic id and the backend keeps it, so the pass comes back verified.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StudentPassJobTest extends StartRoute {

    @Test
    public void anAcademicIdVerifiesThePass() throws Exception {
        // Each run registers under a new random e-mail, so runs never share an account or its
        // data.
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity front = start(host, "student-pass");

        front.startActivity(StudentActivity.Companion.getIntent(front));
        // The activity returned here is the one that later fragment lookups search.
        Activity student = host.run(Duration.ofSeconds(20), Duration.ofSeconds(2));
        Screens.await(host, "Add your academic id");
        // Screens.view searches only added fragments of this class, including their child
        // fragments, and returns null when the view is absent.
        Screens.tap(Screens.view(student, StudentLandingFragment.class, R.id.proceedButton));
        // The input fragment appears only after the tap above has been handled, so without this
        // wait the lookup below would return null.
        StartHost.runUntil(() -> Screens.view(student, StudentPassManualInputFragment.class, ViewIds.card_number_input_view) != null,
                Duration.ofSeconds(10));

        // Screens.type focuses the inner field and replaces its text through an input connection.
        // It fails if the field ends up not holding the typed id.
        Screens.type(((CustomInputView) Screens.view(student, StudentPassManualInputFragment.class, ViewIds.card_number_input_view))
                .getEditTextView(), "4021234567");
        Screens.tap(Screens.view(student, StudentPassManualInputFragment.class, ViewIds.proceedButton));
        // Screens.await matches any shown text that contains this string. On a timeout it saves
        // the screen and fails with everything shown instead.
        Screens.await(host, "Academic id 4021234567");
        // call fails unless the backend answers with status ok, and returns the answer's data
        // member.
        assertTrue(account.call("GET", "v2/user/segment/student", null).getAsJsonObject().get("verified").getAsBoolean());
    }
}
