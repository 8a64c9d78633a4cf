package app.core.data.local.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.data.models.GroupContacts;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.data.models.RefreshToken;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The session and cached settings, kept in the app's SharedPreferences file. Each instance reads
 * and writes the file directly, so several instances made with new see the same values. Objects
 * are stored as JSON; the remote config under "remoteConfig", where AssistanceApplication reads it.
 */
public class SessionManager {
    private static final String PREFERENCES = "asistencia_al_ciudadano_v1";
    private static final String KEY_REMOTE_CONFIG = "remoteConfig";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_CORPORATIONS = "corporations";
    private static final String KEY_GROUP_CONTACTS = "groupContacts";
    private static final String KEY_PENDING_MEDIA = "pendingMedia";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_AUTHORIZATION = "ACCESS_TOKEN";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_EXPIRES_IN = "expiresIn";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_SESSION_STARTED = "sessionStarted";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_VERIFIED = "verified";
    private static final String KEY_TIMER_FINISHED = "timerFinished";
    private static final String KEY_AUTHORIZATION_ACCEPTED = "authorizationAccepted";
    private static final String KEY_FOLIO = "folio";

    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Set by the component through SessionManager_MembersInjector; instances made with new keep
     * this default.
     */
    Gson gson = new Gson();

    public SessionManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // Remote config: every getter below hands back the same cached config, or null before the
    // first successful fetch.

    public void saveRemoteConfig(String json) {
        preferences.edit().putString(KEY_REMOTE_CONFIG, json).apply();
    }

    public RemoteConfigResponse getRemoteConfig() {
        return gson.fromJson(preferences.getString(KEY_REMOTE_CONFIG, null), RemoteConfigResponse.class);
    }

    public RemoteConfigResponse getConfiguration() {
        return getRemoteConfig();
    }

    public RemoteConfigResponse getAppConfig() {
        return getRemoteConfig();
    }

    public RemoteConfigResponse getConfig() {
        return getRemoteConfig();
    }

    public RemoteConfigResponse getServerConfig() {
        return getRemoteConfig();
    }

    // Profile of the logged-in citizen.

    public void saveProfile(Profile profile) {
        // The button services read the id and phone under these keys (PrefsWD).
        preferences.edit().putString(KEY_PROFILE, gson.toJson(profile))
                .putInt("ID_CITIZEN", profile.getIdCiudadano() != null ? profile.getIdCiudadano() : 0)
                .putString("PHONE_NUMBER", profile.getPhoneNumber()).apply();
    }

    /**
     * Stores the profile a login returns, with the token pair it carries.
     */
    public void saveSession(Profile profile) {
        saveProfile(profile);
        preferences.edit()
                .putString(KEY_TOKEN, profile.getToken())
                .putString(KEY_REFRESH_TOKEN, profile.getRefreshToken())
                .putString(KEY_EXPIRES_IN, profile.getExpiresIn())
                .apply();
    }

    public void saveLoginResult(Profile profile) {
        saveSession(profile);
    }

    public Profile getProfile() {
        return gson.fromJson(preferences.getString(KEY_PROFILE, null), Profile.class);
    }

    public Profile getUser() {
        return getProfile();
    }

    public String getEmail() {
        Profile profile = getProfile();
        return profile != null ? profile.getEmail() : null;
    }

    public String getAccount() {
        return getEmail();
    }

    public String getName() {
        Profile profile = getProfile();
        return profile != null ? profile.getFullname() : null;
    }

    public String getPhoneNumber() {
        Profile profile = getProfile();
        return profile != null ? profile.getPhoneNumber() : null;
    }

    public String getPhone() {
        return getPhoneNumber();
    }

    /**
     * The citizen id, 0 while no profile with an id is stored.
     */
    public int getUserId() {
        Profile profile = getProfile();
        return profile != null && profile.getIdCiudadano() != null ? profile.getIdCiudadano() : 0;
    }

    public int getIdCitizen() {
        return getUserId();
    }

    public int getCitizenId() {
        return getUserId();
    }

    public Integer getIdCiudadano() {
        return getUserId();
    }

    public int getPersonId() {
        return getUserId();
    }

    /**
     * The state key this build serves, the same one the remote config is fetched for.
     */
    public String getCveEdo() {
        return context.getString(R.string.cveEstado);
    }

    // Tokens. The Authorization value is stored with its "Bearer " prefix.

    public void saveToken(String authorization) {
        preferences.edit().putString(KEY_AUTHORIZATION, authorization).apply();
    }

