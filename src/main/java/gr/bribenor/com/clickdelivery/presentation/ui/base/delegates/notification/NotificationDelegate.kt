/*
 * Routes a list of domain notifications to four places on the host screen. Dismissible ones, at
 * most two, become slide-in views in a top container that is built once and laid over the root
 * view group. The first new drawer notification runs as a component command. Non-dismissible ones
 * go to the host as upper or lower cards. Shown notifications are kept in notificationSet and in
 * the session manager's blacklist, and both decide what later calls skip. The delegate follows the
 * host activity's lifecycle: onStart replays the set, and onStop clears the views unless
 * clearNotifications is off.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import events.DismissReason
import presenter.BasePresenter
import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import gr.bribenor.com.clickdelivery.AnimationRes
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toComponent
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenNotificationEvent
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import app.action.CommandsContextWrapper
import app.action.InvokeComponentCommand
import org.greenrobot.eventbus.EventBus
import ui.component.DomainNotification
import firebase.toFirebaseNotification

/**
 * A presenter bound to a NotificationHost. The session manager supplies the blacklist that stops
 * notifications from reappearing, and the deep link handler carries out notification navigation.
 */
class NotificationDelegate(
    observer: NotificationHost,
    internal val userManager: SessionManager,
    private val notificationActionHandler: DeepLinkNotificationHandler
) : BasePresenter<NotificationHost>(observer), DefaultLifecycleObserver {

    /**
     * Built lazily by the topContainer getter and reused afterwards. removeTopContainer only
     * detaches it from the root, and nothing sets it back to null.
     */
    private var cachedTopContainer: LinearLayout? = null
    /**
     * Holds the notifications currently shown as top or drawer items. Views find their listener
     * here by uuid, the drawer handler skips items already in it, and onStart replays it.
     * Dismissals remove items, and onDestroy empties it.
     */
    internal val notificationSet = mutableSetOf<DomainNotification>()

    /**
     * When false, onStop leaves the top notifications on screen; setClearNotifications changes it.
     */
    private var clearNotifications: Boolean = true

    init {
        // Registers at construction, so onCreate and onDestroy arrive only if the host already has
        // an activity at this point.
        getReference()?.rootActivity?.lifecycle?.addObserver(this)
    }

    private fun addViewWithAnimationAtTopContainer(container: LinearLayout, view: NotificationView) {
        // Both the add and the slide_in_down animation wait 700 ms, so the container stays empty
        // until then.
        container.postDelayed({
            container.addView(view)
            view.startAnimation(AnimationUtils.loadAnimation(container.context, AnimationRes.slide_in_down))
        }, SLIDE_DOWN_ANIMATION_DELAY)
    }

    private fun clearNotificationViews(animate: Boolean) {
        // Here animate only means fading the children; the container leaves the root either way.
        removeTopContainer(animate)
    }

    private fun createDismissibleNotificationView(
        context: Context,
        notification: NotificationView.ViewNotification
    ): NotificationView {

        // Each view starts at z 12, and handleDismissibleTopNotifications lowers this by the
        // view's index.
        val view = NotificationView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            z = TOP_NOTIFICATION_INITIAL_Z
        }
        // The caller adds the domain notification to the set before this runs, so the match is
        // normally found. Without a match, the view gets no data model and no listener.
        notificationSet.firstOrNull { it.uuid == notification.uuid }?.let { domainNotification ->
            view.setDataModel(notification, NotificationActionListener(domainNotification, this, notification, view))
        }
        return view
    }

    /**
     * Used for CLICK and AUTO_EXPIRED dismissals. The view is removed only once the slide-out
     * finishes.
     */
    internal fun getDismissAnimation(notificationView: NotificationView): Animation {
        val animation = AnimationUtils.loadAnimation(notificationView.context, AnimationRes.slide_out_up)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                removeNotificationFromTopContainer(notificationView)
            }

            override fun onAnimationRepeat(animation: Animation?) = Unit
        })
        return animation
    }

    /**
     * Returns null while there is no host or root view group. Status bar padding is applied only
     * for full-screen hosts, and elevation generic_spacing lifts the container above the content.
     */
    private val topContainer: LinearLayout?
        get() {
            if (cachedTopContainer == null) {
                cachedTopContainer = getReference()?.rootViewGroup?.context?.let { context ->
                    LinearLayout(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        orientation = LinearLayout.VERTICAL
                        layoutTransition = LayoutTransition()
                        id = View.generateViewId()
                        elevation = context.resources.getDimension(DimensionResourceIds.generic_spacing)

                        val reference = getReference()
                        if (reference != null && reference.isFullScreen()) {
                            applyStatusBarTopPadding()
                        }
                    }
                }
            }
            return cachedTopContainer
        }

    /**
     * toDataModel may yield several models; only the first ViewNotification is used, and null
     * makes callers skip the item.
     */
    private fun getViewNotification(domainNotification: DomainNotification) = domainNotification
        .toDataModel()
        .filterIsInstance<NotificationView.ViewNotification>()
        .firstOrNull()

    /**
     * Takes only the first DRAWER notification that is neither blacklisted nor already in the set.
     * It is blacklisted and added at once, so later calls pass over it.
     */
    private fun handleDismissibleDrawerNotifications(notifications: List<DomainNotification>) {
        notifications
            .filter { it.placement == DomainNotification.Placement.DRAWER }
            .filterNot { userManager.isNotificationOnBlackList(it.uuid) }
            .filterNot { notificationSet.contains(it) }
            .firstOrNull()
            ?.let {
                // A notification without navigation gets an empty action list; otherwise its
                // navigation command is the single action.
                val action = if (it.navigation != null) {
                    val navigationCommand = it.navigation!!.getCommand()
                    listOfNotNull(navigationCommand)
                } else emptyList()
                val notificationCommand = InvokeComponentCommand(it.toComponent(action), null, null)
                userManager.addNotificationToBlackList(it.uuid)
                notificationSet.add(it)
                getReference()?.executeCommands(CommandsContextWrapper(null, listOf(notificationCommand)))
            }
    }

    /**
     * Keeps up to MAX_TOP_NOTIFICATIONS (two) dismissible, non-blacklisted notifications, whatever
     * their placement.
     */
    private fun handleDismissibleTopNotifications(notifications: List<DomainNotification>, animate: Boolean) {
        notifications
            .filter { it.isDismissible }
            .filterNot { userManager.isNotificationOnBlackList(it.uuid) }
            // The result of this filter is not used; every dismissible notification is kept.
            .also { list -> if (!animate) list.filterNot { notificationSet.contains(it) } }
            .take(MAX_TOP_NOTIFICATIONS)
            .let { dismissibleNotifications ->
                val rootGroup = getReference()?.rootViewGroup
                val topContainer = topContainer
                if (rootGroup != null && topContainer != null) {
                    // Removing and re-adding moves the container to the end of the root's
                    // children, so it draws above the siblings.
                    rootGroup.removeView(topContainer)
                    rootGroup.addView(topContainer)

                    dismissibleNotifications.forEachIndexed { index, domainNotification ->
                        getViewNotification(domainNotification)?.let { viewNotification ->
                            notificationSet.add(domainNotification)
                            val view = createDismissibleNotificationView(rootGroup.context, viewNotification)
                            addViewWithAnimationAtTopContainer(topContainer, view)
                            postFirebaseDisplayEvent(viewNotification)
                            // With two notifications, index 0 keeps z 12 and index 1 gets 11, so
                            // the first lies above the second. The add is posted with a delay, so
                            // z is set before the view is attached.
                            view.z = view.z - index
                        }
                    }
                }
            }
    }

    /**
     * For non-dismissible BOTTOM notifications, the first ViewNotification of each is retagged as
     * a CARD under "bottom_notifications". An empty input returns null without calling the host;
     * otherwise the host gets the list, even if it is empty.
     */
    private fun handleNonDismissibleLowerNotifications(notifications: List<DomainNotification>) = notifications.takeIf {
        it.isNotEmpty()
    }?.filterNot { it.isDismissible }?.filter { it.placement == DomainNotification.Placement.BOTTOM }?.map {
        it.toDataModel().filterIsInstance<NotificationView.ViewNotification>().firstOrNull()
    }?.mapNotNull { notification ->
        notification?.copy(parent = "bottom_notifications", type = NotificationView.NotificationType.CARD)
    }?.also { getReference()?.showNonDismissibleLowerNotifications(it) }

    /**
     * Same mapping under "top_notifications" for every placement except BOTTOM, including
     * non-dismissible DRAWER ones.
     */
    private fun handleNonDismissibleUpperNotifications(notifications: List<DomainNotification>) = notifications.takeIf {
        it.isNotEmpty()
    }?.filterNot { it.isDismissible }?.filter { it.placement != DomainNotification.Placement.BOTTOM }?.map {
        it.toDataModel().filterIsInstance<NotificationView.ViewNotification>().firstOrNull()
    }?.mapNotNull { notification ->
        notification?.copy(parent = "top_notifications", type = NotificationView.NotificationType.CARD)
    }?.also { getReference()?.showNonDismissibleUpperNotifications(it) }

    /**
     * This and the two posting methods below send to the default EventBus with the host's screen
     * type, and post nothing once the host is gone.
     */
    internal fun postFirebaseClickEvent(viewNotification: NotificationView.ViewNotification) {
        getReference()?.let { reference ->
            EventBus.getDefault().post(
                ScreenNotificationEvent(reference.getScreenType(), viewNotification.toFirebaseNotification())
            )
        }
    }

    internal fun postFirebaseDismissEvent(viewNotification: NotificationView.ViewNotification, dismissType: DismissReason) {
        getReference()?.let { reference ->
            EventBus.getDefault().post(
                NotificationDismissEvent(reference.getScreenType(), viewNotification.toFirebaseNotification(), dismissType)
            )
        }
    }

    private fun postFirebaseDisplayEvent(viewNotification: NotificationView.ViewNotification) {
        getReference()?.let { reference ->
            EventBus.getDefault().post(
                NotificationListEvent(reference.getScreenType(), listOf(viewNotification.toFirebaseNotification()))
            )
        }
    }

    /**
     * The removal is posted to the container's queue, so it runs after the current animation
     * callback. Removing the last child also detaches the container, which stays cached.
     */
    internal fun removeNotificationFromTopContainer(view: NotificationView) {
        cachedTopContainer?.let { container ->
            container.post {
                container.removeView(view)
                if (container.childCount == 0) {
                    getReference()?.rootViewGroup?.removeView(container)
                }
            }
        }
    }

    /**
     * The children are copied with toList first, because removeView changes the sequence being
     * iterated. With animate, each view fades for 100 ms before removal.
     */
    private fun removeNotificationsFromContainers(container: ViewGroup?, animate: Boolean = false) {
        container?.children
            ?.filterIsInstance<NotificationView>()
            ?.toList()
            ?.forEach { notificationView ->
                if (animate) {
                    notificationView.fadeOutView(FADE_OUT_DURATION) {
                        container.removeView(notificationView)
                    }
                } else {
                    container.removeView(notificationView)
                }
            }
    }

    /**
     * Does nothing without a host. The container is detached right away, even while its children
     * are still fading.
     */
    private fun removeTopContainer(animate: Boolean) {
        val rootGroup = getReference()?.rootViewGroup
        cachedTopContainer?.let { topContainer ->
            if (rootGroup != null) {
                removeNotificationsFromContainers(topContainer, animate)
                rootGroup.removeView(topContainer)
            }
        }
    }

    /**
     * Null flags default to showing the navigation bar and not injecting the consent script.
     */
    fun handleNavigation(navigation: DomainNotification.Navigation) {
        notificationActionHandler.executeDeepLink(
            navigation.deepLinkUrl,
            navigation.title,
            navigation.showNavigationBar ?: true,
            navigation.injectClientConsentScript ?: false
        )
    }

    /**
     * The clear step always runs first, then the four handlers in this order.
     */
    fun handleNotifications(
        notifications: List<DomainNotification>,
        animate: Boolean = false,
        shouldClear: Boolean = true
    ) {
        // shouldClear is passed on as the animate flag, so true fades the old views and false
        // removes them at once.
        clearNotificationViews(shouldClear)

        handleDismissibleTopNotifications(notifications, animate)
        handleDismissibleDrawerNotifications(notifications)
        handleNonDismissibleUpperNotifications(notifications)
        handleNonDismissibleLowerNotifications(notifications)
    }

    override fun onCreate(owner: LifecycleOwner) {
        getReference()?.let { attach(it) }
    }

    /**
     * Stops observing, forgets the shown notifications and detaches from the host.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        (getReference())?.let {
            it.rootActivity?.lifecycle?.removeObserver(this)
            notificationSet.clear()
            detach()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Replays with animate true and no fade. Drawer items are skipped because they are already
        // in the set, while non-blacklisted dismissible ones get fresh views.
        if (notificationSet.isNotEmpty()) {
            handleNotifications(notifications = notificationSet.toList(), animate = true, shouldClear = false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (clearNotifications) {
            clearNotificationViews(animate = false)
        }
    }

    fun setClearNotifications(clearNotifications: Boolean) {
        this.clearNotifications = clearNotifications
    }

    /**
     * One instance per top view; it ties the view's callbacks back to the delegate and its domain
     * notification.
     */
    private class NotificationActionListener(
        private val domainNotification: DomainNotification,
        private val delegate: NotificationDelegate,
        private val viewNotification: NotificationView.ViewNotification,
        private val view: NotificationView
    ) : NotificationView.Callbacks {
        /**
         * A null uid ignores the click. Otherwise it navigates when navigation exists and logs the
         * click. A dismissible view then dismisses itself with reason CLICK after 200 ms.
         */
        override fun onClick(notificationUid: String?) = notificationUid?.let { uid ->
            domainNotification.navigation?.let { delegate.handleNavigation(it) }
            delegate.postFirebaseClickEvent(viewNotification)
            if (viewNotification.isDismissible) {
                view.postDelayed({
                    onDismiss(uid, DismissReason.CLICK)
                }, DISMISS_DELAY)
            }
        } ?: Unit

        override fun onDismiss(notificationUid: String?, dismissType: DismissReason) {
            // CLICK and DRAG blacklist the uuid, so a later handleNotifications drops it.
            // AUTO_FLOW and AUTO_EXPIRED do not, so it can return. CLICK and AUTO_EXPIRED slide
            // out, while DRAG and AUTO_FLOW are removed directly.
            when (dismissType) {
                DismissReason.CLICK -> {
                    view.startAnimation(delegate.getDismissAnimation(view))
                    delegate.userManager.addNotificationToBlackList(viewNotification.uuid)
                }
                DismissReason.DRAG -> {
                    delegate.userManager.addNotificationToBlackList(viewNotification.uuid)
                    delegate.removeNotificationFromTopContainer(view)
                }
                DismissReason.AUTO_FLOW -> {
                    delegate.removeNotificationFromTopContainer(view)
                }
                DismissReason.AUTO_EXPIRED -> {
                    view.startAnimation(delegate.getDismissAnimation(view))
                }
            }
            // Runs for every reason, so onStart no longer replays this notification, and the
            // dismiss event is logged.
            delegate.notificationSet.remove(domainNotification)
            delegate.postFirebaseDismissEvent(viewNotification, dismissType)
        }
    }

    companion object {
        /**
         * The delays and the duration are in milliseconds, and the z value is in view units.
         */
        private const val SLIDE_DOWN_ANIMATION_DELAY = 700L
        private const val FADE_OUT_DURATION = 100L
        private const val MAX_TOP_NOTIFICATIONS = 2
        private const val DISMISS_DELAY = 200L
        private const val TOP_NOTIFICATION_INITIAL_Z = 12f
    }
}
