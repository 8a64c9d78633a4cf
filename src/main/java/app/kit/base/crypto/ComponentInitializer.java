package app.kit.base.crypto;

import android.app.Application;

import app.device.info.DigestHelper;
import app.quic.ApiConstants;
import app.receiver.NetworkReceiver;

public class ComponentInitializer {

    /**
     * Gives the SDK components their context and starts listening for connectivity changes.
     */
    public static void initialize(Application application) {
        ApiConstants.appContext = application;
        NetworkReceiver.register(application);
    }

    /**
     * The 16-character key that encrypts the store of the given name.
     */
    public static String cryptKey(String name) {
        return DigestHelper.digest(name).substring(8, 24);
    }
}
