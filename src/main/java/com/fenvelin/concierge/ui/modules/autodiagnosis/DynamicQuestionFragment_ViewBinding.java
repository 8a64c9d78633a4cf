/*
 * Wires the views of a DynamicQuestionFragment question screen to the fragment's fields. Taps on
 * the answer buttons, combo box, date parts, back icon, map button and video layout all go to the
 * fragment's single onClick with the tapped view. The superclass binding runs first in the
 * constructor and last in unbind, so base views are bound before these and released after them.
 * Each click listener is a DebouncingOnClickListener, so taps that follow too quickly are ignored.
 * unbind may run only once: it nulls the fragment fields, detaches every listener, then hands off
 * to the superclass.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class DynamicQuestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept apart from the superclass's own target so this class can clear the subclass fields;
   * unbind sets it to null to mark itself as done.
   */
  private DynamicQuestionFragment target;

  /**
   * Each view* field keeps a clicked view so unbind can remove its listener. This is needed even
   * for views the fragment also holds, because unbind nulls the fragment fields before detaching
   * listeners.
   */
  private View viewBtnAffirmative;

  private View viewBtnNegative;

  private View viewBtnContinue;

  private View viewActvCombo;

  private View viewTvDay;

  private View viewTvMonth;

  private View viewTvYear;

  private View viewIvBack;

  private View viewBtnMap;

  /**
   * The video layout has no fragment field, so this is the only reference to it.
   */
  private View viewLyIniVideo;

  public DynamicQuestionFragment_ViewBinding(final DynamicQuestionFragment target, View source) {
    // The base fragment's views are bound before this class binds its own.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so every id bound here must exist in the fragment's layout with a matching class.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.etOpenResponse = Utils.findRequiredViewAsType(source, R.id.et_open_response, "field 'etOpenResponse'", EditText.class);
    target.rvAnswers = Utils.findRequiredViewAsType(source, R.id.rv_answers, "field 'rvAnswers'", RecyclerView.class);
    target.lyButtons = Utils.findRequiredViewAsType(source, R.id.ly_buttons, "field 'lyButtons'", LinearLayout.class);
    // A view that needs both a field and a listener is found once as a View and then cast for the
    // field. The uncast View is what receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_affirmative, "field 'btnAffirmative' and method 'onClick'");
    target.btnAffirmative = Utils.castView(view, R.id.btn_affirmative, "field 'btnAffirmative'", Button.class);
    viewBtnAffirmative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so the fragment has to tell the sources apart by the
        // view itself.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'onClick'");
    target.btnNegative = Utils.castView(view, R.id.btn_negative, "field 'btnNegative'", Button.class);
    viewBtnNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyQuestion = Utils.findRequiredViewAsType(source, R.id.ly_question, "field 'lyQuestion'", RelativeLayout.class);
    target.lyFolio = Utils.findRequiredViewAsType(source, R.id.ly_folio, "field 'lyFolio'", ScrollView.class);
    target.tvFolio = Utils.findRequiredViewAsType(source, R.id.tv_folio, "field 'tvFolio'", TextView.class);
    // The AutoCompleteTextView also gets a plain click listener, so a tap on the field itself is
    // reported to onClick.
    view = Utils.findRequiredView(source, R.id.actv_combo, "field 'actvCombo' and method 'onClick'");
    target.actvCombo = Utils.castView(view, R.id.actv_combo, "field 'actvCombo'", AutoCompleteTextView.class);
    viewActvCombo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyDate = Utils.findRequiredViewAsType(source, R.id.ly_date, "field 'lyDate'", LinearLayout.class);
    // Day, month and year are separate clickable text views, so onClick receives the specific date
    // part that was tapped.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTextFolio = Utils.findRequiredViewAsType(source, R.id.tv_text_folio, "field 'tvTextFolio'", TextView.class);
    target.lyText = Utils.findRequiredViewAsType(source, R.id.ly_text, "field 'lyText'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon uses the same onClick as the question controls, with no separate handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onClick'");
    target.btnMap = Utils.castView(view, R.id.btn_map, "field 'btnMap'", ImageButton.class);
    viewBtnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here; the fragment gets no field for this layout.
    view = Utils.findRequiredView(source, R.id.ly_ini_video, "method 'onClick'");
    viewLyIniVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicQuestionFragment target = this.target;
    // Fails fast on a second call, where the saved view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references to these views so the fragment no longer holds them after
    // unbind.
    target.pbProgress = null;
    target.tvNumber = null;
    target.tvQuestion = null;
    target.etOpenResponse = null;
    target.rvAnswers = null;
    target.lyButtons = null;
    target.btnAffirmative = null;
    target.btnNegative = null;
    target.btnContinue = null;
    target.lyQuestion = null;
    target.lyFolio = null;
    target.tvFolio = null;
    target.actvCombo = null;
    target.lyDate = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvTextFolio = null;
    target.lyText = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.btnMap = null;

    // Listeners are removed through the saved view references, because the fragment fields above
    // are already null.
    viewBtnAffirmative.setOnClickListener(null);
    viewBtnAffirmative = null;
    viewBtnNegative.setOnClickListener(null);
    viewBtnNegative = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewActvCombo.setOnClickListener(null);
    viewActvCombo = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnMap.setOnClickListener(null);
    viewBtnMap = null;
    viewLyIniVideo.setOnClickListener(null);
    viewLyIniVideo = null;

    // The superclass unbinds last, the reverse of the constructor where it ran first.
    super.unbind();
  }
}
