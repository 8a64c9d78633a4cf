/*
 * Builds the app's dependency graph and fills the injectable fields of the session manager, the
 * base activity and fragment, and each screen. A caller uses newBuilder(), supplies a
 * NetworkModule and an AppModule (a ServiceModule is optional) and calls build(). The constructor
 * then runs configure, which chains the provider fields: the Gson feeds four Retrofit instances,
 * each Retrofit feeds API interfaces, and each API plus the SessionManager feeds a repository or
 * source. Each public inject overload passes its argument to a private method that sets the
 * base-class fields first and then the screen's own fields from those shared providers.
 */
package com.fenvelin.concierge.di.component;

import com.google.gson.Gson;

import app.core.data.local.session.SessionManager;
import app.core.data.local.session.SessionManager_MembersInjector;
import app.network.service.ButtonApi;
import app.network.service.ChatApi;
import app.network.service.CitizenApi;
import app.network.service.ContactApi;
import app.network.service.EmergencyApi;
import app.network.service.NoticeApi;
import app.network.service.RemoteConfigApi;
import app.core.data.network.repository.EmergencyRepository;
import app.core.common.data.remote.DataSource;
import core.data.source.remote.api.FormsSource;
import app.core.data.network.repository.ChatRepository;
import core.infra.data.remote.service.PhysicalButtonService;
import app.core.data.network.repository.ContactRepository;
import app.core.platform.remote.repository.RemoteConfigRepository;

import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.di.module.ApiClientFactory;
import com.fenvelin.concierge.di.module.ApiServiceFiveFactory;
import com.fenvelin.concierge.di.module.ApiServiceFourFactory;
import com.fenvelin.concierge.di.module.ApiServiceOneFactory;
import com.fenvelin.concierge.di.module.ApiServiceSevenFactory;
import com.fenvelin.concierge.di.module.ApiServiceSixFactory;
import com.fenvelin.concierge.di.module.ApiServiceThreeFactory;
import com.fenvelin.concierge.di.module.ApiServiceTwoFactory;
import com.fenvelin.concierge.di.module.ApplicationFactory;
import com.fenvelin.concierge.di.module.AdapterFactory;
import com.fenvelin.concierge.di.module.AppModule;
import com.fenvelin.concierge.di.module.ConfigFactory;
import com.fenvelin.concierge.di.module.NetworkModule;
import com.fenvelin.concierge.di.module.ProvideChatRepositoryFactory;
import com.fenvelin.concierge.di.module.ProvideFormsSourceFactory;
import com.fenvelin.concierge.di.module.ProvideContactRepositoryFactory;
import com.fenvelin.concierge.di.module.ProvideEmergencyRepositoryFactory;
import com.fenvelin.concierge.di.module.ProvideDataSourceFactory;
import com.fenvelin.concierge.di.module.RetrofitOneFactory;
import com.fenvelin.concierge.di.module.RetrofitThreeFactory;
import com.fenvelin.concierge.di.module.RetrofitFourFactory;
import com.fenvelin.concierge.di.module.RetrofitTwoFactory;
import com.fenvelin.concierge.di.module.SecondApiClientFactory;
import com.fenvelin.concierge.di.module.ServiceFactoryOne;
import com.fenvelin.concierge.di.module.ServiceFactoryThree;
import com.fenvelin.concierge.di.module.ServiceFactoryTwo;
import com.fenvelin.concierge.di.module.ServiceModule;
import com.fenvelin.concierge.di.module.ServiceRepositoryFactory;
import com.fenvelin.concierge.ui.base.BaseActivity;
import com.fenvelin.concierge.ui.base.BaseActivity_MembersInjector;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.base.BaseFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.autodiagnosis.DynamicQuestionFragment;
import com.fenvelin.concierge.ui.modules.autodiagnosis.FormSelectorActivity;
import com.fenvelin.concierge.ui.modules.autodiagnosis.ListQuestionFragment;
import com.fenvelin.concierge.ui.modules.autodiagnosis.DynamicQuestionFragmentInjector;
import com.fenvelin.concierge.ui.modules.autodiagnosis.FormSelectorActivityInjector;
import com.fenvelin.concierge.ui.modules.autodiagnosis.ListQuestionFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragmentInjector;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivityMembersInjector;
import com.fenvelin.concierge.ui.modules.contacts.ContactsFragment;
import com.fenvelin.concierge.ui.modules.contacts.ContactsFragmentInjector;
import com.fenvelin.concierge.ui.modules.contacts.NewContactFragment;
import com.fenvelin.concierge.ui.modules.contacts.NewContactFragmentInjector;
import com.fenvelin.concierge.ui.modules.contacts.SelectContactFragment;
import com.fenvelin.concierge.ui.modules.contacts.SelectContactFragmentInjector;
import com.fenvelin.concierge.ui.modules.home.HomeFragment;
import com.fenvelin.concierge.ui.modules.home.HomeFragmentInjector;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.home.main.MainActivityMembersInjector;
import com.fenvelin.concierge.ui.modules.incidence.ListRequestsFragment;
import com.fenvelin.concierge.ui.modules.incidence.ListRequestsFragmentMembersInjector;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.MapEmergencyFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.MapEmergencyFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFragment;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsFragment;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.notifications.WebViewFragment;
import com.fenvelin.concierge.ui.modules.panicButton.FlicFragment;
import com.fenvelin.concierge.ui.modules.panicButton.FlicFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.physicalButton.PhysicalButtonFragment;
import com.fenvelin.concierge.ui.modules.physicalButton.PhysicalButtonFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.physicalButton.RegisterButtonFragment;
import com.fenvelin.concierge.ui.modules.physicalButton.RegisterButtonFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.register.RegisterPersonalInfoFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterPersonalInfoFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.register.editAccount.LanguageFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.LanguageFragmentMembersInjector;
import com.fenvelin.concierge.ui.modules.register.editAccount.ProfileFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.ProfileFragmentMembersInjector;
import com.fenvelin.concierge.ui.modules.register.editAccount.RegisterAddressFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.RegisterAddressFragmentMembersInjector;
import com.fenvelin.concierge.ui.modules.register.editAccount.RegisterExtrasFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.RegisterExtrasFragmentMembersInjector;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.locations.SaNeNewLocationFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.locations.SaNeNewLocationFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.MapReportFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.MapReportFragment_MembersInjector;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds every dependency in a memoizing provider field and hands values out only when an inject
 * overload is called. The providers are instance fields, so each built component keeps its own set
 * of singletons, and two components never share instances.
 */
