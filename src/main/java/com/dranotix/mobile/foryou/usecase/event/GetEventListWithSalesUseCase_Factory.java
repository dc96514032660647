/*
 * Creates GetEventListWithSalesUseCase instances that depend only on a local event source. The
 * provider is stored at construction, and every get pulls a source from it and builds a new use
 * case through newInstance.
 */
package com.dranotix.mobile.foryou.usecase.event;

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetEventListWithSalesUseCase_Factory implements Factory<GetEventListWithSalesUseCase> {
  private final Provider<EventLocalDataSource> eventLocalDataSourceProvider;

  public GetEventListWithSalesUseCase_Factory(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    this.eventLocalDataSourceProvider = eventLocalDataSourceProvider;
  }

  @Override
  public GetEventListWithSalesUseCase get() {
    // Each call constructs a fresh use case; the provider's own scoping decides whether the data
    // source inside is shared.
    return newInstance(eventLocalDataSourceProvider.get());
  }

  public static GetEventListWithSalesUseCase_Factory create(
      Provider<EventLocalDataSource> eventLocalDataSourceProvider) {
    // Returns a new factory each time, not a shared one.
    return new GetEventListWithSalesUseCase_Factory(eventLocalDataSourceProvider);
  }

  public static GetEventListWithSalesUseCase newInstance(EventLocalDataSource eventLocalDataSource)
      {
    return new GetEventListWithSalesUseCase(eventLocalDataSource);
  }
}
