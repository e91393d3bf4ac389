package jobs.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import androidx.media3.ui.PlayerView;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import start.BackendAccount;
import start.Screens;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * A shop with a video shows it in the profile's header; a tap opens the full-screen player on the
 * shop's review video (the stream itself can't be decoded on this host).
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class ShopVideoJobTest extends StartRoute {

    /** A phone's hardware video decoder, before the App sizes its player pool by them (this host has none). */
    @BeforeClass
    public static void videoDecoder() {
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.phone.avc.decoder").setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
    }

    /**
     * On a phone with memory to spare (this host reports none, and the app plays no video then), Discover's first shop
     * gets a video whose review is the given file of its folder; returns the shop's id.
     */
    static long videoShop(String baseUrl, String review) throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30;
        memory.totalMem = 4L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        long shopId = Browse.shopCards(baseUrl, "disco.launcher").get(0).get("shop_id").getAsLong();
        StartHost.backend().shopVideo(shopId, "videos/" + shopId + "/cover.m3u8", "videos/" + shopId + "/" + review);
        return shopId;
    }

    @Test
    public void theHeadersVideoOpensTheShopsReview() throws Exception {
        long shopId = videoShop(baseUrl, "review.m3u8");
        String review = BackendAccount.call(baseUrl, "GET", "v3/shops/info?shop_id=" + shopId, null, null).getAsJsonObject()
                .getAsJsonObject("video").get("shop_review").getAsString();

        StartHost host = new StartHost();
        Activity profile = Browse.openFirstShop(host, "browse-shop-video");
        StartHost.runUntil(() -> {
            View video = Screens.find(profile, R.id.playerView);
            return video != null && video.hasOnClickListeners();
        }, Duration.ofSeconds(20));
        Screens.tap(Screens.find(profile, R.id.playerView));
        Activity playback = host.run(Duration.ofSeconds(10), Duration.ofSeconds(2));

        assertTrue(playback.getClass().getName(), playback instanceof VideoPlaybackActivity);
        PlayerView player = playback.findViewById(R.id.playerView);
        assertEquals(review, player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