public final class ConciergeComponent implements AppComponent {
  /**
   * Application object built from AppModule. It feeds preferencesProvider and is injected into
   * every fragment through the BaseFragment fields, but never into activities.
   */
  private Provider<AssistanceApplication> applicationProvider;

  /**
   * SessionManager built from AppModule and the application. It is a second input to every
   * repository or source factory below and is injected as the base preference of every activity
   * and fragment.
   */
  private Provider<SessionManager> preferencesProvider;

  /**
   * Supplies the Gson built from NetworkModule. It is the root of the network chain because all
   * four Retrofit providers take it, and every screen and the SessionManager also receive it
   * directly.
   */
  private Provider<Gson> contextProvider;

    /**
     * Main Retrofit. Six API interfaces are built on it, and every screen-specific injector except
     * those for CameraFragment and WebViewFragment also receives it.
     */
    private Provider<Retrofit> retrofitProvider;

    /**
     * CitizenApi on the main Retrofit. It backs the FormsSource and is also an extra input to both
     * PhysicalButtonService providers.
     */
    private Provider<CitizenApi> authRepositoryProvider;

    /**
     * FormsSource over CitizenApi and the SessionManager. It is the most widely injected
     * repository: form, login, recovery, registration, profile, notification and chat-history
     * screens and MainActivity all take it.
     */
    private Provider<FormsSource> authServiceProvider;

    /**
     * EmergencyApi on the main Retrofit, used only to build the EmergencyRepository.
     */
    private Provider<EmergencyApi> contactRepositoryProvider;

