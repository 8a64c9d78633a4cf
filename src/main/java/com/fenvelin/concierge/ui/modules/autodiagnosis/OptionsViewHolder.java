/*
 * Shows one answer option of a dynamic question in a RecyclerView row and reports choices back
 * through OptionsAdapter.OptionClickListener. In single-choice mode bind only sets the plain
 * answer text. In multi-choice mode it shows the check layout, and an option called "OTRO" swaps
 * the checkbox for a free-text field. Text typed there is written into the option model and
 * reported with each change, and taps on the check layout report the option with an empty text.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvelin.concierge.api.models.responses.DynamicQuestion;

public class OptionsViewHolder extends RecyclerView.ViewHolder {

    private OptionsAdapter.OptionClickListener listener;

    TextView tvAnswer;
    RelativeLayout lySimple;

    TextView tvAnswerChec;
    TextView tvAnswerOther;
    RelativeLayout lyChecks;
    CheckBox cbCheck;
    EditText etCountry;

    private DynamicQuestion.Opciones option;
    private int position;
    /**
     * Fixed at construction from the adapter's multiChoice flag; it must be non-null, since bind
     * unboxes it.
     */
    private Boolean checksMode = false;
    /**
     * Held so the next bind of this recycled row can detach the previous watcher before attaching
     * one for the new option.
     */
    private TextWatcher otherWatcher;

    public OptionsViewHolder(View itemView, Context context, Boolean multiChoice, OptionsAdapter.OptionClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.checksMode = multiChoice;
    }

    public void onClick(View view) {
        if (listener != null) {
            // Reports an empty string as the text, unlike the watcher, which reports what was
            // typed.
            listener.onOptionSelected(option, position, "");
        }
    }

    @SuppressLint("StringFormatMatches")
    public void bind(DynamicQuestion.Opciones model, int position) {
        // Stored for onClick, which reports whatever option and position were bound last.
        option = model;
        this.position = position;
        tvAnswer.setText(model.getOpcion());
        // Without multi-choice only tvAnswer is updated, and the layout visibilities are left as
        // they are.
        if(checksMode){
            lyChecks.setVisibility(View.VISIBLE);
            lySimple.setVisibility(View.GONE);
            tvAnswerChec.setText(model.getOpcion());
            cbCheck.setChecked(model.getChecked());
            // The comparison ignores case through toUpperCase, so "Otro" and "otro" also open the
            // free-text field.
            if(model.getOpcion().toUpperCase().equals("OTRO")){
                tvAnswerOther.setVisibility(View.VISIBLE);
                etCountry.setVisibility(View.VISIBLE);
                cbCheck.setVisibility(View.GONE);
                tvAnswerChec.setVisibility(View.GONE);
                if (otherWatcher != null) {
                    etCountry.removeTextChangedListener(otherWatcher);
                }
                // Restored before the new watcher is attached, so filling in the saved text does
                // not fire a change back into the model.
                etCountry.setText(model.getOpcionAbierta());
                otherWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit overwrites the model's open text and notifies with the same
                        // model and the position captured at this bind.
                        model.setOpcionAbierta(s.toString());
                        listener.onOptionSelected(model, position, s.toString());
                    }
                };
                etCountry.addTextChangedListener(otherWatcher);
            }else{
                // Regular options hide the free-text views, which a recycled row may still show
                // from an earlier "OTRO" option.
                tvAnswerOther.setVisibility(View.GONE);
                etCountry.setVisibility(View.GONE);
                cbCheck.setVisibility(View.VISIBLE);
                tvAnswerChec.setVisibility(View.VISIBLE);
            }
        }
    }
}
