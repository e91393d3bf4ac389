/*
 * Builds a new CustomImagePreloader on each call from the given context and ImageProvider, so
 * preloading uses whatever provider the caller supplies.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import image.ImageProvider
import preloader.ImagePreloader
import preloaderimpl.CustomImagePreloader

object ImagePreloaderModule {

    fun provideImagePreloader(context: Context, customImageFactory: ImageProvider): ImagePreloader =
        CustomImagePreloader(context, customImageFactory)
}
