package app.di.factories;

import app.scheduling.SchedulerProvider;

public final class BaseSchedulerFactory implements Jc.d_2<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideBaseSchedulerProvider();
  }

  /**
   * Every call returns the same holder instance, built once and lazily on first use by class
   * initialization.
   */
  public static BaseSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideBaseSchedulerProvider() {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideBaseSchedulerProvider());
  }

  private static final class InstanceHolder {
    private static final BaseSchedulerFactory INSTANCE = new BaseSchedulerFactory();
  }
}
