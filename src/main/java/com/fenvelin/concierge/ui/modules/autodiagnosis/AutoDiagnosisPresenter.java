/*
 * Connects the autodiagnosis screens to the forms API. Each public load or submit method fires one
 * FormsSource request, subscribes to it and routes the result to a private handler that updates
 * either the AutoDiagnosisView or the FormSelectorView. Which of the two views is set depends on
 * the constructor used: only the forms-list handlers write to formsView, and all other handlers
 * write to diagnosisView. Failures split into HttpException (server message parsed from the error
 * body, else an offline text), IOException (no connection) and anything else (unknown error). The
 * covidBody and profile fields are set by setCovidBody and saveProfile and read later by their
 * asynchronous callbacks.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import core.data.source.remote.api.FormsSource;
import app.core.data.local.session.SessionManager;

import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.body.GenerateCovidBody;
import com.fenvelin.concierge.api.models.responses.BigFormResponse;
import com.fenvelin.concierge.api.models.responses.DynamicQuestion;
import com.fenvelin.concierge.api.models.responses.FormsByKeyResponse;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.QuestionResponse;
import com.fenvelin.concierge.api.models.responses.RegisterResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class AutoDiagnosisPresenter {

    /**
     * Log tag for every message this presenter writes.
     */
    public static final String TAG = AutoDiagnosisPresenter.class.getSimpleName();

    private FormsSource api;
    private SessionManager session;
    private Context context;
    /**
     * Set only by the first constructor and stays null when the presenter is built with a
     * FormSelectorView.
     */
    private AutoDiagnosisView diagnosisView;
    /**
     * Set only by the second constructor and read only by handleFormsByKeyResponse and
     * handleFormsError.
     */
    private FormSelectorView formsView;
    private Gson gson;
    /**
     * Profile last passed to saveProfile. The update callbacks persist it and read its push flag,
     * so it is null until saveProfile runs.
     */
    private Profile profile;
    private Retrofit retrofit;
    private GenerateCovidBody covidBody;

    public AutoDiagnosisPresenter(AutoDiagnosisView diagnosisView, FormsSource api, SessionManager session, Gson gson, Retrofit retrofit, Context context) {
        this.diagnosisView = diagnosisView;
        this.api = api;
        this.session = session;
        this.gson = gson;
        this.retrofit = retrofit;
        this.context = context;
    }

    /**
     * The parameter is stored as formsView even though it is named diagnosisView, and the
     * diagnosisView field stays null.
     */
    public AutoDiagnosisPresenter(FormSelectorView diagnosisView, FormsSource api, SessionManager session, Gson gson, Retrofit retrofit, Context context) {
        this.formsView = diagnosisView;
        this.api = api;
        this.session = session;
        this.gson = gson;
        this.retrofit = retrofit;
        this.context = context;
    }

    /**
     * Two chained calls: the questions load first, and only on their success does the stored
     * covidBody go out. The first call's response is not used.
     */
    public void loadQuestions(){
        // A failure at either step goes to handleGenericError, which reports through
        // diagnosisView.
        api.getQuestions()
                .subscribe(response -> sendCovidBody(response), error -> handleGenericError(error));
    }

    /**
     * On failure handleBigFormError still passes an empty form to the view before it shows the
     * error message.
     */
    public void loadFormById(int id){
        api.getBigForm(session.getToken(),id)
                .subscribe(response -> handleBigFormResponse(response),error -> handleBigFormError(error));
    }

    /**
     * The API takes the form id first, then the token, then the coordinates. Both outcomes end in
     * showQuestion: a failure arrives as a QuestionResponse built by handleQuestionError.
     */
    public void loadFormByLocation(int id, double lat, double lon){
        api.getFormByLocation(id,session.getToken(),lat,lon)
                .subscribe(response -> handleQuestionResponse(response),error -> handleQuestionError(error));
    }

    /**
     * Stores the body before loading questions, because loadQuestions sends it once they load.
     * covidBody stays null until this runs.
     */
    public void setCovidBody(GenerateCovidBody body){
        this.covidBody = body;
        loadQuestions();
    }

    /**
     * The server's reply goes to showQuestionAnswer, and failures go through the generic error
     * handler.
     */
    public void submitQuestion(DynamicQuestion question){
        api.sendQuestion(question)
                .subscribe(response -> handleQuestionResult(response),error -> handleGenericError(error));
    }

    /**
     * Runs after updateProfile succeeds. It persists the profile kept by saveProfile and passes
     * the inverse of its push flag to showPushSetting. For example, a profile saved with push true
     * yields showPushSetting(false), whereas handleError passes the flag unchanged.
     */
    public void handleRegisterSuccess(RegisterResponse respuesta){
        Log.e(TAG, gson.toJson(respuesta));
        diagnosisView.dismissProgressDialog();
        diagnosisView.successSnackBar(context.getResources().getString(R.string.update_is_success));
        session.saveProfile(profile);
        diagnosisView.showPushSetting(!profile.getPushDiaria());
    }

    /**
     * Failure path of saveProfile. The error body is parsed with the shared Retrofit instance. A
     * non-empty server message is shown together with itsDisabled(code); otherwise the
     * service-offline text is shown.
     */
    private void handleError(Throwable error){
        diagnosisView.showPushSetting(profile.getPushDiaria());
        Log.e(TAG, gson.toJson(error.getMessage()));
        diagnosisView.dismissProgressDialog();
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            SimpleResponse errRes = ApiErrorUtils.parseErrorResponse(retrofit,e);
            // A null parsed body, a null message and an empty message all fall back to the offline
            // text.
            if(errRes != null && errRes.getMessage() != null && !errRes.getMessage().equals("")) {
                diagnosisView.itsDisabled(errRes.getCode());
                diagnosisView.errorSnackBar(errRes.getMessage());
            }
            else
                diagnosisView.errorSnackBar(this.context.getResources().getString(R.string.service_offline));
        } else  if(error instanceof IOException){
            diagnosisView.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            diagnosisView.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Calls getForms and reports only to formsView, so it needs a presenter built with the
     * FormSelectorView constructor.
     */
    public void loadIncidences(){
        api.getForms()
                .subscribe(response -> handleFormsByKeyResponse(response),error -> handleFormsError(error));
    }

    public void loadNotifications(String id){
        // Both outcomes close this dialog: the response handler closes it directly, and a failure
        // closes it through handleGenericError.
        diagnosisView.showProgressDialog(R.string.obtaining_notifications, R.color.blue_button, R.color.white, false);
        api.getNotifications(id)
                .subscribe(response -> handleNotificationResponse(response),error -> handleGenericError(error));
    }

    public void loadSimpleById(int id){
        api.updateStatus(id)
                .subscribe(response -> handleSimpleResponse(response),error -> handleSimpleError(error));
    }

    /**
     * Sets the push flag on the caller's Profile object itself before sending it. When OneSignal.getDeviceState().getUserId()
     * is null or empty, no request is made and only an error message is shown.
     */
    public void saveProfile(Profile profile,Boolean push){
        diagnosisView.hideKeyboard();
        this.profile = profile;
        this.profile.setPushDiaria(push);
        // The OneSignal user id is only checked here and is never sent. When it is missing, the
        // method stops before the progress dialog opens, so nothing is left to dismiss.
        if(TextUtils.isEmpty(OneSignal.getDeviceState().getUserId()))
            diagnosisView.errorSnackBar(context.getResources().getString(R.string.sorry_try_later));
        else {
            diagnosisView.showProgressDialog(R.string.register_saving, R.color.orange_font, 0, false);
            // Sends the same object kept in this.profile, so the success handler saves exactly
            // what went to the server.
            api.updateProfile(profile)
                    .subscribe(this::handleRegisterSuccess,error -> handleError(error));
        }
    }

    private void handleQuestionResult(QuestionResponse response){
        Log.e(TAG,new Gson().toJson(response));
        // The reply is passed on unchecked, and no progress dialog is closed on this path.
        diagnosisView.showQuestionAnswer(response);
    }

    private void handleBigFormResponse(BigFormResponse response){
        diagnosisView.dismissProgressDialog();
        Log.e(TAG,new Gson().toJson(response));
        // A null body is reported as an unknown error and never reaches showBigForm.
        if(response != null)
            diagnosisView.showBigForm(response);
        else
            diagnosisView.messageSnackBar(R.string.all_unknown_error);
    }

    private void handleQuestionResponse(QuestionResponse response){
        Log.e(TAG,new Gson().toJson(response));
        diagnosisView.showQuestion(response);
    }

    private void handleNotificationResponse(NotificationResponse response){
        diagnosisView.dismissProgressDialog();
        Log.e(TAG,new Gson().toJson(response));
        // Success is the string code "0". Any other code shows the server's message instead of the
        // list.
        if(response.getCode().equals("0")) {
            diagnosisView.showNotifications(response.getResultado());
        }else
            diagnosisView.messageSnackBar(response.getMessage());
    }

    /**
     * Second step of loadQuestions. The question response r is ignored, the stored covidBody is
     * posted to generateCovid, and the incidence it returns goes to handleIncidenceResponse.
     */
    private void sendCovidBody(QuestionResponse r){
        api.generateCovid(covidBody)
                .subscribe(response -> handleIncidenceResponse(response),error -> handleGenericError(error));
    }

    /**
     * Turns a failure into a QuestionResponse, so the view renders errors through the same
     * showQuestion call as results. The code starts as "99" and is replaced only when the error
     * body has a non-empty message; for example, a parsed body with code 3 gives codigo "3". The
     * offline, no-connection and unknown cases keep "99" and carry the matching resource text.
     */
    private void handleQuestionError(Throwable error){
        Log.e(TAG, gson.toJson(error.getMessage()));
        diagnosisView.dismissProgressDialog();
        QuestionResponse qRes = new QuestionResponse();
        qRes.setCodigo("99");
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            SimpleResponse errRes = ApiErrorUtils.parseErrorResponse(retrofit,e);
            if(errRes != null && errRes.getMessage() != null && !errRes.getMessage().equals("")){
                qRes.setCodigo(String.valueOf(errRes.getCode()));
                qRes.setMensaje(errRes.getMessage());
                diagnosisView.itsDisabled(errRes.getCode());
            }
            else
                qRes.setMensaje(this.context.getResources().getString(R.string.service_offline));
        } else  if(error instanceof IOException){
            qRes.setMensaje(this.context.getResources().getString(R.string.all_there_is_not_internet_connection));
        } else {
            qRes.setMensaje(this.context.getResources().getString(R.string.all_unknown_error));
        }
        diagnosisView.showQuestion(qRes);
    }

    private void handleSimpleResponse(SimpleResponse response){
    }

    private void handleSimpleError(Throwable error){

    }

    private void handleIncidenceResponse(IncidenceResponse response){
        Log.e(TAG,new Gson().toJson(response));
        // The message is shown first, and then the code and result go to showIncidence whatever
        // the code is.
        diagnosisView.messageSnackBar(response.getMessage());
        diagnosisView.showIncidence(response.getCode(),response.getResultado());
    }

    private void handleFormsByKeyResponse(FormsByKeyResponse response){
        Log.e(TAG,new Gson().toJson(response));
        // Success here is the int code 0, unlike the string "0" checked for notifications.
        if(response.getCode() == 0)
            formsView.showForms(response.getResultado());
        else
            formsView.errorSnackBar(response.getMessage());
    }

    /**
     * Same three-way split as handleError but without touching the push setting, for calls that
     * involve no profile.
     */
    private void handleGenericError(Throwable error){
        Log.e(TAG, gson.toJson(error.getMessage()));
        diagnosisView.dismissProgressDialog();
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            SimpleResponse errRes = ApiErrorUtils.parseErrorResponse(retrofit,e);
            if(errRes != null && errRes.getMessage() != null && !errRes.getMessage().equals("")) {
                diagnosisView.itsDisabled(errRes.getCode());
                diagnosisView.errorSnackBar(errRes.getMessage());
            }
            else
                diagnosisView.errorSnackBar(this.context.getResources().getString(R.string.service_offline));
        } else  if(error instanceof IOException){
            diagnosisView.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            diagnosisView.messageSnackBar(R.string.all_unknown_error);
        }
    }


    /**
     * Same split as handleGenericError, aimed at formsView, for failures of loadIncidences.
     */
    private void handleFormsError(Throwable error){
        Log.e(TAG, gson.toJson(error.getMessage()));
        formsView.dismissProgressDialog();
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            SimpleResponse errRes = ApiErrorUtils.parseErrorResponse(retrofit,e);
            if(errRes != null && errRes.getMessage() != null && !errRes.getMessage().equals("")) {
                formsView.itsDisabled(errRes.getCode());
                formsView.errorSnackBar(errRes.getMessage());
            }
            else
                formsView.errorSnackBar(this.context.getResources().getString(R.string.service_offline));
        } else  if(error instanceof IOException){
            formsView.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            formsView.messageSnackBar(R.string.all_unknown_error);
        }
    }

    private void handleBigFormError(Throwable error){
        Log.e(TAG, gson.toJson(error.getMessage()));
        diagnosisView.dismissProgressDialog();
        // The view receives a form with an empty questionnaire list before the error message
        // appears.
        BigFormResponse bnfResponse = new BigFormResponse();
        bnfResponse.setListaCuestionarios(new ArrayList<>());
        diagnosisView.showBigForm(bnfResponse);
        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            SimpleResponse errRes = ApiErrorUtils.parseErrorResponse(retrofit,e);
            if(errRes != null && errRes.getMessage() != null && !errRes.getMessage().equals("")) {
                diagnosisView.itsDisabled(errRes.getCode());
                diagnosisView.errorSnackBar(errRes.getMessage());
            }
            else
                diagnosisView.errorSnackBar(this.context.getResources().getString(R.string.service_offline));
        } else  if(error instanceof IOException){
            diagnosisView.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            diagnosisView.messageSnackBar(R.string.all_unknown_error);
        }
    }

}
