package gr.bribenor.com.clickdelivery.presentation.views.story

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import gr.bribenor.com.clickdelivery.StringResources

/**
 * A row of PausableProgressView segments, one a story. The current segment fills over the story
 * duration; when it is full the next one starts and the listener hears onNext, after the last one
 * it hears onComplete. Segments before the current one are full, those after it empty.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val progressBars = mutableListOf<PausableProgressView>()
    private var storyDuration: Long = DEFAULT_STORY_DURATION
    private var storiesListener: StoriesListener? = null
    private var current = -1

    init {
        orientation = HORIZONTAL
        // The story screen finds the progress view of its current page by this tag.
        tag = context.getString(StringResources.tag_stories_progress_view)
    }

    fun setStoriesCount(count: Int) {
        if (count == progressBars.size) return
        progressBars.forEach { it.clear() }
        progressBars.clear()
        removeAllViews()
        val gap = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SEGMENT_GAP_DP,
            resources.displayMetrics
        ).toInt()
        repeat(count) { index ->
            val progressBar = PausableProgressView(context).apply {
                setDuration(storyDuration)
                setCallback(segmentCallback(index))
            }
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) marginStart = gap
            }
            progressBars.add(progressBar)
            addView(progressBar, params)
        }
        current = current.coerceAtMost(count - 1)
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
        progressBars.forEach { it.setDuration(duration) }
    }

    fun setStoriesListener(listener: StoriesListener) {
        storiesListener = listener
    }

    /**
     * Fills the segments before from, empties the rest and starts the segment at from.
     */
    fun startStories(from: Int) {
        if (from !in progressBars.indices) return
        showSelected(from)
        progressBars[from].startProgress()
    }

    /**
     * Shows position as the current story. With animate its segment starts filling again from
     * empty; without it the segment stays empty until the stories start.
     */
    fun setSelectedStory(position: Int, animate: Boolean) {
        if (position !in progressBars.indices) return
        showSelected(position)
        if (animate) {
            progressBars[position].startProgress()
        }
    }

    fun pause() {
        progressBars.getOrNull(current)?.pauseProgress()
    }

    fun resume() {
        progressBars.getOrNull(current)?.resumeProgress()
    }

    fun destroy() {
        progressBars.forEach { it.clear() }
    }

    private fun showSelected(position: Int) {
        progressBars.forEachIndexed { index, progressBar ->
            if (index < position) progressBar.setMaxWithoutCallback() else progressBar.setMinWithoutCallback()
        }
        current = position
    }

    private fun segmentCallback(index: Int) = object : PausableProgressView.ProgressCallback {
        override fun onStartProgress() {
            current = index
        }

        override fun onFinishProgress() {
            val next = index + 1
            if (next < progressBars.size) {
                current = next
                progressBars[next].startProgress()
                storiesListener?.onNext()
            } else {
                storiesListener?.onComplete()
            }
        }
    }

    companion object {
        private const val DEFAULT_STORY_DURATION = 5000L
        private const val SEGMENT_GAP_DP = 4f
    }
}
