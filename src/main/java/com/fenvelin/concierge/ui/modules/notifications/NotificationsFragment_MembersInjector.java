/*
 * Assigns dependencies straight into a NotificationsFragment's fields, with one static setter for
 * the forms source and one for the Retrofit client.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class NotificationsFragment_MembersInjector {

  public static void injectInteractor(NotificationsFragment instance, FormsSource interactor) {
    instance.interactor = interactor;
  }

  public static void injectRetrofit(NotificationsFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
