package com.fenvelin.concierge.ui.modules.home.main;

import com.shared.core.data.repository.DataStore;
import com.shared.core.data.repository.FormsSource;
import com.shared.core.data.repository.PhysicalButtonService;
import com.shared.core.data.repository.UserRepository;

import retrofit2.Retrofit;

/**
 * Each setter writes one field directly. This is why those MainActivity fields are package-private
 * rather than private.
 */
public final class MainActivityMembersInjector implements d.b_2<MainActivity> {
  public static void setRetrofit(MainActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void setAuthManager(MainActivity instance, PhysicalButtonService aFService) {
    instance.authManager = aFService;
  }

  public static void setUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void setCameraRepository(MainActivity instance, FormsSource cameraRepository) {
    instance.cameraRepository = cameraRepository;
  }

  public static void setAlarmRepository(MainActivity instance, DataStore alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }
}