    /**
     * EmergencyRepository used by HistoricChatFragment, HomeFragment, MainActivity,
     * ListRequestsFragment and MapEmergencyFragment.
     */
    private Provider<EmergencyRepository> contactServiceProvider;

    /**
     * First of two ChatApi instances. This one is built on the main Retrofit.
     */
    private Provider<ChatApi> incidenceRepositoryProvider;

    /**
     * ChatRepository over the main-Retrofit ChatApi. It is ChatActivity's primary helper and is
     * also given to HomeFragment, MainActivity, HistoricChatFragment and MapEmergencyFragment.
     */
    private Provider<ChatRepository> incidenceServiceProvider;

    /**
     * Second Retrofit, from RetrofitFourFactory. The only consumer is
     * notificationRepositoryProvider.
     */
    private Provider<Retrofit> secondRetrofitProvider;

    /**
     * Second ChatApi, bound to secondRetrofitProvider. It has the same type as
     * incidenceRepositoryProvider, so the compiler cannot catch the two being swapped.
     */
    private Provider<ChatApi> notificationRepositoryProvider;

    /**
     * ChatRepository over the second ChatApi. Only ChatActivity's secondary helper receives it.
     */
    private Provider<ChatRepository> notificationServiceProvider;

    /**
     * First of two ButtonApi instances. This one is built on the main Retrofit.
     */
    private Provider<ButtonApi> chatRepositoryProvider;

    /**
     * PhysicalButtonService over the main-Retrofit ButtonApi, CitizenApi and the session.
     * MainActivity and FlicFragment use it.
     */
    private Provider<PhysicalButtonService> chatServiceProvider;

    /**
     * NoticeApi on the main Retrofit.
     */
    private Provider<NoticeApi> safeRepositoryProvider;

    /**
     * DataSource over NoticeApi. It serves the three safe-neighborhood screens.
     */
    private Provider<DataSource> safeServiceProvider;

    /**
     * Third Retrofit, from RetrofitThreeFactory. It exists only to build the RemoteConfigApi.
     */
    private Provider<Retrofit> thirdRetrofitProvider;

    /**
     * RemoteConfigApi on the third Retrofit.
     */
    private Provider<RemoteConfigApi> physicalButtonRepositoryProvider;

    /**
     * RemoteConfigRepository injected into SplashActivity, LanguageFragment and ProfileFragment.
     */
    private Provider<RemoteConfigRepository> languageServiceProvider;

    /**
     * ContactApi on the main Retrofit.
     */
    private Provider<ContactApi> profileRepositoryProvider;

    /**
     * ContactRepository shared by the contacts, new-contact and select-contact fragments.
     */
    private Provider<ContactRepository> profileServiceProvider;

    /**
     * Fourth Retrofit, from RetrofitOneFactory. It exists only to build the second ButtonApi.
     */
    private Provider<Retrofit> fourthRetrofitProvider;

    /**
     * Second ButtonApi, built on the fourth Retrofit.
     */
    private Provider<ButtonApi> buttonRepositoryProvider;

    /**
     * Second PhysicalButtonService, used by PhysicalButtonFragment and RegisterButtonFragment. It
     * differs from chatServiceProvider only in which Retrofit its ButtonApi comes from.
     */
    private Provider<PhysicalButtonService> buttonServiceProvider;

  /**
   * Reached only from build(), after the required modules were checked and ServiceModule was
   * defaulted, so configure can read all three builder fields without null checks.
   */
  private ConciergeComponent(Builder builder) {
      configure(builder);
  }

