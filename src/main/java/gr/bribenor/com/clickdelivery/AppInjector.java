package gr.bribenor.com.clickdelivery;

/**
 * InjectableApplication casts its component to this to fill App's members.
 */
public interface AppInjector {
  void injectApp(App app);
}
