/*
 * Runs the home screen's alert flow against the emergency and chat repositories and reports
 * results through HomeView. startAlert records the location, address and action code, then asks
 * the server whether the action is allowed. onActionResponse then sends a report (codes 1 and 2),
 * shows the call dialog (4) or shows the follow-up (15). A created report either opens the chat or
 * continues to notifyContacts, and a successful notification leads to sendLocationReport. Each
 * callback reads state stored earlier by startAlert and onReportCreated (isChat, alertType,
 * reportId, coordinates, address); failures of the check, report and notification steps all go
 * through onAlertError.
 */
package com.fenvelin.concierge.ui.modules.home;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import app.core.data.local.session.SessionManager;
import app.core.data.network.repository.EmergencyRepository;
import app.core.data.network.repository.ChatRepository;

import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.Contact;
import com.fenvelin.concierge.data.models.GroupContacts;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.concierge.utils.LocationUtils;
import com.fenvelin.serviciosmunicipales.R;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class HomePresenter {

	private static final String TAG = "s";

	/**
	 * True only when the last accepted startAlert used action code 2. It selects the chat path or
	 * the silent-alert path in sendAlert, onReportCreated and onAlertResponse.
	 */
	private boolean isChat = false;

	private HomeView view;

	private com.google.gson.Gson gsonParser;

	private Retrofit retrofit;

	private SessionManager locationProvider;
	private ChatRepository notificationService;
	private EmergencyRepository apiService;
	/**
	 * Stays 0 until startAlert accepts a code, and 0 matches no case in onActionResponse.
	 */
	private int alertType = 0;
	private String reportId;
	private Context context;
	private String address;
	private double latitude;
	private double longitude;

	public HomePresenter(final Context context,
						 HomeView view,
						 SessionManager locationProvider,
						 ChatRepository notificationService,
						 EmergencyRepository apiService,
						 com.google.gson.Gson gsonParser,
						 Retrofit retrofit) {
		this.context = context;
		this.view = view;
		this.locationProvider = locationProvider;
		this.notificationService = notificationService;
		this.apiService = apiService;
		this.gsonParser = gsonParser;
		this.retrofit = retrofit;
	}

	/**
	 * Codes 0 and 2 both count as success and continue the flow. Any other code shows a toast such
	 * as "Cod: 5 - " followed by the server message.
	 */
	private void onAlertResponse(SimpleResponse response) {
		view.dismissProgressDialog();

		switch (response.getCode()) {
			case 0:
			case 2:
				if (isChat) {
					view.openChat(reportId, latitude, longitude);
				} else {
					sendLocationReport();
				}
				break;
			default:
				view.showToast("Cod: " + response.getCode() + " - " + response.getMessage());
				break;
		}
	}

	/**
	 * For an HTTP error the server body is parsed. A non-empty message is shown and its code is
	 * passed to itsDisabled, and code 26 also triggers onSessionExpired first. A missing or empty
	 * message falls back to the service_offline text.
	 */
	private void onAlertError(Throwable throwable) {
		Log.e(TAG, gsonParser.toJson(throwable.getMessage()));
		view.dismissProgressDialog();
		if (throwable instanceof HttpException) {
			HttpException httpException = (HttpException) throwable;
			SimpleResponse errorSimpleResponse = ApiErrorUtils.parseErrorResponse(retrofit, httpException);
    		if (errorSimpleResponse != null && errorSimpleResponse.getMessage() != null &&
					!errorSimpleResponse.getMessage().equals("")) {
    			if (errorSimpleResponse.getCode() == 26) {
    				view.onSessionExpired();
				}
    			view.itsDisabled(errorSimpleResponse.getCode());
				view.errorSnackBar(errorSimpleResponse.getMessage());
			} else {
    			view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
			}
		} else if (throwable instanceof IOException) {
			view.messageSnackBar(R.string.all_there_is_not_internet_connection);
		} else {
			view.messageSnackBar(R.string.all_unknown_error);
		}
	}

	/**
	 * Null replies and non-zero codes are ignored without any message.
	 */
	private void onCaseNumberReceived(SimpleResponse response) {
		if (response != null && response.getCode() == 0) {
			view.showResult(response.getResultado());
		}
	}

	private void logCaseNumberError(Throwable throwable) {
		Log.e(TAG, gsonParser.toJson(throwable.getMessage()));
	}

	private void onReportCreated(SimpleResponse response) {
		view.dismissProgressDialog();
		if (response.getCode() != 0) {
			view.errorSnackBar(response.getMessage());
		} else {
			// reportId is stored before branching because both openChat and the later sendLocation
			// call read it.
			reportId = response.getResultado();

			if (isChat) {
				view.openChat(reportId, latitude, longitude);
			} else {
				notifyContacts();
			}
		}
	}

	private void onRequestFailed(Throwable throwable) {
		onAlertError(throwable);
	}

	/**
	 * The reply body is not read; any successful emission shows the info dialog.
	 */
	private void onCallRequestSent(SimpleResponse response) {
		view.dismissProgressDialog();
		view.showSimpleDialog(R.string.all_info, context.getResources().getString(R.string.we_will_call_you));
	}

	private void onCallRequestError(Throwable throwable) {
		Log.e(TAG, gsonParser.toJson(throwable.getMessage()));
		view.dismissProgressDialog();
		if (throwable instanceof HttpException) {
			HttpException httpException = (HttpException) throwable;
			// The parsed body is discarded, and an HTTP error shows the same info dialog as
			// onCallRequestSent.
			ApiErrorUtils.parseErrorResponse(retrofit, httpException);
    		view.showSimpleDialog(R.string.all_info, context.getResources().getString(R.string.we_will_call_you));
		} else if (throwable instanceof IOException) {
			view.messageSnackBar(R.string.all_there_is_not_internet_connection);
		} else {
			view.messageSnackBar(R.string.all_unknown_error);
		}
	}

	/**
	 * Metodo para enviar una alerta silenciosa o abrir un reporte de chat
	 */

	private void sendAlert() {
		// Both branches create a report with the stored coordinates and address and an empty list.
		// They differ in the labels and the numeric argument: 2 for chat, 1 for the silent alert.
		// Only the chat branch shows a progress dialog.
		Observable<SimpleResponse> responseObservable;
		if (isChat) {
			view.showProgressDialog(R.string.wait, R.color.java, R.color.white, false);
			responseObservable = apiService.createReport("000", "000", "CHAT", latitude, longitude, "CHAT", new ArrayList<>(), 2, address);
			responseObservable.subscribe(response -> onReportCreated(response), throwable -> onAlertError(throwable));
		} else {
			responseObservable = apiService.createReport("000", "000", "BOTON", latitude, longitude, "ALERTA SILENCIOSA MOVIL", new ArrayList<>(), 1, address);
			responseObservable.subscribe(response -> onReportCreated(response), throwable -> onAlertError(throwable));
		}
	}

	private void onActionResponse(SimpleResponse response) {
		view.dismissProgressDialog();
		// Any zero-code reply dismisses the dialog, but for alertType values other than 1, 2, 4
		// and 15 nothing further happens.
		if (response.getCode() == 0) {

			switch (alertType) {
				// 1: alerta silenciosa, 2: chat
				case 1:
				case 2:
					sendAlert();
					break;

				case 4:
					view.showCallDialog();
					break;

				case 15:
					view.showFollowUp();
					break;

			}
		} else {
			view.errorSnackBar(response.getMessage());
		}
	}

	/**
	 * Envía la ubicación del dispositivo asociada al reporte
	 */

	public void sendLocationReport() {
		// The checks short-circuit, so the GPS check and its snackbar run only when there is
		// internet.
		if (view.hasInternetConnectionOrShowSnackbar() && view.hasGpsEnabledOrShowSnackbar()) {
			Location location = locationProvider.getLocation();
			// A fresh location fix is preferred. If getLocation returns null, the coordinates
			// stored by startAlert are sent instead. These locals shadow the fields, which stay
			// unchanged.
			double latitude = location != null ? location.getLatitude() : this.latitude;
			double longitude = location != null ? location.getLongitude() : this.longitude;

			Observable<SimpleResponse> simpleResponse =
					apiService.sendLocation(reportId, "000", "000", latitude, longitude, address);

			simpleResponse.subscribe(response -> onCallRequestSent(response),
					throwable -> onCallRequestError(throwable));
		}
	}

	/**
	 * Llama al metodo del API para saber si se puede ejecutar la acción
	 */

	public void startAlert(int actionCode) {
		// The progress dialog is shown before the checks run, which is why the else branch must
		// dismiss it.
		view.showProgressDialog(R.string.all_verifying, R.color.java, R.color.white, false);
		Location location = locationProvider.getLocation();
		// The call is rejected when offline, when GPS is off or when there is no location. The
		// first two show their own snackbar; a null location shows nothing.
		if (view.hasInternetConnectionOrShowSnackbar() && view.hasGpsEnabledOrShowSnackbar() && location != null) {
			alertType = actionCode;
			view.hideKeyboard();
			// Shared state is written only after the checks pass, so a rejected call leaves the
			// previous alert's values in place.
			isChat = actionCode == 2;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			address = LocationUtils.getAddress(context, latitude, longitude);
			apiService.checkAction(latitude, longitude)
					.subscribe(response -> onActionResponse(response), throwable -> onAlertError(throwable));
		} else {
			Handler handler = new Handler();
			// The dismissal is posted to run 50 ms later on the calling thread's looper.
			handler.postDelayed(() -> {
				view.dismissProgressDialog();
			}, 50);
		}
	}

	/**
	 * Envía la notificación del reporte y registra los contactos de confianza
	 * que serán avisados
	 */

	public void notifyContacts() {
		view.showProgressDialog(R.string.incidence_reporting_incidence, R.color.java, R.color.white, false);
		Observable<SimpleResponse> serviceHttp = notificationService.sendNotification();

		// The reply continues the flow in onAlertResponse. The contact collection below only feeds
		// the log.
		serviceHttp.subscribe((response -> onAlertResponse(response)), (throwable -> onRequestFailed(throwable)));

		ArrayList<GroupContacts> group = locationProvider.getGroupContacts();
		ArrayList<String> contacts = new ArrayList<>();
		String mLog;

		// Only groups whose selection flag is true contribute, and every contact in them adds its
		// phone, duplicates included.
		if (group != null && group.size() > 0) {
			for (GroupContacts item_group : group) {
				if (item_group.getSelectGroup()) {
					for (Contact item_contact : item_group.getListContacts()) {
						contacts.add(item_contact.getPhone());
					}
				}
			}
		}

		for (String item_phone : contacts) {
			mLog = "Se avisará a: " + item_phone;
			Log.i(TAG, mLog);
		}

		// This message is logged when the list is empty, whether from a null or empty group list
		// or from no selected group having contacts.
		if (contacts.size() == 0) {
			Log.i(TAG, "No se avisará a nadie ");
		}
	}

	/**
	 * Independent of the alert flow; it neither reads nor writes the shared fields.
	 */
	public void fetchCaseNumber() {
		apiService.getCaseNumber().subscribe(response -> onCaseNumberReceived(response),
				throwable -> logCaseNumberError(throwable));
	}
}
