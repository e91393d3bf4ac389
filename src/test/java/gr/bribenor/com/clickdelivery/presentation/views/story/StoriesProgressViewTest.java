/*
 * Plays StoriesProgressView's timed stories under Robolectric and checks the order of its listener
 * callbacks and the clock time of each. threeStories builds a view of three one-second stories
 * whose listener goes to hear. hear records each event's name and time in two parallel lists. Each
 * test starts at an index, idles the main looper and compares times within a frame tolerance.
 */
package gr.bribenor.com.clickdelivery.presentation.views.story;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric plays animation frames ahead on the clock while the main looper idles, so each event
 * is recorded with the clock time at which the story view reported it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoriesProgressViewTest {

    private static final long DURATION_MS = 1000L;
    /**
     * The second story's end is checked within twice this, because slack can add up over two
     * stories.
     */
    private static final long FRAME_SLACK_MS = 50L;

    private final List<String> heard = new ArrayList<>();
    private final List<Long> heardAt = new ArrayList<>();

    @Test
    public void eachStoryRunsForTheDurationThenTheNextStartsAndTheLastCompletes() {
        StoriesProgressView view = threeStories();

        long start = SystemClock.uptimeMillis();
        view.startStories(1);
        ShadowLooper.idleMainLooper();

        // Started at index 1 of 3, two stories play: the first ends with onNext and the last with
        // onComplete.
        assertEquals(List.of("next", "complete"), heard);
        assertEquals(start + DURATION_MS, heardAt.get(0), FRAME_SLACK_MS);
        assertEquals(start + 2 * DURATION_MS, heardAt.get(1), 2 * FRAME_SLACK_MS);
    }

    @Test
    public void aPausedStoryWaitsUntilItIsResumed() {
        StoriesProgressView view = threeStories();
        view.startStories(2);

        view.pause();
        // Three whole durations pass while paused, and no callback may come.
        ShadowLooper.idleMainLooper(3 * DURATION_MS, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), heard);

        long resumed = SystemClock.uptimeMillis();
        view.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("complete"), heard);
        // The pause came before the clock moved, so the whole 1000 ms was still to run after
        // resume.
        assertEquals(resumed + DURATION_MS, heardAt.get(0), FRAME_SLACK_MS);
    }

    private StoriesProgressView threeStories() {
        StoriesProgressView view = new StoriesProgressView(RuntimeEnvironment.getApplication());
        view.setStoriesCount(3);
        view.setStoryDuration(DURATION_MS);
        view.setStoriesListener(new StoriesProgressView.StoriesListener() {
            @Override
            public void onNext() {
                hear("next");
            }

            @Override
            public void onPrev() {
                hear("prev");
            }

            @Override
            public void onComplete() {
                hear("complete");
            }
        });
        return view;
    }

    private void hear(String event) {
        heard.add(event);
        heardAt.add(SystemClock.uptimeMillis());
    }
}
