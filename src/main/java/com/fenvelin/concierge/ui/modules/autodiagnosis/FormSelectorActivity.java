/*
 * Lists the questionnaires a user can fill in and opens the chosen one. initViews builds an
 * AutoDiagnosisPresenter from the injected source and Retrofit, attaches an adapter over the forms
 * list, then asks the presenter to load. The presenter answers through showForms, which keeps only
 * active forms and refreshes the list. Tapping a form starts QuestionActivity for a result, with
 * the form's id and title as extras. initViews reads the injected fields, so injection must happen
 * before it.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.data.source.remote.api.FormsSource;

import com.fenvelin.concierge.api.models.responses.FormsByKeyResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseActivity;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class FormSelectorActivity extends BaseActivity implements FormSelectorView {
  RecyclerView rvForms;

  @Inject FormsSource formsSource;

  @Inject Retrofit retrofit;

  private FormsAvailablesAdapter adapter;
  /**
   * showForms clears and refills this list in place, then notifies the adapter built over it.
   */
  private ArrayList<FormsByKeyResponse.FormData> forms = new ArrayList<>();
  private AutoDiagnosisPresenter presenter;

  @Override
  public int getLayoutRes() {
    return R.layout.activity_form_selector;
  }

  @Override
  public void initViews(Bundle instanceState) {
    presenter =
        new AutoDiagnosisPresenter(
            this, formsSource, sessionManager, jsonConverter, retrofit, getContext());
    adapter =
        new FormsAvailablesAdapter(
            forms,
            new FormsAvailablesAdapter.FormClickListener() {
              @Override
              public void onFormSelected(FormsByKeyResponse.FormData formDataState) {
                Intent intent = new Intent(getContext(), QuestionActivity.class);
                intent.putExtra("IDFORM", formDataState.getIdCuestionario());
                intent.putExtra("TITLEFORM", formDataState.getTituloCuestionario());
                // Started for a result with request code 37, so any handler of the result must
                // check that same code. The extra keys IDFORM and TITLEFORM must match what
                // QuestionActivity reads.
                getActivity().startActivityForResult(intent, 37);
              }
            });
    rvForms.setAdapter(adapter);
    // Loading starts after the adapter is attached, so a callback into showForms finds the adapter
    // already set.
    presenter.loadIncidences();
  }

  @Override
  public void injectDependencies(AppComponent appComponent) {
    appComponent.inject(this);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public void showForms(ArrayList<FormsByKeyResponse.FormData> list) {
    forms.clear();
    for (FormsByKeyResponse.FormData form : list) {
      // Inactive forms are dropped. For example, three forms with one inactive show two rows; an
      // empty or all-inactive list leaves the list empty.
      if (form.isActivo()) forms.add(form);
    }
    adapter.notifyDataSetChanged();
  }
}
