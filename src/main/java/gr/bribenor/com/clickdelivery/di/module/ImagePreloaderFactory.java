/*
 * Dagger factory that builds an ImagePreloader from a Context and an ImageProvider. On every get()
 * it resolves both providers, context first, and passes them to ImagePreloaderModule through the
 * static provideImagePreloader, which generated code may call directly. checkNotNull turns a null
 * preloader from the module into a NullPointerException, and no instance is cached here.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import image.ImageProvider;
import javax.inject.Provider;
import preloader.ImagePreloader;

public final class ImagePreloaderFactory implements Factory<ImagePreloader> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageProvider> customImageFactoryProvider;

  public ImagePreloaderFactory(Provider<Context> contextProvider,
      Provider<ImageProvider> customImageFactoryProvider) {
    this.contextProvider = contextProvider;
    this.customImageFactoryProvider = customImageFactoryProvider;
  }

  @Override
  public ImagePreloader get() {
    return provideImagePreloader(contextProvider.get(), customImageFactoryProvider.get());
  }

  public static ImagePreloaderFactory create(Provider<Context> contextProvider,
      Provider<ImageProvider> customImageFactoryProvider) {
    return new ImagePreloaderFactory(contextProvider, customImageFactoryProvider);
  }

  public static ImagePreloader provideImagePreloader(Context context,
      ImageProvider customImageFactory) {
    return Preconditions.checkNotNull(ImagePreloaderModule.INSTANCE.provideImagePreloader(context, customImageFactory));
  }
}
