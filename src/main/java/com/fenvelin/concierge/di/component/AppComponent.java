/*
 * Lists the members-injection entry points of the app's dependency graph. Each method takes an
 * activity, fragment or SessionManager that already exists and fills its injectable fields. The
 * implementation is the object that ConciergeComponent's builder returns in AssistanceApplication,
 * which exposes it through getAppComponent. Base classes and concrete screens each get their own
 * method because Dagger injects only the fields of the parameter's declared type and that type's
 * supertypes.
 */
package com.fenvelin.concierge.di.component;

import com.fenvelin.concierge.ui.base.BaseActivity;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.autodiagnosis.DynamicQuestionFragment;
import com.fenvelin.concierge.ui.modules.autodiagnosis.FormSelectorActivity;
import com.fenvelin.concierge.ui.modules.autodiagnosis.ListQuestionFragment;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.concierge.ui.modules.contacts.ContactsFragment;
import com.fenvelin.concierge.ui.modules.contacts.NewContactFragment;
import com.fenvelin.concierge.ui.modules.contacts.SelectContactFragment;
import com.fenvelin.concierge.ui.modules.home.HomeFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.incidence.ListRequestsFragment;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.MapEmergencyFragment;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFragment;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsFragment;
import com.fenvelin.concierge.ui.modules.notifications.WebViewFragment;
import com.fenvelin.concierge.ui.modules.panicButton.FlicFragment;
import com.fenvelin.concierge.ui.modules.physicalButton.PhysicalButtonFragment;
import com.fenvelin.concierge.ui.modules.physicalButton.RegisterButtonFragment;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterPersonalInfoFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.LanguageFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.ProfileFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.RegisterAddressFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.RegisterExtrasFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.locations.SaNeNewLocationFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.report.MapReportFragment;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;

import app.core.data.local.session.SessionManager;

/**
 * A new screen with its own injected fields needs a matching method here. Without one, its
 * inject(this) call resolves to a base-class overload and the screen's own fields stay unset.
 */
public interface AppComponent {

    /**
     * When called with a subclass, this overload injects only the fields declared in BaseFragment
     * and its superclasses.
     */
    void inject(BaseFragment fragment);

    void inject(BaseActivity activity);

    /**
     * Lets a SessionManager made outside the graph, for example with new, receive its injected
     * fields after construction.
     */
    void inject(SessionManager session);

    /**
     * Each concrete overload is reached only when the static type at the call site is the concrete
     * class, as with inject(this) inside HomeFragment.
     */
    void inject(HomeFragment homeFragment);

    void inject(ListRequestsFragment listRegisterFragment);

    void inject(LanguageFragment languageFragment);

    void inject(ProfileFragment profile5);

    void inject(NewContactFragment newContactFragment);

    void inject(DynamicQuestionFragment dynamicQuestionFragment);

    void inject(RegisterButtonFragment registerButtonFragment);

    void inject(PhysicalButtonFragment physicalButtonFragment);

    void inject(RegisterExtrasFragment registerExtrasFragment);

    void inject(ContactsFragment contactsFragment);

    void inject(LoginFragment loginFragment);

    void inject(MainActivity mainActivity);

    void inject(NotificationsFragment notificationsFragment);

    void inject(WebViewFragment fragment);

    void inject(CameraFragment cameraFragment);

    void inject(ListQuestionFragment listQuestionFragment);

    void inject(FormSelectorActivity formSelectorActivity);

    void inject(RecoveryFragment recoveryFragment);

    void inject(RegisterAddressFragment registerAddress2Fragment);

    void inject(RegisterVerificationFragment register3Fragment);

    void inject(ChatActivity chatActivity);

    void inject(HistoricChatFragment historicChatFragment);

    void inject(RegisterPersonalInfoFragment register1Fragment);

    void inject(MapEmergencyFragment mapEmergencyFragment);

    void inject(SafeNeighborhoodFragment safeNeighborhoodFragment);

    void inject(SaNeNewLocationFragment saNeNewLocationFragment);

    void inject(MapReportFragment mapReportFragment);

    void inject(FlicFragment panicButtonFragment);

    void inject(SelectContactFragment selectContactFragment);

    /**
     * SplashActivity is the screen that NetworkModule.logout starts after clearing the session.
     */
    void inject(SplashActivity splashActivity);
}
