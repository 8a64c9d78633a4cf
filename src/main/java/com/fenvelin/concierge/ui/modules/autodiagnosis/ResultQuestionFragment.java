/*
 * Shows the outcome of a questionnaire: either a low-risk panel or a folio panel, followed by a
 * list of recommendations. The choice rests on the priority of the first recommendation. In the
 * folio case an emergency entry with no icon is appended, which RecomendationsViewHolder renders
 * as the tappable call row. Tapping that row opens the phone dialer with 911, the back icon
 * finishes the activity, and the continue button pushes a fresh questionnaire list.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ResultQuestionFragment extends BaseFragment {

    RecyclerView rvRecommendation;
    LinearLayout lyLow;
    LinearLayout lyFolio;
    TextView tvFolio;

    /**
     * Read in onViewReady; a null or empty recommendations list leads to the folio panel, and a
     * null one also leaves the list unset.
     */
    private String folio;
    private ArrayList<IncidenceResponse.Recomendaciones> recommendations;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_result_question;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_continue:
                // The new list gets no setFormArgs call, so it loads with form id 0 and a null
                // title.
                pushFragment(new ListQuestionFragment(), true);
                break;
        }
    }


    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, @NonNull View rootView) {
        // Priority 3 shows the low-risk panel; otherwise the folio is shown and an emergency call entry is appended
        if (recommendations != null && !recommendations.isEmpty() && recommendations.get(0).getIdPrioridad() == 3) {
            // Example: a list whose first item has priority 3 shows only the low panel and stays
            // unchanged, while a first item with priority 1 shows the folio and the list grows by
            // one entry.
            lyLow.setVisibility(View.VISIBLE);
        } else {
            lyFolio.setVisibility(View.VISIBLE);
            tvFolio.setText(folio);
            if(recommendations != null)
                recommendations.add(new IncidenceResponse.Recomendaciones(3,"Emergencias 911",null));
        }

        if(recommendations != null){
            // The listener ignores which recommendation was tapped and opens the dialer with 911;
            // ACTION_DIAL fills in the number without placing the call.
            RecomendationsAdapter recomendationsAdapter = new RecomendationsAdapter(recommendations, recomendation -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "911", null))) );
            rvRecommendation.setHasFixedSize(true);
            rvRecommendation.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvRecommendation.setAdapter(recomendationsAdapter);
        }

    }
}
