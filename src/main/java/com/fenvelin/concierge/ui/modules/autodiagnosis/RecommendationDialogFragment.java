/*
 * Dialog that lists the recommendations of an incidence response. The list survives recreation by
 * being stored as JSON in the saved state and read back with a Gson TypeToken; the close listener
 * is not restored. Each item's callback starts a dial intent with the same fixed number. Closing
 * dismisses the dialog and then calls onBack when a listener exists.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class RecommendationDialogFragment extends DialogFragment {

    private ArrayList<IncidenceResponse.Recomendaciones> recommendations;
    private RecommendationListener listener;
    private ImageButton closeButton;
    private RecyclerView recommendationList;


    /**
     * Used by the system on recreation, when the recommendations come back from saved state in
     * onCreate.
     */
    public RecommendationDialogFragment() {
    }

    /**
     * A dialog recreated by the system keeps the recommendations but has no listener.
     */
    public RecommendationDialogFragment(ArrayList<IncidenceResponse.Recomendaciones> recomendaciones, RecommendationListener listener) {
        recommendations = recomendaciones;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The TypeToken keeps the element type, which Gson would lose with a plain ArrayList
            // class.
            recommendations = new Gson().fromJson(savedInstanceState.getString("recommendations"), new TypeToken<ArrayList<IncidenceResponse.Recomendaciones>>() {}.getType());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also written when the list is null; Gson then stores "null", which reads back as null.
        outState.putString("recommendations", new Gson().toJson(recommendations));
    }

    @SuppressLint("StringFormatMatches")
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_recommendation, container, false);

        closeButton = root.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null)
                listener.onBack();
        });

        recommendationList = root.findViewById(R.id.rv_recomendation);

        // The clicked item is not read. Every tap opens the dialer with the number in the tel URI,
        // and ACTION_DIAL shows it without placing the call.
        RecomendationsAdapter adapter = new RecomendationsAdapter(recommendations, response -> {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "911", null)));
        });

        recommendationList.setHasFixedSize(true);
        recommendationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendationList.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // se le indica la nueva altura y ancho
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // For example, a 1080 x 2160 screen gives a 972 x 1728 window.
        int width = (int) (size.x * 0.9); // Ancho 90% de la pantalla
        int height = (int) (size.y * 0.8); // Alto 80% de la pantalla
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Package-private, so only types in this package can implement it.
     */
    interface RecommendationListener {
        void onBack();
    }
}
