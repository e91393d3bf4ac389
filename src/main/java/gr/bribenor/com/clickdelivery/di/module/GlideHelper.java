/*
 * Forwards every call unchanged to the static Glide method of the same name. This gives one class
 * through which the app reaches Glide's process-wide instance, its photo cache directory and
 * scoped RequestManagers. The global setup methods are annotated to silence lint's VisibleForTests
 * warning.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Static entry points to Glide.
 */
public final class GlideHelper {

    /**
     * Private so that the class is used only through its static methods.
     */
    private GlideHelper() {
    }

    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    public static void isInitialized() {
        Glide.isInitialized();
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Releases Glide's global instance; a later get or with call initialises a new one.
        Glide.tearDown();
    }

    /**
     * Each with() overload returns Glide's RequestManager for the given scope.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * cacheName selects a subdirectory of the app's cache directory; Glide returns null when no
     * cache directory is available.
     */
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    /**
     * Loads started through this manager follow the activity's lifecycle, pausing and clearing
     * with it.
     */
    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    @Deprecated
    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Glide looks up the fragment or activity that hosts the view and scopes the RequestManager to
     * it.
     */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
