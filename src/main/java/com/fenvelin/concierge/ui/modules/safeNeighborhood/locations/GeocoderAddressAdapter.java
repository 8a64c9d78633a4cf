/*
 * A BaseAdapter that shows a list of geocoder Address results, one inflated geocoder_list row per
 * entry. It keeps the caller's list by reference, so the caller changes that list in place and
 * then calls notifyDataSetChanged to refresh the rows.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvelin.serviciosmunicipales.R;

import java.util.List;

public class GeocoderAddressAdapter extends BaseAdapter {
    List<Address> addresses;
    LayoutInflater inflater;

    public GeocoderAddressAdapter(Context context, List<Address> addresses) {
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is stable only while the list keeps its order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.geocoder_list, null);
        TextView tvTitleGeo = v.findViewById(R.id.tv_text);
        TextView tvTextGeo = v.findViewById(R.id.tv_text_long);
        tvTextGeo.setText(addresses.get(i).getAddressLine(0));
        tvTitleGeo.setText(addresses.get(i).getThoroughfare());
        return v;
    }
}
