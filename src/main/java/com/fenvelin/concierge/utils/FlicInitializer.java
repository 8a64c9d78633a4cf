/*
 * Keeps one shared MQTT client and publishes text messages to a configured topic. getClient must
 * run first: it loads broker, credentials and topic from stored remote config into static fields,
 * builds the client on the first call and starts a connect when it is not connected. publish
 * queues messages while disconnected and triggers a connect. The connect callback, or the next
 * connected publish, sends the queued messages before anything new.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.util.Log;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

import java.util.ArrayList;
import java.util.List;

public class FlicInitializer {

    private static final String TAG = FlicInitializer.class.getSimpleName();


    private static String brokerUrl = "";
    private static String username  = "";
    private static String password  = "";
    private static String topic     = "";
    private static MqttAndroidClient client;
    private static final List<MqttMessage> pending = new ArrayList<>();


    public static MqttAndroidClient getClient(final Context context) {

        RemoteConfigResponse.MQTT mqttConf = new PrefsWD(context).getRemoteCOnfig().getMqtt();
        brokerUrl = "tcp://" + mqttConf.getUrl() + ":" + mqttConf.getPort();
        username  = mqttConf.getUsr();
        password  = mqttConf.getPsw();
        topic     = mqttConf.getTopic();

        Log.d(TAG, "getClient: ");

        // The client is built only once, so a broker address read on a later call does not reach
        // it; username, password and topic are re-read on each call and used by later connects and
        // publishes.
        if (client == null) {

            String client_id = "";
            try {
                // If id generation fails, the client is built with an empty id.
                client_id = org.eclipse.paho.client.mqttv3.MqttClient.generateClientId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            client = new MqttAndroidClient(context, brokerUrl, client_id, Ack.AUTO_ACK);
        }



        if (!client.isConnected()) {

            connect();
        }

        return client;
    }


    public static void publish(String s) {
        // Without a prior getClient call there is no client, and the message is dropped silently.
        if (client == null) return;

        try {

            MqttMessage message = new MqttMessage();
            message.setPayload(s.getBytes());

            if (!client.isConnected()) {

                // The queue is locked because it is drained from the connect callback as well as
                // from publish.
                synchronized (pending) {
                    pending.add(message);
                }
                connect();
                return;
            }

            // Queued messages go first, so the broker receives them in their original order.
            flushPending();
            client.publish(topic, message);

            Log.d(TAG, "MQTT: " + s);

        } catch (Exception e) {

            Log.d(TAG, "Error Publishing: " + e.getMessage());
            e.printStackTrace();
        }
    }


    private static void connect() {

        try {
            Log.d(TAG, "connect: ");
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            // A session that is not clean asks the broker to keep subscriptions and queued
            // messages across reconnects; automatic reconnect lets the library retry after a
            // dropped connection.
            options.setCleanSession(false);
            options.setUserName(username);
            options.setPassword(password.toCharArray());

            client.connect(options, AssistanceApplication.getInstance(), new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "Mqtt onSuccess connect: ");
                    flushPending();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG, "Mqtt Failed to connect to: " + exception.toString());
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    private static void flushPending() {
        synchronized (pending) {
            for (MqttMessage m : pending) {
                try {
                    client.publish(topic, m);
                } catch (Exception e) {
                    Log.d(TAG, "Error Publishing: " + e.getMessage());
                }
            }
            // The queue is cleared after the loop, whether or not each publish succeeded.
            pending.clear();
        }
    }
}
