/*
 * The contract HiltSplashActivity casts its component to when injecting a SplashActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash;

public interface SplashActivity_GeneratedInjector {
	void injectSplashActivity(SplashActivity splashActivity);

}
