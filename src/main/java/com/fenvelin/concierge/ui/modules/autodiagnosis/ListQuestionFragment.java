/*
 * Lists the questionnaires of one form and lets the user open one of them or start a new one. The
 * hosting code sets the form id and title through setFormArgs; onCreate builds an
 * AutoDiagnosisPresenter from the injected sources, and onViewReady shows a progress dialog and
 * asks that presenter to load the form by id. Of the AutoDiagnosisView callbacks, only showBigForm
 * has a body here: it fills the list or reveals the empty-state text. Tapping a row pushes a
 * FormDetailFragment, and the new-form button pushes a DynamicQuestionFragment at step 1 for the
 * same form.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.data.source.remote.api.FormsSource;

import com.fenvelin.concierge.api.models.responses.BigFormResponse;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.QuestionResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The other AutoDiagnosisView callbacks have empty bodies, so calls to them change nothing on this
 * screen.
 */
public class ListQuestionFragment extends BaseFragment implements AutoDiagnosisView {
    @Inject
    FormsSource localStore;
    @Inject
    Retrofit retrofit;

    /**
     * Filled by ListQuestionFragment_ViewBinding from the inflated layout; they stay null until
     * binding and are nulled again on unbind.
     */
    Button btnNewForm;
    RecyclerView rvForms;
    TextView tvFormEmpty;
    TextView tvTitle;
    ImageView ivBack;

    private AutoDiagnosisPresenter presenter;
    /**
     * Stays 0, and formTitle stays null, when setFormArgs is not called before the view is ready,
     * as when ResultQuestionFragment pushes a bare instance.
     */
    private int formId;
    private String formTitle;

    /**
     * Passes the current form id as the flow type, so the question flow continues the same form
     * this list was loaded for.
     */
    private void openNewForm() {
        DynamicQuestionFragment dynamicQuestionFragment = new DynamicQuestionFragment();
        dynamicQuestionFragment.setStep(1);
        dynamicQuestionFragment.setFlowType(formId);
        dynamicQuestionFragment.setQuestionTitle(formTitle);
        pushFragment(dynamicQuestionFragment, true);
    }

    public void setFormArgs(int id, String title){
        this.formId = id;
        this.formTitle = title;
    }


    @Override
    public void showNotifications(ArrayList<NotificationResponse.Notification> data) {

    }

    @Override
    public void showQuestion(QuestionResponse questionResponse) {

    }

    @Override
    public void showQuestionAnswer(QuestionResponse questionResponse) {

    }

    @Override
    public void showIncidence(int state, IncidenceResponse.Response response) {

    }

    @Override
    public void showBigForm(BigFormResponse bigFormResponse) {
        // An empty questionnaire list leaves rvForms as laid out and only reveals tvFormEmpty.
        if(bigFormResponse.getListaCuestionarios().size() > 0){
            rvForms.setVisibility(View.VISIBLE);
            // The row callback receives the tapped questionnaire and hands it to a new detail
            // screen pushed on the back stack.
            FormsAdapter adapter = new FormsAdapter(bigFormResponse.getListaCuestionarios(), getPrimaryColor(), responseFor -> {
                FormDetailFragment formDetailFragment = new FormDetailFragment();
                formDetailFragment.setResponse(responseFor);
                pushFragment(formDetailFragment, true);
            });
            rvForms.setHasFixedSize(true);
            rvForms.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvForms.setAdapter(adapter);
        }else{
            tvFormEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPushSetting(Boolean setting) {

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_list_question;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity rather than popping one fragment.
        getActivity().finish();
        return false;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_new_form:
                openNewForm();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onViewReady calls it; preference and gson are inherited fields rather
        // than ones declared in this class.
        presenter = new AutoDiagnosisPresenter(this, localStore, preference, gson, retrofit, getContext());
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, @NonNull View rootView) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        setTintPrimary(btnNewForm);
        showProgressDialog(R.string.obtaining_form_covid, R.color.blue_button, R.color.white, false);
        // Uses formId as set by setFormArgs, so those args must be in place before the view is
        // created.
        presenter.loadFormById(formId);
    }
}
