package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.di.EntryPointLookup;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import di.accessors.AppComponent;
import gr.bribenor.com.clickdelivery.ViewIds;
import io.reactivex.rxjava3.disposables.Disposable;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import resource.Resource;

/**
 * What the start tests share: the backend stand-in, seeded through its HTTP API; a sign-in made by
 * the app itself (its authentication use case, as the login screen does) before the start, as by a
 * user who signed in on an earlier run; and the start through the real App and the manifest's
 * launcher activity (StartHost). Each route is its own test class, so that each start is the
 * first one of its process (see README "Start": the start tests need a fresh JVM per class).
 */
public abstract class StartRoute {

    /** An address in Kolonaki, where the backend's shops deliver. */
    public static final double LATITUDE = 37.9779;
    public static final double LONGITUDE = 23.7423;

    public static String baseUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        baseUrl = StartHost.backend().baseUrl();
    }

    /** The app's DI component, as its own entry points reach it. */
    public static AppComponent app() {
        return EntryPointLookup.getEntryPoint(RuntimeEnvironment.getApplication(), AppComponent.class);
    }

    /** Signs the account in through the app's own authentication use case. */
    public static void signInOnTheDevice(BackendAccount account) throws Exception {
        AuthenticationUseCase authentication = app().authenticationUseCase();
        AtomicReference<Object> result = new AtomicReference<>();
        Disposable login = authentication.login(account.email, account.password).subscribe(result::set, result::set);
        StartHost.runUntil(() -> result.get() != null, Duration.ofSeconds(30));
        login.dispose();
        assertTrue("the app's sign-in gave " + result.get(), result.get() instanceof Resource.Success);
        assertTrue("the app does not count the user as signed in", authentication.isLoggedIn());
    }

    /** Starts the app as its launcher icon does and returns the activity in front once it settles. */
    public static Activity start(StartHost host, String screenName) throws Exception {
        host.start();
        Activity front = host.run(Duration.ofSeconds(60), Duration.ofSeconds(10));
        host.writeScreen(new File("target/start-tests"), screenName);
        return front;
    }

    /**
     * Signs the account (one without an address) in and starts the app, which sends it to the
     * address screen; there searches "skoufa" and picks the backend's first suggestion, Skoufa.
     * Returns the address screen once it shows the verification form.
     */
    public static Activity openAddressForm(BackendAccount account, StartHost host, String screenName) throws Exception {
        signInOnTheDevice(account);
        Activity screen = start(host, screenName);
        EditText search = Screens.editText(screen.findViewById(ViewIds.address_input_view_search));
        Screens.type(search, "skoufa");
        RecyclerView suggestions = screen.findViewById(ViewIds.address_input_recycler_view);
        StartHost.runUntil(() -> suggestions.getAdapter().getItemCount() > 1, Duration.ofSeconds(10));
        host.run(Duration.ofSeconds(1), Duration.ofSeconds(1));
        assertTrue(StartHost.visibleTexts(screen).contains("Skoufa"));
        Screens.tap(suggestions.getChildAt(0));
        StartHost.runUntil(() -> screen.findViewById(ViewIds.address_verification_view_number) != null, Duration.ofSeconds(5));
        return screen;
    }
}
