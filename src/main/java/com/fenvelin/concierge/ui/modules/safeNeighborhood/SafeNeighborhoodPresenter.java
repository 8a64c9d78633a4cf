/*
 * Connects the safe-neighborhood screen to the DataSource. Each public method starts one
 * repository call, most after showing a progress dialog. Success goes to a handler that logs the
 * body, closes the dialog and pushes the result into SafeNeighborhoodView. Failures go to
 * handleHttpError, except the neighborhood list, which uses handleError. Shared state is the
 * neighborhoodId of the last subscribe, the destroyed flag and the disposables, and dispose must
 * be called when the view goes away.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import android.util.Log;

import app.core.common.data.remote.DataSource;
import app.core.data.local.session.SessionManager;

import com.google.gson.Gson;

import com.fenvelin.concierge.api.models.body.NoticeListBody;
import com.fenvelin.concierge.api.models.body.NoticeReportBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.NoticeResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class SafeNeighborhoodPresenter {

  // Tag
  public static final String TAG = "q";

  // Api's
  private DataSource repository;

  // Utils
  private Gson gson;
  private Retrofit retrofit;

  // View
  private SafeNeighborhoodView view;

  /**
   * Set by subscribeNeighborhood, and again from each request's own id just before its success
   * handler runs, so the handler reports which neighborhood it was.
   */
  private int neighborhoodId;

  /**
   * Loads in flight are dropped when the view goes; writes still reach the server, but their
   * answers no longer reach the view.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Set only by dispose; the write handlers and handleHttpError check it first and return, which
   * keeps late answers from reaching a view that is gone.
   */
  private boolean destroyed;

  public SafeNeighborhoodPresenter(SafeNeighborhoodView view, DataSource repository,
      SessionManager sessionManager, Gson gson, Retrofit retrofit) {
    this.view = view;
    this.repository = repository;
    this.gson = gson;
    this.retrofit = retrofit;
  }

  public void loadNeighborhoods() {
    view.showProgressDialog(R.string.get_meighborhoods, R.color.java, R.color.white, false);
    disposables.add(repository.getNeighborhoods()
        .subscribe(this::handleNeighborhoodResponse, this::handleError));
  }

  public void verifyLocation(double latitude, double longitude) {
    view.hideKeyboard();

    // A failed check has already shown its own snackbar, so returning is enough. The connection is
    // checked before GPS, and the keyboard is hidden in every case.
    if (!view.hasInternetConnectionOrShowSnackbar()) {
      return;
    }

    if (!view.hasGpsEnabledOrShowSnackbar()) {
      return;
    }

    view.showProgressDialog(R.string.all_verifying, R.color.java, R.color.white, false);
    disposables.add(repository.verifyLocation(latitude, longitude)
        .subscribe(this::handleSubscribeResponse, this::handleHttpError));
  }

  public void loadNoticeDetail(int id) {
    view.showProgressDialog(R.string.get_news_detail, R.color.java, R.color.white, false);
    disposables.add(repository.getNoticeDetail(id).subscribe(this::handleNoticeResponse, this::handleHttpError));
  }

  /**
   * Unlike the other loads, this one shows no progress dialog before the request.
   */
  public void loadNotices(NoticeListBody requestBody) {
    disposables.add(repository.getNotices(requestBody)
        .subscribe(this::handleNoticeListResponse, this::handleHttpError));
  }

  public void sendNoticeReport(NoticeReportBody reportBody) {
    view.showProgressDialog(R.string.send_rport, R.color.java, R.color.white, false);
    Gson parser = new Gson();
    parser.toJson(reportBody);
    // Not added to disposables, so dispose does not cancel it; handleSimpleResponse's destroyed
    // check keeps its answer away from the view.
    repository.sendNoticeReport(reportBody)
        .subscribe(this::handleSimpleResponse, this::handleHttpError);
  }

  public void fetchNeighborhoodDetail(NeighborhoodResponse.Neighborhood neighborhoodId) {
    disposables.add(repository.getNeighborhoodDetail(neighborhoodId)
        .subscribe(this::handleNeighborhoodDetail, this::handleHttpError));
  }

  public void subscribeNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
    // The id is copied into a final local so the success lambda can put the field back to this
    // request's neighborhood. handleSimpleResponseWithId reads the field rather than a parameter,
    // so the reset inside the lambda has to run before it.
    final int id = neighborhood.getId();
    this.neighborhoodId = id;
    repository.subscribe(neighborhood)
        .subscribe(response -> {
          this.neighborhoodId = id;
          handleSimpleResponseWithId(response);
        }, this::handleHttpError);
  }

  public void unsubscribeNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
    repository.unsubscribe(neighborhood)
        .subscribe(this::handleUnsubscribeResponse, this::handleHttpError);
  }

  /**
   * Drops the loads still in flight, so none reports to a view that is gone.
   */
  public void dispose() {
    destroyed = true;
    disposables.clear();
  }

  /**
   * Used only by loadNeighborhoods; instead of a snackbar, it switches the view to its
   * service-offline state.
   */
  private void handleError(Throwable throwable) {
    Log.e(TAG, gson.toJson(throwable.getMessage()));
    view.dismissProgressDialog();
    view.showServiceOffline();
  }

  /**
   * Shared failure path for every request except the neighborhood list. It logs the message and
   * closes the dialog, then picks the user message from the kind of failure.
   */
  private void handleHttpError(Throwable throwable) {
    if (destroyed) return;
    Log.e(TAG, gson.toJson(throwable.getMessage()));
    view.dismissProgressDialog();
    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      SimpleResponse error = ApiErrorUtils.parseErrorResponse(retrofit, httpException);
      // Only a non-empty server message is shown, together with its code passed to itsDisabled. If
      // parsing returns null, or the message is null or empty, the generic service-offline text is
      // shown.
      if (error != null && error.getMessage() != null && !error.getMessage().equals("")) {
        view.itsDisabled(error.getCode());
        view.errorSnackBar(error.getMessage());
      } else {
        view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
      }
    } else {
      // For non-HTTP failures, an IOException gets the no-connection message and any other
      // throwable gets the unknown-error message.
      view.messageSnackBar((throwable instanceof IOException) ? R.string.all_there_is_not_internet_connection
          : R.string.all_unknown_error);
    }
  }

  /**
   * Every success handler has the same shape: log the body as JSON, close the progress dialog,
   * then pass the payload (here its resultado list) to the view.
   */
  private void handleNeighborhoodResponse(NeighborhoodResponse json) {
    Log.e(TAG, gson.toJson(json));
    view.dismissProgressDialog();
    view.showNeighborhoods(json.getResultado());
  }

  private void handleNeighborhoodDetail(NeighborhoodResponse.Neighborhood json) {
    Log.e(TAG, gson.toJson(json));
    view.dismissProgressDialog();
    view.showNeighborhood(json);
  }

  private void handleNoticeListResponse(NoticeListResponse json) {
    Log.e(TAG, gson.toJson(json));
    view.dismissProgressDialog();
    view.showNotices(json.getResultado());
  }

  private void handleNoticeResponse(NoticeResponse json) {
    Log.e(TAG, gson.toJson(json));
    view.dismissProgressDialog();
    view.showNotice(json.getResultado());
  }

  private void handleSimpleResponse(SimpleResponse simpleResponse) {
    if (destroyed) return;
    Log.e(TAG, gson.toJson(simpleResponse));
    view.dismissProgressDialog();
    view.showSimpleResponse(simpleResponse);
  }

  private void handleSimpleResponseWithId(SimpleResponse simpleResponse) {
    if (destroyed) return;
    Log.e(TAG, gson.toJson(simpleResponse));
    view.dismissProgressDialog();
    // neighborhoodId was reset to this request's id just before this call, so it names the
    // neighborhood that answered.
    view.showResponseWithId(simpleResponse, neighborhoodId);
  }

  /**
   * Answers verifyLocation. Code 0 calls onSubscribed, and any other code shows the server's
   * message in a snackbar.
   */
  private void handleSubscribeResponse(SimpleResponse response) {
    view.dismissProgressDialog();
    if (response.getCode() == 0) {
      view.onSubscribed();
    } else {
      view.errorSnackBar(response.getMessage());
    }
  }

  private void handleUnsubscribeResponse(SimpleResponse response) {
    if (destroyed) return;
    Log.e(TAG, gson.toJson(response));
    view.dismissProgressDialog();
    // For a non-zero code, only the dialog is closed and nothing is shown to the user.
    if (response.getCode() == 0) {
      view.onUnsubscribed();
    }
  }
}
