/*
 * Static setters that write each injected dependency straight into a MainActivity's
 * package-private fields, one setter per field, which is why they must live in the activity's
 * package. Each call overwrites whatever the field held.
 */
package com.fenvelin.concierge.ui.modules.home.main;

import app.core.data.network.repository.EmergencyRepository;
import core.data.source.remote.api.FormsSource;
import core.infra.data.remote.service.PhysicalButtonService;
import app.core.data.network.repository.ChatRepository;

import retrofit2.Retrofit;

public final class MainActivityMembersInjector {
  public static void setRetrofit(MainActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  /**
   * The service argument goes into the field named authManager.
   */
  public static void setAuthManager(MainActivity instance, PhysicalButtonService aFService) {
    instance.authManager = aFService;
  }

  public static void setUserRepository(MainActivity instance, ChatRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void setCameraRepository(MainActivity instance, FormsSource cameraRepository) {
    instance.cameraRepository = cameraRepository;
  }

  public static void setAlarmRepository(MainActivity instance, EmergencyRepository alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }
}
