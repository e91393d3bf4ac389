/*
 * Holds a single static flag method that always returns true, and cannot be instantiated.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash;

public final class SplashFlags {
  public static boolean provide() {
    return true;
  }

  private SplashFlags() {
  }
}