    public void saveAuthToken(String authorization) {
        saveToken(authorization);
    }

    public void saveAuthorization(String authorization) {
        saveToken(authorization);
    }

    public String getToken() {
        return preferences.getString(KEY_AUTHORIZATION, "");
    }

    public String getAuthToken() {
        return getToken();
    }

    public String getAuthorization() {
        return getToken();
    }

    /**
     * The token pair used to refresh the session, or null when none is stored. Its setters write
     * through to the preferences.
     */
    public RefreshToken getTokenData() {
        if (!preferences.contains(KEY_REFRESH_TOKEN)) {
            return null;
        }
        return new RefreshToken(preferences.getString(KEY_TOKEN, null),
                preferences.getString(KEY_REFRESH_TOKEN, null), preferences.getString(KEY_EXPIRES_IN, null)) {
            @Override
            public void setToken(String token) {
                super.setToken(token);
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }

            @Override
            public void setRefreshToken(String refreshToken) {
                super.setRefreshToken(refreshToken);
                preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
            }

            @Override
            public void setExpiresIn(String expiresIn) {
                super.setExpiresIn(expiresIn);
                preferences.edit().putString(KEY_EXPIRES_IN, expiresIn).apply();
            }
        };
    }

    // Session state flags.

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setSessionStarted(boolean started) {
        preferences.edit().putBoolean(KEY_SESSION_STARTED, started).apply();
    }

    public void markRegistered() {
        preferences.edit().putBoolean(KEY_REGISTERED, true).apply();
    }

    public void prepareSession() {
        markRegistered();
    }

    /**
     * An account made in this app has to be verified by SMS code before it is used.
     */
    public boolean isVerificationRequired() {
        return preferences.getBoolean(KEY_REGISTERED, false);
    }

    public void markVerified() {
        preferences.edit().putBoolean(KEY_VERIFIED, true).apply();
    }

    public void activateSession() {
        markVerified();
    }

    public boolean isAccountVerified() {
        return preferences.getBoolean(KEY_VERIFIED, false);
    }

    public void setAuthorizationAccepted(boolean accepted) {
        preferences.edit().putBoolean(KEY_AUTHORIZATION_ACCEPTED, accepted).apply();
    }

    /**
     * TimerService clears this while the resend countdown runs.
     */
    public void setTimerFinished(boolean finished) {
        preferences.edit().putBoolean(KEY_TIMER_FINISHED, finished).apply();
    }

    public boolean canResendCode() {
        return preferences.getBoolean(KEY_TIMER_FINISHED, true);
    }

    public void setFolio(String folio) {
        preferences.edit().putString(KEY_FOLIO, folio).apply();
    }

    // Language, "es_mx" or "en_us"; empty until the user picks one.

    public void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, "");
    }

    // Last known device location, or null before the first fix.

    public void setLocation(double latitude, double longitude) {
        preferences.edit()
                .putLong(KEY_LATITUDE, Double.doubleToRawLongBits(latitude))
                .putLong(KEY_LONGITUDE, Double.doubleToRawLongBits(longitude))
                .apply();
    }

    public Location getLocation() {
        if (!preferences.contains(KEY_LATITUDE)) {
            return null;
        }
        Location location = new Location("session");
        location.setLatitude(Double.longBitsToDouble(preferences.getLong(KEY_LATITUDE, 0)));
        location.setLongitude(Double.longBitsToDouble(preferences.getLong(KEY_LONGITUDE, 0)));
        return location;
    }

    public Location getLastLocation() {
        return getLocation();
    }

    // Cached lists.

    public void saveCorporations(String json) {
        preferences.edit().putString(KEY_CORPORATIONS, json).apply();
    }

    public ArrayList<CorporationResponse> getCorporations() {
        return gson.fromJson(preferences.getString(KEY_CORPORATIONS, null),
                new TypeToken<ArrayList<CorporationResponse>>() {}.getType());
    }

    public ArrayList<GroupContacts> getGroupContacts() {
        return gson.fromJson(preferences.getString(KEY_GROUP_CONTACTS, null),
                new TypeToken<ArrayList<GroupContacts>>() {}.getType());
    }

    public ArrayList<MediaFile> getPendingMedia() {
        return gson.fromJson(preferences.getString(KEY_PENDING_MEDIA, null),
                new TypeToken<ArrayList<MediaFile>>() {}.getType());
    }

    // Log out: everything stored goes.

    public void clearSession() {
        preferences.edit().clear().apply();
    }

    public void clear() {
        clearSession();
    }
}
