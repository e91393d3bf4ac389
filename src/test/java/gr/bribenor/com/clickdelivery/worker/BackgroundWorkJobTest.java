package gr.bribenor.com.clickdelivery.worker;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.bribenor.data.database.worker.CleanupWorker;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.ShadowPlayServices;
import start.StartHost;
import start.StartRoute;
import start.StartRunner;

/**
 * The app's background work runs: the workers that the app enqueues at its start (the database cleanup, the
 * recent terms' migration, the loader animation's cache) and when it goes to the background (the image and video
 * disk caches' clearing) run to success, as WorkManager reports them.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class BackgroundWorkJobTest extends StartRoute {

    @Test
    public void theWorkOfTheStartAndOfTheBackgroundSucceeds() throws Exception {
        StartHost host = new StartHost();
        start(host, "background-work");
        host.home();
        List<Class<?>> workers = List.of(CleanupWorker.class, SharedPrefsToRoomMigrationWorker.class,
                LoaderLottieCompositionWorker.class, GlideCacheWorker.class, ExoplayerCacheWorker.class);
        StartHost.runUntil(() -> workers.stream().allMatch(worker -> state(worker) != null && state(worker).isFinished()),
                Duration.ofSeconds(30));
        for (Class<?> worker : workers) {
            assertEquals(worker.getSimpleName(), WorkInfo.State.SUCCEEDED, state(worker));
        }
    }

    /** The state of the worker's one request (a request is tagged with its worker's class name); null before it is enqueued. */
    private static WorkInfo.State state(Class<?> worker) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(worker.getName()).get();
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
