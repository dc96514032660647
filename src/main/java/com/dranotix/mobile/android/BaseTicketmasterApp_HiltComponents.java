/*
 * Declares the dependency-injection component tree Dagger builds for the app, with one nested
 * class per Hilt component and one module per parent-child link. SingletonC is the root and,
 * through the builder modules it installs, parents ActivityRetainedC and ServiceC;
 * ActivityRetainedC parents ActivityC and ViewModelC; ActivityC parents FragmentC and ViewC;
 * FragmentC parents ViewWithFragmentC. Each component lists the modules whose bindings it owns,
 * and Dagger lets a child resolve bindings from any ancestor but never from a sibling or
 * descendant. The injector interfaces tie each component to the activities, fragments or
 * application class it injects, and the entry-point interfaces let Hilt's component managers fetch
 * the builders they need to create the next level at runtime.
 */
package com.dranotix.mobile.android;

import com.dranotix.android.shared.eventbus.di.EventBusModule;
import com.dranotix.android.shared.views.PresenceLoginActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.DrawerActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.activity.MainActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.debug.DebugConfigurationActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.debug.NaDebugConfigurationActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerViewModel_HiltModules;
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.PrimerScreenFragment_GeneratedInjector;
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.di.ActivityModule;
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.di.InitializerModule;
import com.dranotix.mobile.fansell.di.DatabaseModule;
import com.dranotix.mobile.fansell.di.RepositoryModule;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity_GeneratedInjector;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel_HiltModules;
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel_HiltModules;
import com.dranotix.mobile.foryou.data.attraction.di.ForYouAttractionModule;
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule;
import com.dranotix.mobile.foryou.data.discovery.di.DiscoveryModule;
import com.dranotix.mobile.foryou.data.event.di.ForYouEventModule;
import com.dranotix.mobile.foryou.data.favorites.di.FavoritesModule;
import com.dranotix.mobile.foryou.data.lastvisit.di.LastVisitModule;
import com.dranotix.mobile.foryou.data.location.di.LocationModule;
import com.dranotix.mobile.foryou.data.market.di.MarketModule;
import com.dranotix.mobile.foryou.data.userfavorite.di.ForYouFavoriteModule;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager_HiltModules;
import com.dranotix.mobile.foryou.ui.ForYouFragment_GeneratedInjector;
import com.dranotix.mobile.foryou.ui.ForYouViewModel_HiltModules;
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested component and module types; it holds no state.
 */
public final class BaseTicketmasterApp_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private BaseTicketmasterApp_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, 
      GeneratedComponent {
    /**
     * Extends Hilt's generic builder type so ViewWithFragmentCBuilderModule can bind it to
     * ViewWithFragmentComponentBuilder, the type ViewComponentManager asks for.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance per injected fragment; implementing the six fragment injector interfaces is what
   * lets those fragments receive members, so a fragment added to the app must be listed here. The
   * ViewWithFragmentComponentBuilderEntryPoint is how a fragment-bound view reaches the builder
   * for its child, and FragmentEntryPoint supplies the default view model factories for these
   * fragments.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public static abstract class FragmentC implements DiscoveryWebViewFragment_GeneratedInjector, DebugInfoFragment_GeneratedInjector, SplashScreenFragment_GeneratedInjector, PrimerScreenFragment_GeneratedInjector, ForYouFragment_GeneratedInjector, AllEventsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built per view model, with its lifetime. Repository, location, market and favourites modules
   * are installed here rather than in SingletonC, so their bindings are reachable from view models
   * but not from activities or fragments; asking for one of them from an activity would fail
   * Dagger's graph check at build time. Each BindsModule here pairs with the KeyModule of the same
   * name installed in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          DiscoveryFavoriteDataManager_HiltModules.BindsModule.class,
          FanSellerLandingViewModel_HiltModules.BindsModule.class,
          FanSellerLoadingViewModel_HiltModules.BindsModule.class,
          FavoritesModule.class,
          ForYouAttractionModule.class,
          ForYouEventModule.class,
          ForYouFavoriteModule.class,
          ForYouViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InitializerViewModel_HiltModules.BindsModule.class,
          LastVisitModule.class,
          ListingViewModel_HiltModules.BindsModule.class,
          LocationModule.class,
          MarketModule.class,
          RepositoryModule.class
      }
  )
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule; HiltViewModelFactory uses
    // that builder to create one ViewModelC per view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per activity. ActivityModule and the Hilt activity modules supply bindings
   * visible to the activity, its fragments and its views, and the two builder modules make
   * FragmentC and ViewC its children. The injector interfaces name the twelve activities that can
   * be injected; the builder entry points let FragmentComponentManager and ViewComponentManager
   * create child components from inside an activity.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public static abstract class ActivityC implements PresenceLoginActivity_GeneratedInjector, DrawerActivity_GeneratedInjector, MainActivity_GeneratedInjector, DebugConfigurationActivity_GeneratedInjector, NaDebugConfigurationActivity_GeneratedInjector, DebugInfoActivity_GeneratedInjector, FanSellerDeeplinkActivity_GeneratedInjector, ActiveListingActivity_GeneratedInjector, FanSellerEmptyActivity_GeneratedInjector, FanSellerLandingActivity_GeneratedInjector, FanSellerLoadingActivity_GeneratedInjector, SellYourTicketsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          DiscoveryFavoriteDataManager_HiltModules.KeyModule.class,
          FanSellerLandingViewModel_HiltModules.KeyModule.class,
          FanSellerLoadingViewModel_HiltModules.KeyModule.class,
          ForYouViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          InitializerViewModel_HiltModules.KeyModule.class,
          ListingViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DatabaseModule.class,
          DiscoveryModule.class,
          EventBusModule.class,
          ForYouDatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InitializerModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements BaseTicketmasterApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC its child.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC sees retained-scoped bindings such as those from
   * the lifecycle module.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so view models share retained-scope bindings with
   * activities but cannot see activity-scoped ones, since ViewModelC and ActivityC are siblings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, alongside FragmentCBuilderModule.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * The only module FragmentC installs.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services see only singleton-level bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
