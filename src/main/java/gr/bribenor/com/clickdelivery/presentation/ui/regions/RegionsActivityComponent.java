/*
 * Hilt component contract that injects a RegionsActivity's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.regions;

public interface RegionsActivityComponent {
	public abstract void injectRegionsActivity(RegionsActivity regionsActivity);
}
