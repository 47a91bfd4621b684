/*
 * Declares the application's whole dependency-injection graph as one root component with a tree of
 * nested subcomponents, each tied to an Android lifetime. SingletonC is the root, and its module
 * list installs ActivityRetainedC and ServiceC. ActivityRetainedC installs ActivityC and
 * ViewModelC, ActivityC installs FragmentC and ViewC, and FragmentC installs ViewWithFragmentC. A
 * child sees every binding of its ancestors but none of its siblings'. Each child is created only
 * through its Builder, which a small builder module binds to a Hilt builder interface and which
 * the parent hands out through an entry-point interface it implements.
 */
package com.example.bingwahybrid;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.example.bingwahybrid.data.di.AppModule;
import com.example.bingwahybrid.data.di.NetworkModule;
import com.example.bingwahybrid.data.di.PipelineModule;
import com.example.bingwahybrid.data.di.SocketRelayModule;
import com.example.bingwahybrid.data.di.WorkerEntryPoint;
import com.example.bingwahybrid.domain.di.CoordinatorModule;
import com.example.bingwahybrid.domain.di.DomainModule;
import com.example.bingwahybrid.domain.di.UssdModule;
import com.example.bingwahybrid.domain.engine.UssdDialerService_GeneratedInjector;
import com.example.bingwahybrid.domain.engine.advanced.UssdAccessibilityService_GeneratedInjector;
import com.example.bingwahybrid.domain.services.SmsBroadcastReceiver_GeneratedInjector;
import com.example.bingwahybrid.domain.services.SmsProcessingService_GeneratedInjector;
import com.example.bingwahybrid.domain.services.socket.SocketForegroundService_GeneratedInjector;
import com.example.bingwahybrid.presentation.blacklist.viewmodel.BlackListViewModel_HiltModules;
import com.example.bingwahybrid.presentation.offers.viewmodel.OfferSettingsViewModel_HiltModules;
import com.example.bingwahybrid.presentation.offers.viewmodel.OffersViewModel_HiltModules;
import com.example.bingwahybrid.presentation.sitelink.viewmodel.AddSiteLinkOfferViewModel_HiltModules;
import com.example.bingwahybrid.presentation.sitelink.viewmodel.SiteLinkViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.AccessibilityInfoViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.AddAutoRenewTransactionViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.AuthorizedSendersViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.AutoRenewViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.AutoReplyViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.CheckForUpdatesViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.CustomersViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.EditCustomerViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.EditProfileViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.ForgotPasswordViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.HomeViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.HybridConnectViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.MakePaymentViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.OtpVerificationViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.PinLoginViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.PinSetupViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.QuickDialViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.RedeemCouponViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.RegisterViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.RescheduleTransactionViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.SettingsViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.SubscriptionsViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.TransactionDetailsViewModel_HiltModules;
import com.example.bingwahybrid.presentation.viewmodel.TransactionsViewModel_HiltModules;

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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing the Hilt components that belong in the same dependency injection container.
 */