  /**
   * Entry point. The Builder constructor is private, so this is the only way to start a component.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  // Every binding is wrapped in DoubleCheck so each instance is created only once.
  private void configure(Builder builder) {

      // Order matters in this method: each factory gets the current value of earlier provider
      // fields, and a field read before its own assignment would be passed as null. DoubleCheck
      // defers the wrapped get() until the first get() on the wrapper, so each binding is only
      // built when something first needs it.
      contextProvider = DoubleCheck.provider(ConfigFactory.create(builder.appModule));

    // Reads builder.networkModule, which holds the AppModule. The application and session bindings
    // come from that module, while the network bindings come from builder.appModule.
    applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.networkModule));

    // Takes applicationProvider, so the line above must run first.
    preferencesProvider = DoubleCheck.provider(AdapterFactory.create(builder.networkModule, applicationProvider));

      // First of four Retrofit providers, all built from the NetworkModule and the shared Gson.
      // Each one is memoized by its own wrapper, so they are separate singletons.
      retrofitProvider = DoubleCheck.provider(RetrofitTwoFactory.create(builder.appModule, contextProvider));

      // Most API interfaces are built on retrofitProvider. The exceptions are the second ChatApi,
      // the RemoteConfigApi and the second ButtonApi, which each have their own Retrofit.
      authRepositoryProvider = DoubleCheck.provider(ApiServiceFiveFactory.create(builder.appModule, retrofitProvider));

      // ServiceModule builds each repository or source from one API plus the SessionManager. The
      // same pattern repeats for the bindings below.
      authServiceProvider = DoubleCheck.provider(ProvideFormsSourceFactory.create(builder.utilsModule, authRepositoryProvider, preferencesProvider));

      contactRepositoryProvider = DoubleCheck.provider(ApiServiceOneFactory.create(builder.appModule, retrofitProvider));

      contactServiceProvider = DoubleCheck.provider(ProvideEmergencyRepositoryFactory.create(builder.utilsModule, contactRepositoryProvider, preferencesProvider));

      incidenceRepositoryProvider = DoubleCheck.provider(ApiServiceThreeFactory.create(builder.appModule, retrofitProvider));

      incidenceServiceProvider = DoubleCheck.provider(ProvideChatRepositoryFactory.create(builder.utilsModule, incidenceRepositoryProvider, preferencesProvider));

      // Needs contextProvider only, but must come before notificationRepositoryProvider, which
      // captures it.
      secondRetrofitProvider = DoubleCheck.provider(RetrofitFourFactory.create(builder.appModule, contextProvider));

      notificationRepositoryProvider = DoubleCheck.provider(ApiServiceFourFactory.create(builder.appModule, secondRetrofitProvider));

      // The same ChatRepository type as incidenceServiceProvider, built by a different factory
      // over the second-Retrofit ChatApi.
      notificationServiceProvider = DoubleCheck.provider(ServiceFactoryThree.create(builder.utilsModule, notificationRepositoryProvider, preferencesProvider));

      chatRepositoryProvider = DoubleCheck.provider(SecondApiClientFactory.create(builder.appModule, retrofitProvider));

      // Takes the CitizenApi as well as the ButtonApi and session, so authRepositoryProvider has
      // to be assigned before this line.
      chatServiceProvider = DoubleCheck.provider(ServiceFactoryTwo.create(builder.utilsModule, chatRepositoryProvider, authRepositoryProvider, preferencesProvider));

      safeRepositoryProvider = DoubleCheck.provider(ApiServiceSevenFactory.create(builder.appModule, retrofitProvider));

      safeServiceProvider = DoubleCheck.provider(ProvideDataSourceFactory.create(builder.utilsModule, safeRepositoryProvider, preferencesProvider));

      // Third Retrofit, whose only consumer is the RemoteConfigApi two lines below.
      thirdRetrofitProvider = DoubleCheck.provider(RetrofitThreeFactory.create(builder.appModule, contextProvider));

      physicalButtonRepositoryProvider = DoubleCheck.provider(ApiServiceTwoFactory.create(builder.appModule, thirdRetrofitProvider));

      // Feeds the splash, language and profile screens through RemoteConfigRepository.
      languageServiceProvider = DoubleCheck.provider(ServiceRepositoryFactory.create(builder.utilsModule, physicalButtonRepositoryProvider, preferencesProvider));

      profileRepositoryProvider = DoubleCheck.provider(ApiServiceSixFactory.create(builder.appModule, retrofitProvider));

      profileServiceProvider = DoubleCheck.provider(ProvideContactRepositoryFactory.create(builder.utilsModule, profileRepositoryProvider, preferencesProvider));

      // Fourth Retrofit, whose only consumer is buttonRepositoryProvider.
      fourthRetrofitProvider = DoubleCheck.provider(RetrofitOneFactory.create(builder.appModule, contextProvider));

      buttonRepositoryProvider = DoubleCheck.provider(ApiClientFactory.create(builder.appModule, fourthRetrofitProvider));

      // Same inputs as chatServiceProvider except for the ButtonApi, so the two button services
      // share the CitizenApi and session instances.
      buttonServiceProvider = DoubleCheck.provider(ServiceFactoryOne.create(builder.utilsModule, buttonRepositoryProvider, authRepositoryProvider, preferencesProvider));
  }

  /**
   * Sets only the Gson on the given SessionManager, whether or not that instance came from this
   * graph. It returns the same object.
   */
  private SessionManager injectCacheHolder(SessionManager instance) {
    SessionManager_MembersInjector.injectGson(instance, contextProvider.get());
    return instance;
  }

