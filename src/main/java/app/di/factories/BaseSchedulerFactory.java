/*
 * Supplies a SchedulerProvider that needs no inputs, taken straight from
 * AppRepositoryModule.INSTANCE on each get(). create() always returns one shared factory.
 */
package app.di.factories;

import app.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseSchedulerFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideBaseSchedulerProvider();
  }

  public static BaseSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideBaseSchedulerProvider() {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideBaseSchedulerProvider());
  }

  /**
   * The JVM initializes this holder class once, on its first access from create(), so every
   * create() call returns the same factory object.
   */
  private static final class InstanceHolder {
    private static final BaseSchedulerFactory INSTANCE = new BaseSchedulerFactory();
  }
}
