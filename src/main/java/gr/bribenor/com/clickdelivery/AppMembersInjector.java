package gr.bribenor.com.clickdelivery;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.repository.DataStorage;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool;

/**
 * Sets App's injected members by direct field assignment, so those fields must stay visible from
 * this package.
 */
public final class AppMembersInjector {
  private AppMembersInjector() {
  }

  public static void injectMediaPlayerProvider(App instance, MediaPlayerPool mediaPlayerProvider) {
    instance.mediaPlayerProvider = mediaPlayerProvider;
  }

  public static void injectStorageRepository(App instance, DataStorage storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public static void injectRemoteConfigManager(App instance, RemoteConfigFlags remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectMemoryCache(App instance, CacheStore memoryCache) {
    instance.memoryCache = memoryCache;
  }
}