  /**
   * Activities get only the SessionManager and Gson. Unlike fragments, they receive no application
   * instance.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, contextProvider.get());
    return instance;
  }

  /**
   * Fragments get the application, SessionManager and Gson. Every fragment method below repeats
   * these three calls inline, so a new BaseFragment field has to be added to each of them.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
    return instance;
  }

  /**
   * Sets the base fields first, then the screen's own Retrofit and FormsSource. Each get() returns
   * the component-wide singleton, so every screen shares the same instances.
   */
  private DynamicQuestionFragment injectDynamicQuestionFragment(DynamicQuestionFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      DynamicQuestionFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
      DynamicQuestionFragmentInjector.injectService(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Activity counterpart of the form screens: it gets the base activity fields plus the main
   * Retrofit and the shared FormsSource.
   */
  private FormSelectorActivity injectFormSelectorActivity(FormSelectorActivity instance) {
    BaseActivity_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, contextProvider.get());
      FormSelectorActivityInjector.injectRetrofit(instance, retrofitProvider.get());
      FormSelectorActivityInjector.injectFormsSource(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Same dependency set as DynamicQuestionFragment, set through its own injector class.
   */
  private ListQuestionFragment injectListQuestionFragment(ListQuestionFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      ListQuestionFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      ListQuestionFragment_MembersInjector.injectFactory(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Takes three repositories at once: FormsSource, EmergencyRepository and the main-Retrofit
   * ChatRepository.
   */
  private HistoricChatFragment injectHistoricChatFragment(HistoricChatFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      HistoricChatFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
      HistoricChatFragmentInjector.injectApi(instance, authServiceProvider.get());
      HistoricChatFragmentInjector.injectSocket(instance, contactServiceProvider.get());
      HistoricChatFragmentInjector.injectListener(instance, incidenceServiceProvider.get());
    return instance;
  }

  /**
   * Receives both ChatRepository instances. The primary helper sits over the ChatApi on
   * retrofitProvider and the secondary over the ChatApi on secondRetrofitProvider.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseActivity_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, contextProvider.get());
      // The two helpers share a type. Exchanging these two provider calls would still compile but
      // would point each helper at the other Retrofit.
      ChatActivityMembersInjector.injectPrimaryHelper(instance, incidenceServiceProvider.get());
      ChatActivityMembersInjector.injectSecondaryHelper(instance, notificationServiceProvider.get());
      ChatActivityMembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  /**
   * The three contact screens all share the single ContactRepository.
   */
  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      ContactsFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
      ContactsFragmentInjector.injectApiService(instance, profileServiceProvider.get());
    return instance;
  }

  private NewContactFragment injectNewContactFragment(NewContactFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      NewContactFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
      NewContactFragmentInjector.injectApiService(instance, profileServiceProvider.get());
    return instance;
  }

  private SelectContactFragment injectSelectContactFragment(SelectContactFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      SelectContactFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
      SelectContactFragmentInjector.injectApiService(instance, profileServiceProvider.get());
    return instance;
  }

  /**
   * Home reads from the emergency and main-Retrofit chat repositories.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      HomeFragmentInjector.injectApiService(instance, contactServiceProvider.get());
      HomeFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
      HomeFragmentInjector.injectNotificationService(instance, incidenceServiceProvider.get());
    return instance;
  }

  /**
   * MainActivity takes five dependencies. Its button service is the main-Retrofit one, not the one
   * the physical-button screens use.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectPreference(instance, preferencesProvider.get());
      BaseActivity_MembersInjector.injectGson(instance, contextProvider.get());
      MainActivityMembersInjector.setCameraRepository(instance, authServiceProvider.get());
      MainActivityMembersInjector.setAlarmRepository(instance, contactServiceProvider.get());
      MainActivityMembersInjector.setUserRepository(instance, incidenceServiceProvider.get());
      MainActivityMembersInjector.setRetrofit(instance, retrofitProvider.get());
      MainActivityMembersInjector.setAuthManager(instance, chatServiceProvider.get());
    return instance;
  }

  /**
   * Gets only the main Retrofit and the EmergencyRepository beyond the base fields.
   */
  private ListRequestsFragment injectListRequestsFragment(ListRequestsFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      ListRequestsFragmentMembersInjector.injectRetrofit(instance, retrofitProvider.get());
      ListRequestsFragmentMembersInjector.injectHelper(instance, contactServiceProvider.get());
    return instance;
  }

  /**
   * Gets only the base fields. No repository or Retrofit is set here.
   */
  private CameraFragment injectCameraFragment(CameraFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
    return instance;
  }

  /**
   * Combines the EmergencyRepository and the main-Retrofit ChatRepository.
   */
  private MapEmergencyFragment injectMapEmergencyFragment(MapEmergencyFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      MapEmergencyFragment_MembersInjector.injectApi(instance, contactServiceProvider.get());
      MapEmergencyFragment_MembersInjector.injectService(instance, incidenceServiceProvider.get());
      MapEmergencyFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  /**
   * Login uses the shared FormsSource through the main Retrofit.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      LoginFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      LoginFragment_MembersInjector.injectLoginService(instance, authServiceProvider.get());
    return instance;
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      NotificationsFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      NotificationsFragment_MembersInjector.injectInteractor(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Like CameraFragment, it gets only the base fields.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
    return instance;
  }

  private FlicFragment injectFlicFragment(FlicFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      // Receives chatServiceProvider, the same button service MainActivity gets.
      FlicFragment_MembersInjector.injectButtonsAPiController(instance, chatServiceProvider.get());
      FlicFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  private PhysicalButtonFragment injectPhysicalButtonFragment(PhysicalButtonFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      // Receives the fourth-Retrofit button service, while its own Retrofit field still gets the
      // main Retrofit.
      PhysicalButtonFragment_MembersInjector.injectApiService(instance, buttonServiceProvider.get());
      PhysicalButtonFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  private RegisterButtonFragment injectRegisterButtonFragment(RegisterButtonFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      // Same pairing as PhysicalButtonFragment: the fourth-Retrofit button service plus the main
      // Retrofit.
      RegisterButtonFragment_MembersInjector.injectApiService(instance, buttonServiceProvider.get());
      RegisterButtonFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  /**
   * Recovery shares the FormsSource with login and registration.
   */
  private RecoveryFragment injectRecoveryFragment(RecoveryFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      RecoveryFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      RecoveryFragment_MembersInjector.injectApi(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Same pattern as RegisterVerificationFragment: the base fields, the main Retrofit and
   * FormsSource.
   */
  private RegisterPersonalInfoFragment injectRegisterPersonalInfoFragment(
      RegisterPersonalInfoFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      RegisterPersonalInfoFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      RegisterPersonalInfoFragment_MembersInjector.injectCache(instance, authServiceProvider.get());
    return instance;
  }

  private RegisterVerificationFragment injectRegisterVerificationFragment(
      RegisterVerificationFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      RegisterVerificationFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      RegisterVerificationFragment_MembersInjector.injectCache(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Gets two different preference values: the base call sets the SessionManager, and this screen's
   * own injectPreference sets the RemoteConfigRepository.
   */
  private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      LanguageFragmentMembersInjector.injectRetrofit(instance, retrofitProvider.get());
      // This line and the secondary-manager line below both get the same memoized FormsSource
      // instance.
      LanguageFragmentMembersInjector.injectApiManager(instance, authServiceProvider.get());
      LanguageFragmentMembersInjector.injectPreference(instance, languageServiceProvider.get());
      LanguageFragmentMembersInjector.injectSecondaryApiManager(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * Same dependency shape as LanguageFragment, including both preference kinds.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      ProfileFragmentMembersInjector.injectRetrofit(instance, retrofitProvider.get());
      ProfileFragmentMembersInjector.injectApiManager(instance, authServiceProvider.get());
      ProfileFragmentMembersInjector.injectPreference(instance, languageServiceProvider.get());
      ProfileFragmentMembersInjector.injectSecondaryApiManager(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * The address and extras screens take only the main Retrofit and FormsSource beyond the base
   * fields.
   */
  private RegisterAddressFragment injectRegisterAddressFragment(RegisterAddressFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      RegisterAddressFragmentMembersInjector.injectRetrofit(instance, retrofitProvider.get());
      RegisterAddressFragmentMembersInjector.injectApiManager(instance, authServiceProvider.get());
    return instance;
  }

  private RegisterExtrasFragment injectRegisterExtrasFragment(RegisterExtrasFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      RegisterExtrasFragmentMembersInjector.injectRetrofit(instance, retrofitProvider.get());
      RegisterExtrasFragmentMembersInjector.injectApiManager(instance, authServiceProvider.get());
    return instance;
  }

  /**
   * The three safe-neighborhood screens share the single DataSource over NoticeApi.
   */
  private SafeNeighborhoodFragment injectSafeNeighborhoodFragment(
      SafeNeighborhoodFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      SafeNeighborhoodFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      SafeNeighborhoodFragment_MembersInjector.injectApi(instance, safeServiceProvider.get());
    return instance;
  }

  private SaNeNewLocationFragment injectSaNeNewLocationFragment(SaNeNewLocationFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      SaNeNewLocationFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      SaNeNewLocationFragment_MembersInjector.injectRepository(instance, safeServiceProvider.get());
    return instance;
  }

  private MapReportFragment injectMapReportFragment(MapReportFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, contextProvider.get());
      MapReportFragment_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      MapReportFragment_MembersInjector.injectApiService(instance, safeServiceProvider.get());
    return instance;
  }

  /**
   * Splash receives the RemoteConfigRepository, which makes it a consumer of the third Retrofit.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectPreference(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, contextProvider.get());
      SplashActivity_MembersInjector.injectRemoteConfigRepository(instance, languageServiceProvider.get());
      SplashActivity_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  /**
   * Each public overload ignores the returned instance. The fields are set on the caller's object
   * in place.
   */
  @Override
  public void inject(SessionManager presenter) {
    injectCacheHolder(presenter);
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  /**
   * Overloads are chosen by the argument's static type. For example, a LoginFragment held as a
   * BaseFragment reference lands here and gets only the three base fields, not its Retrofit or
   * FormsSource.
   */
  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  @Override
  public void inject(DynamicQuestionFragment fragment) {
    injectDynamicQuestionFragment(fragment);
  }

  @Override
  public void inject(FormSelectorActivity activity) {
    injectFormSelectorActivity(activity);
  }

  @Override
  public void inject(ListQuestionFragment fragment) {
    injectListQuestionFragment(fragment);
  }

  @Override
  public void inject(HistoricChatFragment fragment) {
    injectHistoricChatFragment(fragment);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(ContactsFragment fragment) {
    injectContactsFragment(fragment);
  }

  @Override
  public void inject(NewContactFragment fragment) {
    injectNewContactFragment(fragment);
  }

  @Override
  public void inject(SelectContactFragment fragment) {
    injectSelectContactFragment(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(ListRequestsFragment fragment) {
    injectListRequestsFragment(fragment);
  }

  /**
   * Equivalent to the BaseFragment overload, since the private method sets nothing extra.
   */
  @Override
  public void inject(CameraFragment fragment) {
    injectCameraFragment(fragment);
  }

  @Override
  public void inject(MapEmergencyFragment fragment) {
    injectMapEmergencyFragment(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(NotificationsFragment fragment) {
    injectNotificationsFragment(fragment);
  }

  /**
   * Also equivalent to the BaseFragment overload.
   */
  @Override
  public void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @Override
  public void inject(FlicFragment fragment) {
    injectFlicFragment(fragment);
  }

  @Override
  public void inject(PhysicalButtonFragment fragment) {
    injectPhysicalButtonFragment(fragment);
  }

  @Override
  public void inject(RegisterButtonFragment fragment) {
    injectRegisterButtonFragment(fragment);
  }

  @Override
  public void inject(RecoveryFragment fragment) {
    injectRecoveryFragment(fragment);
  }

  @Override
  public void inject(RegisterPersonalInfoFragment fragment) {
    injectRegisterPersonalInfoFragment(fragment);
  }

  @Override
  public void inject(RegisterVerificationFragment fragment) {
    injectRegisterVerificationFragment(fragment);
  }

  @Override
  public void inject(LanguageFragment fragment) {
    injectLanguageFragment(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(RegisterAddressFragment fragment) {
    injectRegisterAddressFragment(fragment);
  }

  @Override
  public void inject(RegisterExtrasFragment fragment) {
    injectRegisterExtrasFragment(fragment);
  }

  @Override
  public void inject(SafeNeighborhoodFragment fragment) {
    injectSafeNeighborhoodFragment(fragment);
  }

  @Override
  public void inject(SaNeNewLocationFragment fragment) {
    injectSaNeNewLocationFragment(fragment);
  }

  @Override
  public void inject(MapReportFragment fragment) {
    injectMapReportFragment(fragment);
  }

  /**
   * Last overload. Every injectable screen type needs its own overload here to get its own fields.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Collects the modules before construction. The component reads these fields directly, so their
   * values after build() define the whole graph.
   */
  public static final class Builder {
      /**
       * This field holds the NetworkModule and is set through setNetworkModule.
       */
      private NetworkModule appModule;

      /**
       * This field holds the AppModule and is set through setAppModule.
       */
      private AppModule networkModule;

      /**
       * Optional. When left unset, build() creates a default ServiceModule.
       */
      private ServiceModule utilsModule;

    /**
     * Private so callers must go through newBuilder().
     */
    private Builder() {
    }

    /**
     * Validates the modules and creates a new component on each call. Two calls return components
     * with independent singletons.
     */
    public AppComponent build() {
        // A missing NetworkModule fails here with IllegalStateException, instead of later as a
        // null inside configure.
        if (appModule == null) {
          throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
        }
        // A missing AppModule is checked the same way, since the application and session bindings
        // come from it.
        if (networkModule == null) {
          throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        // Only the ServiceModule has a default: the no-argument instance is stored back on the
        // builder before construction.
        if (utilsModule == null) {
            this.utilsModule = new ServiceModule();
        }
      // Passes the builder itself, so configure reads the module fields as they stand at this
      // point.
      return new ConciergeComponent(this);
    }

      /**
       * Preconditions.checkNotNull rejects null at once with a NullPointerException. It returns
       * this for chaining, and a second call replaces the earlier module.
       */
      public Builder setNetworkModule(NetworkModule appModule) {
          this.appModule = Preconditions.checkNotNull(appModule);
          return this;
      }

      /**
       * Stores the AppModule in the field named networkModule. It has the same null rejection and
       * chaining as the setter above.
       */
      public Builder setAppModule(AppModule networkModule) {
          this.networkModule = Preconditions.checkNotNull(networkModule);
          return this;
      }

      /**
       * Overrides the default ServiceModule that build() would otherwise create.
       */
      public Builder setServiceModule(ServiceModule utilsModule) {
          this.utilsModule = Preconditions.checkNotNull(utilsModule);
          return this;
      }
  }
}
