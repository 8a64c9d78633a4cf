/*
 * Reads and writes app settings in one private SharedPreferences file: user id, token, phone,
 * saved coordinates, the single stored button as JSON, the button service flag and a remote
 * configuration as JSON. Each accessor looks its value up by key on every call, so nothing is
 * cached apart from the last JSON string read by getButton. Writes use commit, so they are
 * finished when the method returns.
 */
package com.fenvelin.concierge.ui.modules.panicButton.keyring;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;

import java.util.ArrayList;

public class PrefsWD {

    private SharedPreferences pref;

    private Gson gson;

    //VARIABLES
    private ButtonsCollection buttons;
    /**
     * Holds the JSON text from the latest getButton call and is overwritten on each call.
     */
    private String buttonsStr;

    public PrefsWD(Context context){
        gson = new Gson();
        pref = context.getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE);
    }

    public int getIdUser(){
        if (pref != null){
            return pref.getInt("ID_CITIZEN",0);
        }
        return 0;
    }

    public String getToken(){
        if (pref != null){
            return pref.getString("ACCESS_TOKEN","");
        }
        return "";
    }

    public String getPhone(){
        if (pref != null){
            return pref.getString("PHONE_NUMBER","");
        }
        return "";
    }

    public Double getLat(){
        if (pref != null){
            // Expects the coordinate to have been saved as the double's bit pattern in a long; a
            // missing key reads as 0 bits, which is 0.0.
            return Double.longBitsToDouble(pref.getLong("LATITUDE",0));
        }
        return 0.0;
    }

    public Double getLong(){
        if (pref != null){
            return Double.longBitsToDouble(pref.getLong("LONGITUDE",0));
        }
        return 0.0;
    }

    public void deleteButtons(){
        if (pref != null){
            pref.edit().putString("BUTTONS_JSON","").commit();
        }
    }

    /**
     * Stores a new one-item collection in place of any buttons saved before, so at most one button
     * is kept.
     */
    public void saveButton(ButtonsCollection.Buttons btn){
        if (pref != null){
            ButtonsCollection btns = new ButtonsCollection();
            btns.setButtons(new ArrayList<>());
            btns.getButtons().add(btn);

            pref.edit().putString("BUTTONS_JSON",gson.toJson(btns)).commit();
        }
    }

    public ButtonsCollection.Buttons getButton(){
        if (pref != null){
            buttonsStr = pref.getString("BUTTONS_JSON","");
            ButtonsCollection btns = gson.fromJson(buttonsStr,ButtonsCollection.class);
            // Returns null when parsing gives no collection or the list is empty; otherwise it
            // returns the first, and only, saved button.
            return (btns == null || btns.getButtons().size() <= 0) ? null: btns.getButtons().get(0);
        }
        return null;
    }

    public boolean getButtonServiceStatus(){
        if (pref != null){
            return pref.getBoolean("BUTTON_SERV",false);
        }
        return false;
    }

    public void setButtonServiceStatus(boolean status){
        if (pref != null){
            pref.edit().putBoolean("BUTTON_SERV", status).commit();
        }
    }

    //Obtener la configuración remota guardada en preferencias
    public RemoteConfigResponse getRemoteCOnfig() {
        RemoteConfigResponse response = null;
        String remoteConfig = pref.getString("remoteConfig", "");
        // Blank or whitespace-only text yields null; otherwise the stored JSON is parsed into a
        // RemoteConfigResponse.
        if (remoteConfig != null & !remoteConfig.trim().equals("")) {
            response = new Gson().fromJson(remoteConfig, RemoteConfigResponse.class);
        }
        if (response != null){
            return response;
        }

        return null;
    }
}
