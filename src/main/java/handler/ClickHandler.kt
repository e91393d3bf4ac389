package handler

import android.os.Handler
import android.os.Looper

/**
 * The handler that DebouncedClickListener posts its re-enabling to: clicks come on the main thread, so it runs there.
 */
class ClickHandler : Handler(Looper.getMainLooper())
