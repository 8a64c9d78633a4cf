package info.mqtt.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the MQTT Android service's MqttService (info.mqtt.android:paho-mqtt-android), the
 * service the manifest names. The stand-in MqttAndroidClient talks to Paho's client directly, so
 * the service binds nothing.
 */
public class MqttService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
