/*
 * Checks that TextBadgeView still shows its title when given a font colour string that
 * Color.parseColor rejects. The view is built on a context wrapping the application theme, after
 * PreferenceStorage is initialised with that context, and the badge text is then read from its
 * text view by id.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import gr.bribenor.com.clickdelivery.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import preferences.PreferenceStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextBadgeViewTest {

    @Test
    public void aBadgeWhoseFontColourTheParserRejectsStillShowsItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // A themed context, so the view inflates with the app's theme attributes.
        Context context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        PreferenceStorage.init(context);
        TextBadgeView badge = new TextBadgeView(context);

        // A short hex form, which Color.parseColor does not take.
        badge.createCustomBadge("New", "#FFF", "#FF7A00", null, null);

        // The title is set even though the font colour failed to parse.
        assertEquals("New", ((TextView) badge.findViewById(ViewIds.badgeText)).getText().toString());
    }
}
