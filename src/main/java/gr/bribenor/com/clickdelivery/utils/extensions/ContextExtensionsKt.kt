/*
 * Android helpers built on Context and Intent. They read a typed Parcelable extra on either side
 * of API 33, report whether accessibility touch exploration is active, and log the app's task
 * stack. transitions picks the pair of animation resources for a screen change. It uses the older
 * slide animations when LimitedResourcesMonitor reports limited resources, unless the caller
 * passes its own flag.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import transition.TransitionType
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.accessibility.AccessibilityManager
import logging.Logger
import gr.bribenor.com.clickdelivery.AnimationRes
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor

inline fun <reified T : Parcelable > Intent.getParcelableExtraOrNull(key: String): T? {
    // On older APIs the extra is read untyped and cast with as?, so an extra of another type gives
    // null instead of throwing.
    return when {
        // Since Android API level 33
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableExtra(key, T::class.java)
        // Deprecated since from Android API level 33
        else -> this.getParcelableExtra<Parcelable>(key) as? T
    }
}

fun Context.isAccessibilityEnabled(): Boolean {
    val am = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // True only when the service exists and both accessibility and touch exploration are on; a
    // missing service gives false.
    return am?.run { isEnabled && isTouchExplorationEnabled } == true
}

fun Context.printStack() {
    val mngr = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val taskList = mngr.appTasks
    taskList.forEach {
        val numActivities = it.taskInfo.numActivities
        val origActivity = it.taskInfo.origActivity
        val baseActivity = it.taskInfo.baseActivity
        val topActivity = it.taskInfo.topActivity
        val baseIntent = it.taskInfo.baseIntent
        // One log line for each task the app owns, including base and top activity.
        Logger.info("TASK > num: $numActivities, original: $origActivity, baseActivity: $baseActivity topActivity: $topActivity, baseIntent: $baseIntent")
    }
}

fun Context.transitions(
    transitionType: TransitionType,
    exit: Boolean,
    limitedResources: Boolean = LimitedResourcesMonitor.hasLimitedResources
): Pair<Int, Int>? {
    val slide =
        if (limitedResources) Pair(AnimationRes.slide_in_left_old, AnimationRes.slide_out_left_old)
        else Pair(AnimationRes.slide_in_left, AnimationRes.slide_out_left)
    // Only the left-slide animations change with limitedResources; the right-slide, vertical and
    // fade ones are the same in both cases.
    val left = slide.first
    val right = slide.second
    // Example: RIGHT_TO_LEFT with exit false gives (slide_in_left, slide_out_right) and with exit
    // true gives (slide_in_right, slide_out_left); LEFT_TO_RIGHT returns the same pairs with the
    // exit flag reversed.
    return when (transitionType) {
        TransitionType.RIGHT_TO_LEFT -> if (exit) Pair(AnimationRes.slide_in_right, right)
        else Pair(left, AnimationRes.slide_out_right)
        TransitionType.LEFT_TO_RIGHT -> if (exit) Pair(left, AnimationRes.slide_out_right)
        else Pair(AnimationRes.slide_in_right, right)
        TransitionType.TOP_TO_BOTTOM -> Pair(AnimationRes.slide_in_bottom, AnimationRes.slide_out_up)
        TransitionType.BOTTOM_TO_TOP -> Pair(AnimationRes.slide_up, AnimationRes.slide_out_bottom)
        TransitionType.FADE, TransitionType.INSTANT -> Pair(
            AnimationRes.transition_fade_in,
            AnimationRes.transition_fade_out
        )
        // No animation pair is given for DEFAULT, nor for the types this mapping doesn't name.
        TransitionType.DEFAULT -> null
        else -> null
    }
}
