/*
 * Extends the base request with values resolved at call time: a device id added before signing and
 * to the common parameters, key and secret taken from the app configuration service when unset,
 * and lat and lon entries set or cleared after a validity check. The key and secret getters store
 * a found value through their setters, so the configuration lookup repeats only while the stored
 * value is still empty.
 */
package app.sdk;

import android.text.TextUtils;

import app.cache.model.AppConfig;
import app.config.AppConfigService;
import app.device.info.AppContextHolder;
import app.device.info.DeviceIds;
import app.panel.core.sdk.PanelSdk;
import app.plugin.PluginManager;
import app.quic.ApiConstants;

import java.util.Map;

public class ApiRequest extends app.quic.ApiRequest {

    public ApiRequest(String appKey, String appSecret) {
        super(appKey, appSecret);
    }

    @Override
    public void setSecret(String schema) {
        // The device id goes into params before the parent call, so it is already present when
        // super.setSecret runs.
        params.put("deviceId", DeviceIds.getDeviceId(ApiConstants.appContext));
        super.setSecret(schema);
    }

    // Falls back to the configured value when no key was set.
    @Override
    public String getAppKey() {
        // Empty covers both null and an empty string; if the service or its config is missing, the
        // key stays unchanged and the parent value, possibly empty, is returned.
        if (TextUtils.isEmpty(super.getAppKey())) {
            final AppConfigService service = PluginManager.getService(AppConfigService.class);
            if (null != service) {
                AppConfig config = service.getConfigHolder().getConfig();
                if (null != config) {
                    // Storing through setAppKey lets later calls skip the lookup; if the
                    // configured key is itself empty, the lookup runs again on the next call.
                    setAppKey(config.getAppKey());
                }
            }
        }
        return super.getAppKey();
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = super.getCommonParams();
        // Replaces any deviceId the parent map already holds.
        params.put("deviceId", DeviceIds.getDeviceId(ApiConstants.appContext));
        return params;
    }

    // Falls back to the configured value when no secret was set.
    @Override
    public String getAppSecret() {
        if (TextUtils.isEmpty(super.getAppSecret())) {
            final AppConfigService service = PluginManager.getService(AppConfigService.class);
            if (null != service) {
                AppConfig config = service.getConfigHolder().getConfig();
                if (null != config) {
                    // Same caching as for the key: an empty configured secret means the lookup
                    // repeats on the next call.
                    setAppSecret(config.getSecret());
                }
            }
        }
        return super.getAppSecret();
    }

    @Override
    public Map<String, String> getLocationParams() {
        Map<String, String> locationParams = super.getLocationParams();
        String lat = PanelSdk.getSdkKey();
        String lon = PanelSdk.getSdkSecret();
        // Both values are written only when the check accepts the pair; otherwise any lat and lon
        // from the parent map are removed, so the result never carries a partial or rejected pair.
        if (AppContextHolder.isValidLocation(lat, lon)) {
            locationParams.put("lat", lat);
            locationParams.put("lon", lon);
        } else {
            locationParams.remove("lat");
            locationParams.remove("lon");
        }
        return locationParams;
    }
}
