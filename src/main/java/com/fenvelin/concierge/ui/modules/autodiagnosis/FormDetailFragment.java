/*
 * Shows one completed questionnaire as read-only text. The caller must pass a FormsResponse to
 * setResponse before the view is ready; onViewReady then joins its questions and answers into one
 * string for the content view. Taps on the back icon are routed by id to onBackPressed, which pops
 * the fragment back stack.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvelin.concierge.api.models.responses.FormsResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class FormDetailFragment extends BaseFragment {
  TextView lyContent;

  TextView tvTitle;

  ImageView ivBack;

  /**
   * Must be set before onViewReady runs, which dereferences it without a null check.
   */
  private FormsResponse response;

  public void setResponse(FormsResponse response) {
    this.response = response;
  }

  @Override
  public int getLayoutView() {
    return R.layout.fragment_form_detail;
  }

  @Override
  public boolean onBackPressed() {
    getFragmentManager().popBackStack();
    return false;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      // The id must match the back icon that the binding routes to onClick.
      case R.id.iv_back:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onViewReady(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    ArrayList<FormsResponse.Cuestionarios> cuestionarios = response.getCuestionarios();
    // Each question adds its text and a blank line, then one line per answer, or a single "-" line
    // when there are no answers, then two newlines. For example, question Q with answers A and B
    // yields "Q\n\nA\nB\n\n\n". An empty questionnaire list gives empty text.
    String plainText = "";
    for (int a = 0; a < cuestionarios.size(); a++) {
      FormsResponse.Cuestionarios cuestionario = cuestionarios.get(a);
      plainText = plainText + cuestionario.getPregunta() + "\n\n";
      for (int i = 0; i < cuestionario.getRepuestas().size(); i++) {
        plainText = plainText + cuestionario.getRepuestas().get(i) + "\n";
      }
      if (cuestionario.getRepuestas().size() == 0) {
        plainText = plainText + "-\n";
      }
      plainText = plainText + "\n\n";
    }
    lyContent.setText(plainText);
  }
}
