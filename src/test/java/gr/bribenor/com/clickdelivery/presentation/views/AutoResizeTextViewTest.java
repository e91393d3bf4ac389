/*
 * Checks AutoResizeTextView on a single line in a 200 px wide FrameLayout slot, starting at a 40
 * px text size, with native graphics so text widths are really measured. layOut measures and lays
 * out the parent repeatedly until the view stops requesting layout, because a resize asks for
 * another pass. The first test shows the size shrinking until the long text fits between the
 * compound paddings, then returning to 40 px for a short text. The second shows that after
 * disableResize the size stays at 40 px.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoResizeTextViewTest {

    /**
     * The view's width from its layout params, narrower than LONG_TEXT at 40 px.
     */
    private static final int WIDTH_PX = 200;
    private static final float TEXT_SIZE_PX = 40f;
    private static final String LONG_TEXT = "Souvlaki and gyros from the corner shop";

    @Test
    public void textThatDoesNotFitShrinksUntilItFitsAndGrowsBackWhenShorter() {
        AutoResizeTextView view = singleLineView();

        view.setText(LONG_TEXT);
        layOut(view);

        assertTrue("a long text is drawn smaller: " + view.getTextSize(), view.getTextSize() < TEXT_SIZE_PX);
        // The room for text is the view width minus the left and right compound paddings.
        float available = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        assertTrue("the shrunk text fits the width", view.getPaint().measureText(LONG_TEXT) <= available);

        view.setText("Gyros");
        layOut(view);

        // Back at exactly 40 px, so a shorter text grows back to the starting size rather than
        // staying shrunk.
        assertEquals(TEXT_SIZE_PX, view.getTextSize(), 0.01f);
    }

    @Test
    public void afterDisableResizeTheTextKeepsItsSize() {
        AutoResizeTextView view = singleLineView();
        view.disableResize();

        view.setText(LONG_TEXT);
        layOut(view);

        assertEquals(TEXT_SIZE_PX, view.getTextSize(), 0.01f);
    }

    private static AutoResizeTextView singleLineView() {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setMaxLines(1);
        // Pixel units, so the asserted sizes compare directly with getTextSize.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE_PX);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view, new FrameLayout.LayoutParams(WIDTH_PX, FrameLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Measures and lays the view out until it stops asking for a new layout (a resize asks once). */
    private static void layOut(View view) {
        View parent = (View) view.getParent();
        // At most five passes, so a view that keeps requesting layout ends the loop instead of
        // hanging the test.
        for (int pass = 0; pass < 5; pass++) {
            // The parent is forced to 1000 by 1000, and the view still gets its 200 px width from
            // its layout params.
            parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, 1000, 1000);
            if (!view.isLayoutRequested()) {
                return;
            }
        }
    }
}
