package com.fenvelin.concierge.ui.modules.notifications;

import c.i.a.b.a.c_2;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Writes NotificationsFragment's injected fields directly, so those fields must not be private.
 */
public final class NotificationsFragment_MembersInjector
    implements b_2<NotificationsFragment> {

  public static void injectInteractor(NotificationsFragment instance, c_2 interactor) {
    instance.interactor = interactor;
  }

  public static void injectRetrofit(NotificationsFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
