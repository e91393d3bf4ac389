/*
 * Contract for a component with paired, argument-free start and stop calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component;

public interface LifecycleComponent {
    void start();
    void stop();

}
