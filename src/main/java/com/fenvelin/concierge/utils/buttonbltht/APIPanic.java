package com.fenvelin.concierge.utils.buttonbltht;

import android.content.Context;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.serviciosmunicipales.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the panic services, on the server of the stored remote config or, without
 * one, the bundled base URL.
 */
public class APIPanic {

    public static Retrofit getClient(Context context) {
        RemoteConfigResponse config = new PrefsWD(context).getRemoteCOnfig();
        return new Retrofit.Builder()
                .baseUrl(config != null ? config.getServer() : context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
