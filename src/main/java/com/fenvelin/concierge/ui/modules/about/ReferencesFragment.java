/*
 * Lists reference links from the remote configuration. onViewReady flattens each reference into a
 * title row followed by its link rows and marks the last link of each group. It then hands the
 * list to a ReferencesAdapter on a vertical RecyclerView. Tapping a link opens it with
 * ACTION_VIEW, and the back icon pops the back stack.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.data.models.ReferencesItem;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.List;

public class ReferencesFragment extends BaseFragment{

    TextView tvTitle;
    ImageView ivBack;
    RecyclerView rvReferences;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_references;
    }

    public void onClick(View view){

        if (view.getId() == R.id.iv_back){
            getFragmentManager().popBackStack();
        }

    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        List<String> links = new ArrayList<>();
        ArrayList<ReferencesItem> items = new ArrayList<>();

        // Without a configuration or references, the list stays empty and the RecyclerView shows
        // no rows.
        if(preference.getRemoteConfig() != null && preference.getRemoteConfig().getReferencias() != null) {
            ArrayList<RemoteConfigResponse.Referencias> referencias = preference.getRemoteConfig().getReferencias();

            if(referencias != null && referencias.size() > 0){
                // Each reference adds a title row followed by one row per comma-separated link
                for(RemoteConfigResponse.Referencias ref : referencias){
                    // A reference without links adds no rows, not even its title.
                    if(ref.getLinks() != null) {
                        // For example "a,b" gives a title row, then rows "a" and "b". Trailing
                        // empty pieces are dropped, and each piece is trimmed.
                        String[] linksList = ref.getLinks().split(",");
                        if (linksList.length > 0) {
                            items.add(new ReferencesItem(ref.getTitle(), ReferencesItem.TYPE_TITLE, false));
                            for (String s : linksList) {
                                items.add(new ReferencesItem(s.trim(), ReferencesItem.TYPE_LINK, false));
                            }
                            // Marks the group's final link so its row hides the separator. For
                            // example, reference "A" with "x, y" followed by "B" with "z" gives
                            // the rows title A, x, y (last), title B, z (last).
                            items.get(items.size() - 1).setLast(true);
                        }
                    }
                }
            }
        }

        // The item's text is parsed as a URI exactly as stored; if no app can handle it, the catch
        // below absorbs the failure.
        ReferencesAdapter adapter = new ReferencesAdapter(items, item -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(item.getText())));
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link.
            }
        });

        // A fixed size lets the RecyclerView skip laying itself out again when the adapter's
        // contents change.
        rvReferences.setHasFixedSize(true);
        rvReferences.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReferences.setAdapter(adapter);

    }

}
