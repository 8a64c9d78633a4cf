/*
 * Hosts the questionnaire list: reads the form id and title from the launching intent's extras and
 * shows a ListQuestionFragment set up with them.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.os.Bundle;

import com.fenvelin.concierge.ui.base.LocationPermissionActivity;
import com.fenvelin.serviciosmunicipales.R;

public class QuestionActivity extends LocationPermissionActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras the fragment gets id 0 and an empty title; with extras that lack these
        // keys, getInt yields 0 and getString yields null.
        int idform = 0;
        String titleForm = "";

        if (extras != null) {
            idform = extras.getInt("IDFORM");
            titleForm = extras.getString("TITLEFORM");
        }


        ListQuestionFragment fragment = new ListQuestionFragment();
        fragment.setFormArgs(idform, titleForm);
        // setFormArgs runs before showFragment, so the id is in place when the fragment loads its
        // form.
        showFragment(fragment, true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_question;
    }
}
