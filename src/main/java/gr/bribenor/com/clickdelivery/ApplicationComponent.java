package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity_GeneratedInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivityInjector;

/**
 * The component of one activity. Each Hilt activity base casts it to its own injector interface;
 * fragments, views and view models get their builders from it.
 */
public abstract class ApplicationComponent implements dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent,
    AddressActivityComponent,
    AddressComposeComponent,
    AuthActivity_GeneratedInjector,
    CheckoutComponent,
    ComponentWebViewActivityInjector,
    ExploreShopsActivityInjector,
    FilterSearchActivityInjector,
    HelpCenterActivity_GeneratedInjector,
    NotificationHandlingActivityInjector,
    PaymentActivityComponent,
    ProductListStoryActivityComponent,
    RegionsActivityComponent,
    ReviewActivityInjector,
    ShopActivityInjector,
    SplashActivity_GeneratedInjector,
    SubscriptionActivity_GeneratedInjector,
    ThankYouActivityInjector,
    UpsellReminderActivityInjector,
    UserAccountActivityInjector,
    VideoPlaybackActivityInjector {

  public abstract void injectSlotActivity(SlotActivity activity);

  public abstract void injectStudentActivity(StudentActivity activity);

  interface Builder extends ActivityComponentBuilder {
  }
}
