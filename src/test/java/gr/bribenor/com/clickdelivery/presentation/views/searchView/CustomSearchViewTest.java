/*
 * Drives CustomSearchView under Robolectric through its own EditText, after init has set the
 * keyboard action, the delay and the listener. The listener writes each callback into heard as a
 * tagged string, so each test compares one ordered list. Time moves only as the paused main looper
 * is idled for set spans, which pins down when a delayed text event fires.
 */
package gr.bribenor.com.clickdelivery.presentation.views.searchView;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import gr.bribenor.com.clickdelivery.ViewIds;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSearchViewTest {

    private static final long DELAY_MS = 300L;

    private final List<String> heard = new ArrayList<>();

    private final CustomSearchView.CustomSearchViewListener listener = new CustomSearchView.CustomSearchViewListener() {
        @Override
        public void onAfterTextChanged(String editable) {
            heard.add("text:" + editable);
        }

        @Override
        public void onSearchDone(String query) {
            heard.add("done:" + query);
        }

        @Override
        public void onClosePressed() {
            heard.add("close");
        }

        @Override
        public void onSearchBackPressed() {
            heard.add("back");
        }

        @Override
        public void onFocusChange(boolean hasFocus, boolean hasText) {
        }
    };

    @Test
    public void typingReachesTheListenerOnceItPausesForTheDelay() {
        CustomSearchView view = new CustomSearchView(RuntimeEnvironment.getApplication());
        view.init(EditorInfo.IME_ACTION_SEARCH, DELAY_MS, listener);
        EditText field = view.findViewById(ViewIds.customSearchViewSearch);

        field.setText("g");
        ShadowLooper.idleMainLooper(DELAY_MS / 2, TimeUnit.MILLISECONDS);
        field.setText("gy");
        ShadowLooper.idleMainLooper(DELAY_MS / 2, TimeUnit.MILLISECONDS);
        // Texts land at 0, 150 and 300 ms. Each 150 ms gap is under the 300 ms delay, so only the
        // last text can come through, due at 600 ms.
        field.setText("gyros");
        // The clock now stands at 590 ms, short of 600.
        ShadowLooper.idleMainLooper(DELAY_MS - 10, TimeUnit.MILLISECONDS);
        assertEquals("nothing before the typing pauses", List.of(), heard);

        // At 610 ms the one text event arrives, carrying the final text.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(List.of("text:gyros"), heard);
    }

    @Test
    public void theKeyboardActionGivenToInitReportsTheQueryAsDone() {
        CustomSearchView view = new CustomSearchView(RuntimeEnvironment.getApplication());
        view.init(EditorInfo.IME_ACTION_DONE, DELAY_MS, listener);
        EditText field = view.findViewById(ViewIds.customSearchViewSearch);
        // triggerChange is false, so this text must not come as a text event, even after the idle
        // below.
        view.setText("pizza", false);

        // SEARCH is not the action given to init, so it must not report.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper(DELAY_MS * 2, TimeUnit.MILLISECONDS);

        assertEquals("only the given action counts, and a text set without triggerChange is not reported",
                List.of("done:pizza"), heard);
    }
}
