/*
 * Subclass of Glide's RequestOptions whose overrides all call the superclass and cast the result
 * back. This keeps a chain such as centerCropTransform().placeholder(id).override(100) typed as
 * GlideRequestOptions. The static xxxOf factories each start from a new instance and set one
 * option. The six no-argument factories instead build one shared instance on first call, store it
 * in a static field and mark it with autoClone, so callers can chain further options onto it
 * without altering it. The casts hold because the superclass returns either this or a clone of
 * this.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Lazily filled caches for the six no-argument factories; each stays null until its factory
     * first runs and is then reused.
     */
    private static GlideRequestOptions centerCropTransform2;
    private static GlideRequestOptions centerInsideTransform1;
    private static GlideRequestOptions circleCropTransform3;
    private static GlideRequestOptions fitCenterTransform0;
    private static GlideRequestOptions noAnimation5;
    private static GlideRequestOptions noTransformation4;

    /**
     * Uses transform, so the bitmap transformation is required: a resource type it cannot be
     * applied to makes the load fail instead of being skipped.
     */
    public static GlideRequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    public static GlideRequestOptions centerCropTransform() {
        if (centerCropTransform2 == null) {
            // autoClone locks the options and makes every later mutating call return a modified
            // copy. So centerCropTransform().placeholder(id) yields a new object, while the cached
            // one still holds only centerCrop.
            centerCropTransform2 = new GlideRequestOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    public static GlideRequestOptions centerInsideTransform() {
        if (centerInsideTransform1 == null) {
            centerInsideTransform1 = new GlideRequestOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    public static GlideRequestOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            circleCropTransform3 = new GlideRequestOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    /**
     * The class is what the request decodes to, for example Bitmap.class or GifDrawable.class.
     */
    public static GlideRequestOptions decodeTypeOf(Class<?> resourceClass) {
        return new GlideRequestOptions().decode(resourceClass);
    }

    /**
     * The strategy decides whether source data, transformed results, both or neither are written
     * to the disk cache.
     */
    public static GlideRequestOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return new GlideRequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * The strategy decides how a decoded image is scaled down to fit the requested size.
     */
    public static GlideRequestOptions downsampleOf(DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    public static GlideRequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    /**
     * The quality is used by Glide's bitmap encoder when it writes images to the disk cache.
     */
    public static GlideRequestOptions encodeQualityOf(int quality) {
        return new GlideRequestOptions().encodeQuality(quality);
    }

    public static GlideRequestOptions errorOf(Drawable drawable) {
        return new GlideRequestOptions().error(drawable);
    }

    public static GlideRequestOptions fitCenterTransform() {
        if (fitCenterTransform0 == null) {
            fitCenterTransform0 = new GlideRequestOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    /**
     * DecodeFormat picks the bitmap config; PREFER_RGB_565, for instance, uses half the memory per
     * pixel of ARGB_8888.
     */
    public static GlideRequestOptions formatOf(DecodeFormat format) {
        return new GlideRequestOptions().format(format);
    }

    /**
     * The value is a video frame time in microseconds.
     */
    public static GlideRequestOptions frameOf(long value) {
        return new GlideRequestOptions().frame(value);
    }

    public static GlideRequestOptions noAnimation() {
        if (noAnimation5 == null) {
            noAnimation5 = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    /**
     * dontTransform clears any transformations, including the default ones Glide picks from an
     * ImageView's scale type.
     */
    public static GlideRequestOptions noTransformation() {
        if (noTransformation4 == null) {
            noTransformation4 = new GlideRequestOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    public static <T> GlideRequestOptions option(Option<T> option, T value) {
        return new GlideRequestOptions().set(option, value);
    }

    /**
     * Sizes are in pixels and replace the size taken from the target.
     */
    public static GlideRequestOptions overrideOf(int width, int height) {
        return new GlideRequestOptions().override(width, height);
    }

    public static GlideRequestOptions placeholderOf(Drawable drawable) {
        return new GlideRequestOptions().placeholder(drawable);
    }

    public static GlideRequestOptions priorityOf(Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    public static GlideRequestOptions signatureOf(Key signature) {
        return new GlideRequestOptions().signature(signature);
    }

    /**
     * The value must lie between 0 and 1, otherwise Glide throws IllegalArgumentException; 0.5 on
     * a 200 by 100 target loads a 100 by 50 image.
     */
    public static GlideRequestOptions sizeMultiplierOf(float value) {
        return new GlideRequestOptions().sizeMultiplier(value);
    }

    /**
     * With true, the in-memory cache is bypassed, while the disk cache is still used.
     */
    public static GlideRequestOptions skipMemoryCacheOf(boolean skip) {
        return new GlideRequestOptions().skipMemoryCache(skip);
    }

    /**
     * Timeout in milliseconds for Glide's HTTP fetcher.
     */
    public static GlideRequestOptions timeoutOf(int value) {
        return new GlideRequestOptions().timeout(value);
    }

    /**
     * The resource-id overloads and their Drawable twins replace each other: setting one clears
     * the other.
     */
    public static GlideRequestOptions errorOf(int resourceId) {
        return new GlideRequestOptions().error(resourceId);
    }

    /**
     * One size is used for both width and height, so overrideOf(64) equals overrideOf(64, 64).
     */
    public static GlideRequestOptions overrideOf(int size) {
        return new GlideRequestOptions().override(size);
    }

    public static GlideRequestOptions placeholderOf(int resourceId) {
        return new GlideRequestOptions().placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Options explicitly set on the argument overwrite those already set here.
        return (GlideRequestOptions) super.apply(options);    }

    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    public GlideRequestOptions disallowHardwareConfig() {
        // Keeps this request off HARDWARE bitmaps, which are needed off when pixels must be read
        // or drawn in software.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    public GlideRequestOptions encodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public GlideRequestOptions frame(long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    /**
     * After lock, any mutating call throws IllegalStateException unless autoClone is enabled.
     */
    @Override
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * With true, a load that misses every cache fails instead of fetching the source.
     */
    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional variants skip resource types the transformation cannot handle rather than
     * failing the load.
     */
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        // The theme is used when resolving drawable resources for this request.
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    /**
     * Gives the same result as the varargs transform below.
     */
    @SafeVarargs
    @Deprecated
    @Override
    public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * The copy is unlocked with autoClone off, so it can be changed freely without touching the
     * source.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    /**
     * Fallback shows when the model is null. Error shows on failure, and also for a null model
     * when no fallback is set.
     */
    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public <Y> GlideRequestOptions optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    /**
     * Applies only to resources of resourceClass, and like transform(Transformation) it is
     * required rather than optional.
     */
    @Override
    public <Y> GlideRequestOptions transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }
}
