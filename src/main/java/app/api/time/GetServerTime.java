/*
 * Asks the server for its current time without requiring a secret, passing the "time" field to the
 * callback as a Long.
 */
package app.api.time;

import app.quic.ApiRequest;
import app.quic.BaseRequestClient;

public class GetServerTime extends BaseRequestClient {



    public void getTime(Callback<Long> callback) {

        ApiRequest req = new ApiRequest("tuya.p.time.get", "1.0");
        req.setSecretRequired(false);
        send(req, Long.class, "time", callback);
    }
}