public final class MyApplication_HiltComponents {
  /**
   * Private constructor, because the class only groups the nested component and module types and
   * is never instantiated.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Component for services: each _GeneratedInjector interface it extends gives it an inject method
   * for one of those four services. It lists no modules, so a service can receive only bindings
   * that SingletonC provides.
   */
  @Subcomponent
  public abstract static class ServiceC implements UssdDialerService_GeneratedInjector,
      UssdAccessibilityService_GeneratedInjector,
      SmsProcessingService_GeneratedInjector,
      SocketForegroundService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Declares nothing beyond ServiceComponentBuilder, so callers supply only what that interface
     * asks for before build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Naming ServiceC under subcomponents makes it a child of whichever component includes this
   * module, here only SingletonC; without it ServiceC.Builder could not be requested.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets a request for the general ServiceComponentBuilder be met by ServiceC.Builder, so
     * SingletonC can return it through ServiceComponentManager.ServiceComponentBuilderEntryPoint
     * without callers knowing ServiceC.
     */
    @Binds
    ServiceComponentBuilder bindServiceComponentBuilder(ServiceC.Builder builder);
  }

  /**
   * Component that lives across configuration changes of one activity. Its KeyModule entries pair
   * with the BindsModule entries of ViewModelC and name the same view models, so a view model
   * added to one list must be added to the other. Including ActivityCBuilderModule and
   * ViewModelCBuilderModule makes ActivityC and ViewModelC its children. Both therefore see what
   * the lifecycle and SavedStateHandle modules bind here.
   */
  @Subcomponent(
      modules = {
          AccessibilityInfoViewModel_HiltModules.KeyModule.class,
          AddAutoRenewTransactionViewModel_HiltModules.KeyModule.class,
          AddSiteLinkOfferViewModel_HiltModules.KeyModule.class,
          AuthorizedSendersViewModel_HiltModules.KeyModule.class,
          AutoRenewViewModel_HiltModules.KeyModule.class,
          AutoReplyViewModel_HiltModules.KeyModule.class,
          BlackListViewModel_HiltModules.KeyModule.class,
          CheckForUpdatesViewModel_HiltModules.KeyModule.class,
          CustomersViewModel_HiltModules.KeyModule.class,
          EditCustomerViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HybridConnectViewModel_HiltModules.KeyModule.class,
          MakePaymentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          OfferSettingsViewModel_HiltModules.KeyModule.class,
          OffersViewModel_HiltModules.KeyModule.class,
          OtpVerificationViewModel_HiltModules.KeyModule.class,
          PinLoginViewModel_HiltModules.KeyModule.class,
          PinSetupViewModel_HiltModules.KeyModule.class,
          QuickDialViewModel_HiltModules.KeyModule.class,
          RedeemCouponViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          RescheduleTransactionViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SiteLinkViewModel_HiltModules.KeyModule.class,
          SubscriptionsViewModel_HiltModules.KeyModule.class,
          TransactionDetailsViewModel_HiltModules.KeyModule.class,
          TransactionsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares nothing beyond ActivityRetainedComponentBuilder. SingletonC returns it through the
    // ActivityRetainedComponentBuilder entry point it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Places ActivityRetainedC under SingletonC, the only component whose module list includes this
   * module.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps the general builder type to this subcomponent's Builder, so framework code can ask for
     * an ActivityRetainedComponentBuilder without referring to ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bindActivityRetainedComponentBuilder(ActivityRetainedC.Builder builder);
  }

  /**
   * Per-activity component. Extending MainActivity_GeneratedInjector gives it an inject method for
   * MainActivity. The DefaultViewModelFactories module and entry point supply the activity's
   * default ViewModel factory, and the two builder modules make FragmentC and ViewC its children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC returns this builder through
    // ActivityComponentManager.ActivityComponentBuilderEntryPoint, so an activity's component is
    // always built inside its retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC, which lists this module, so activities see both
   * retained and singleton bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds the general ActivityComponentBuilder type to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bindActivityComponentBuilder(ActivityC.Builder builder);
  }

  /**
   * Component created for each view model instance. Each BindsModule adds one view model to the
   * bindings the Hilt view-model factory reads, and the factory reaches them through
   * ViewModelFactoriesEntryPoint. Keep this list matched with the KeyModule list in
   * ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          AccessibilityInfoViewModel_HiltModules.BindsModule.class,
          AddAutoRenewTransactionViewModel_HiltModules.BindsModule.class,
          AddSiteLinkOfferViewModel_HiltModules.BindsModule.class,
          AuthorizedSendersViewModel_HiltModules.BindsModule.class,
          AutoRenewViewModel_HiltModules.BindsModule.class,
          AutoReplyViewModel_HiltModules.BindsModule.class,
          BlackListViewModel_HiltModules.BindsModule.class,
          CheckForUpdatesViewModel_HiltModules.BindsModule.class,
          CustomersViewModel_HiltModules.BindsModule.class,
          EditCustomerViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HybridConnectViewModel_HiltModules.BindsModule.class,
          MakePaymentViewModel_HiltModules.BindsModule.class,
          OfferSettingsViewModel_HiltModules.BindsModule.class,
          OffersViewModel_HiltModules.BindsModule.class,
          OtpVerificationViewModel_HiltModules.BindsModule.class,
          PinLoginViewModel_HiltModules.BindsModule.class,
          PinSetupViewModel_HiltModules.BindsModule.class,
          QuickDialViewModel_HiltModules.BindsModule.class,
          RedeemCouponViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          RescheduleTransactionViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SiteLinkViewModel_HiltModules.BindsModule.class,
          SubscriptionsViewModel_HiltModules.BindsModule.class,
          TransactionDetailsViewModel_HiltModules.BindsModule.class,
          TransactionsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ActivityC reaches this builder through the ActivityCreatorEntryPoint it implements. That
    // works because ViewModelC is installed in ActivityC's parent, which ActivityC can see.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs ViewModelC under ActivityRetainedC, so view models see retained and singleton
   * bindings but none from ActivityC or FragmentC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds the general ViewModelComponentBuilder type to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bindViewModelComponentBuilder(ViewModelC.Builder builder);
  }

  /**
   * Component for views attached to an activity. With no modules and no injector interfaces, it
   * adds no bindings of its own and only passes down what ActivityC sees.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Makes ViewC a child of ActivityC, the only component listing this module, so such views see
   * activity bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC returns this builder through ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bindViewComponentBuilder(ViewC.Builder builder);
  }

  /**
   * Per-fragment component. FragmentEntryPoint supplies the fragment's default ViewModel factory,
   * and its only module installs ViewWithFragmentC beneath it. It extends no injector interface,
   * so it declares no inject method for any fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs FragmentC under ActivityC, so a fragment's component is nested in the component of
   * its host activity.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC returns this builder through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bindFragmentComponentBuilder(FragmentC.Builder builder);
  }

  /**
   * Component for views inside a fragment. Like ViewC, it adds no bindings of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Makes ViewWithFragmentC a child of FragmentC, so such views see fragment, activity, retained
   * and singleton bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC returns this builder through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bindViewWithFragmentComponentBuilder(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          CoordinatorModule.class,
          DomainModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          PipelineModule.class,
          SocketRelayModule.class,
          UssdModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      WorkerEntryPoint,
      SmsBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
