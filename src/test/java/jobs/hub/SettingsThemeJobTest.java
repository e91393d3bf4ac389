/*
 * Goes from the hub to the language-and-settings screen, finds the theme row by the fixed start of
 * its formatted label, opens it and picks night mode. The choice is checked twice: by the saved
 * state read back through NightModeManager, and by ExploreShopsActivity being the activity in
 * front.
 */
package jobs.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.utils.NightModeManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRunner;

/**
 * The settings show the app's version; their theme entry opens the theme choice; the dark theme picked is
 * stored and the app returns to Discover in it.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class SettingsThemeJobTest extends Hub {

    @Test
    public void theDarkThemePickedInTheSettingsIsStored() throws Exception {
        openHub("settings-theme");
        Screens.clickText(host, host.current().getString(StringResources.drawer_language_and_settings));
        // Formatting with an empty argument leaves only the label's fixed text. For a string such
        // as "Theme: %s" this gives "Theme: ", which prefix-matches "Theme: Dark" whatever theme
        // name fills the placeholder.
        String theme = host.current().getString(StringResources.night_mode_setting_current_theme, "");
        // The settings render after loading, so the theme label is waited for before the version
        // is checked.
        StartHost.runUntil(() -> Screens.allTexts(host.current().getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith(theme)), Duration.ofSeconds(20));
        // The expected label is a literal and must match the app's version name and code exactly.
        assertTrue("the settings show no version 9.16.1 (1697)", Screens.shows(host.current(), "9.16.1 (1697)"));
        // The full label found is passed on, so composeClick matches the whole text; get would
        // throw if no text had the prefix.
        Screens.composeClick(host, Screens.allTexts(host.current().getWindow().getDecorView()).stream()
                .filter(text -> text.startsWith(theme)).findFirst().get());
        // The theme choice opens separately, so its night radio button may not exist yet.
        StartHost.runUntil(() -> Screens.find(host.current(), ViewIds.night_mode_radio_button) != null, Duration.ofSeconds(10));
        Screens.find(host.current(), ViewIds.night_mode_radio_button).performClick();
        // Runs the host for ten seconds so that the theme change and the return to Discover finish
        // before the checks.
        host.run(Duration.ofSeconds(10), Duration.ofSeconds(2));

        assertEquals(NightModeManager.NightModeState.Night.INSTANCE, NightModeManager.INSTANCE.getSavedNightModeState(host.current()));
        assertEquals(ExploreShopsActivity.class, host.current().getClass());
    }
}
