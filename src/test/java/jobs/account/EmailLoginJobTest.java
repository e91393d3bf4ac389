package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import domain.user.User;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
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
 * From the signed-out start, the landing's "login / register" opens the choice sheet, "login" the login
 * screen; the e-mail and password typed there (each field focused, the password masked; its eye shows it at one tap,
 * also after the field lost the focus) sign the user in against the backend and the app moves on to Discover.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class EmailLoginJobTest extends StartRoute {

    @Test
    public void typedCredentialsSignInAndLeadToDiscover() throws Exception {
        BackendAccount account = BackendAccount.register(baseUrl);
        account.addAddress("Skoufa", LATITUDE, LONGITUDE);
        StartHost host = new StartHost();
        assertEquals(AuthActivity.class, start(host, "auth-landing").getClass());

        Screens.click(host, ViewIds.login_btn);
        Screens.click(host, ViewIds.login_drawer_button);
        assertTrue(StartHost.fragments(host.current()).contains(LoginFragment.class.getName()));
        Screens.type(host, ViewIds.email_text_input_layout, account.email);
        Screens.type(host, ViewIds.password_text_input_layout, account.password);
        EditText password = ((CustomInputView) Screens.find(host.current(), ViewIds.password_text_input_layout)).getEditTextView();
        assertTrue("the password shows in clear", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        EditorInfo keyboard = new EditorInfo();
        password.onCreateInputConnection(keyboard);
        assertEquals("the keyboard is not asked for a text password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                keyboard.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
        // The eye shows the password; leaving the field masks it again, and one tap on the eye shows it again.
        View eye = Screens.find(host.current(), ViewIds.password_text_input_layout).findViewById(ViewIds.custom_input_button);
        Screens.tap(eye);
        Screens.type(host, ViewIds.email_text_input_layout, account.email);
        assertTrue("the password shows in clear", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.tap(eye);
        assertFalse("one tap on the eye leaves the password masked", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.click(host, ViewIds.login_button, R.id.button_main_button);
        Activity front = host.run(Duration.ofSeconds(30), Duration.ofSeconds(5));

        User user = Account.signedInUser();
        assertNotNull("the app holds no signed-in user", user);
        assertEquals(account.email, Account.backendAccount(baseUrl, user.getSessionId()).get("email").getAsString());
        assertEquals(ExploreShopsActivity.class, front.getClass());
    }
}
