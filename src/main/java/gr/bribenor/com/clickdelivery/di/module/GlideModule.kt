/*
 * Registers an app-wide Glide module; applyOptions leaves the builder untouched, so Glide runs
 * with its default settings.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

/**
 * @see com.bumptech.glide.module.AppGlideModule
 */
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Glide's default options are kept.
    }
}
