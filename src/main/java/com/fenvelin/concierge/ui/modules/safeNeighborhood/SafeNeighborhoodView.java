/*
 * Declares the screen callbacks that SafeNeighborhoodPresenter drives after its requests. The
 * progress dialogs, snackbars and connectivity checks the presenter also calls come from
 * FragmentView.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface SafeNeighborhoodView extends FragmentView {
  void showNeighborhoods(ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods);

  void showNeighborhood(NeighborhoodResponse.Neighborhood neighborhood);

  void showNotices(ArrayList<NoticeListResponse.NoticeList> notices);

  void showNotice(NoticeListResponse.NoticeList notice);

  void showSimpleResponse(SimpleResponse response);

  /**
   * neighborhoodId is the id of the neighborhood whose subscribe request answered.
   */
  void showResponseWithId(SimpleResponse response, final int neighborhoodId);

  void onSubscribed();

  void onUnsubscribed();

  /**
   * Called only when loading the neighborhood list fails.
   */
  void showServiceOffline();
}
