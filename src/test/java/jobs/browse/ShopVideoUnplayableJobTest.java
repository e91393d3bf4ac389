/*
 * Checks that a review video given as mp4 leaves the player pool as it found it. The decoder and
 * memory setup come from ShopVideoJobTest, and videoShop points the first shop's review at
 * review.mp4. Once the header's player view is clickable, the test reads the App's
 * mediaPlayerProvider by reflection and records how many players are in use. It then taps the
 * video and expects the profile back, VideoPlaybackActivity in the host's journey and an unchanged
 * in-use count.
 */
package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * A shop's review video that is no HLS stream (an mp4): the full-screen player closes at once and gives the
 * pool's player back, so the app's other videos still get one.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class ShopVideoUnplayableJobTest extends StartRoute {

    @BeforeClass
    public static void videoDecoder() {
        // Reuses ShopVideoJobTest's decoder registration; it runs in BeforeClass so the codec
        // exists before the app starts.
        ShopVideoJobTest.videoDecoder();
    }

    @Test
    public void anUnplayableVideoClosesAndLeavesThePoolsPlayersFree() throws Exception {
        // videoShop also sets the reported memory; the shop id it returns is not needed here.
        ShopVideoJobTest.videoShop(baseUrl, "review.mp4");

        StartHost host = new StartHost();
        Activity profile = Browse.openFirstShop(host, "browse-shop-video-unplayable");
        // The in-use count is taken only after playerView has a click listener, so the baseline is
        // read with the header's video in place.
        StartHost.runUntil(() -> {
            View video = Screens.find(profile, R.id.playerView);
            return video != null && video.hasOnClickListeners();
        }, Duration.ofSeconds(20));
        // mediaPlayerProvider is read by reflection; renaming that field makes getDeclaredField
        // throw NoSuchFieldException.
        Field field = App.class.getDeclaredField("mediaPlayerProvider");
        field.setAccessible(true);
        MediaPlayerPool pool = (MediaPlayerPool) field.get(RuntimeEnvironment.getApplication());
        int inUse = pool.getPlayersInUse();
        Screens.tap(Screens.find(profile, R.id.playerView));

        // host.run must return the profile itself, meaning the playback screen did not stay in
        // front.
        assertEquals(profile, host.run(Duration.ofSeconds(10), Duration.ofSeconds(2)));
        // The journey proves VideoPlaybackActivity was started; its string is the failure message.
        assertTrue(host.journey().toString(), host.journey().contains(VideoPlaybackActivity.class.getName()));
        // An equal count means the player taken for playback was given back.
        assertEquals(inUse, pool.getPlayersInUse());
    }
}
