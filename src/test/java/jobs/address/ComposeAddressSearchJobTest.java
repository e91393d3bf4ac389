package jobs.address;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import java.time.Duration;
import java.util.List;
import java.util.Map;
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
 * The address flow in Compose (remote config address_flow_ui = compose): a signed-in user without an
 * address taps the add screen's search, which opens the search sheet; a term typed there that matches
 * no street lists nothing but the sheet's location and manual-input rows, a street lists the backend's
 * suggestions, and the one picked goes on to the verification form with that street.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class ComposeAddressSearchJobTest extends StartRoute {

    @Test
    public void theSearchSheetListsTheBackendsSuggestionsAndTakesOne() throws Exception {
        Screens.framesAtTheDisplaysPace(); // the add screen's animation runs without end
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("address_flow_ui", "compose"));
        BackendAccount account = BackendAccount.register(baseUrl);
        signInOnTheDevice(account);
        StartHost host = new StartHost();
        Activity screen = start(host, "compose-address-search");
        assertEquals(AddressComposeActivity.class, screen.getClass());

        Screens.composeClick(host, "Address search placeholder");
        Screens.composeType(screen, "ermou");
        host.run(Duration.ofSeconds(3), Duration.ofSeconds(3));
        assertEquals(List.of("Find location", "Address autocomplete footer message", "Address autocomplete footer secondary message"),
                Screens.allTexts(screen));
        // The keyboard's Done on that term finds no address: the sheet stays as it was.
        screen.getWindow().getDecorView().findFocus().onCreateInputConnection(new EditorInfo())
                .performEditorAction(EditorInfo.IME_ACTION_DONE);
        host.run(Duration.ofSeconds(3), Duration.ofSeconds(3));
        assertEquals(List.of("Find location", "Address autocomplete footer message", "Address autocomplete footer secondary message"),
                Screens.allTexts(screen));
        Screens.composeType(screen, "fokionos");
        Screens.await(host, "Fokionos Negri");
        Screens.composeClick(host, "Fokionos Negri");
        Screens.await(host, "New address title");
        StartHost.runUntil(() -> Screens.fieldTexts(screen).contains("Fokionos Negri"), Duration.ofSeconds(5));
    }
}
