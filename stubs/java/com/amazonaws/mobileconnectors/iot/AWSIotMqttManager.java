// Stand-in for the AWS IoT SDK's MQTT manager (the served AAR signs in through Amazon Cognito and
// connects to AWS IoT over wss://<endpoint>:443, neither of which can be reached here): only the
// members the app calls. It speaks plain MQTT through the served Paho client to tcp://<endpoint>
// (the tracker gateway's stand-in broker); the credentials provider is kept but never asked.
// Status callbacks follow the SDK's: Connecting, then Connected or ConnectionLost.
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class AWSIotMqttManager {
    private final String mqttClientId;
    private final String endpoint;
    private int keepAlive = 300;
    private boolean cleanSession = true;
    private MqttAsyncClient mqttClient;
    private AWSIotMqttClientStatusCallback userStatusCallback;

    public AWSIotMqttManager(String mqttClientId, String endpoint) {
        if (mqttClientId == null || mqttClientId.isEmpty()) throw new IllegalArgumentException("mqttClientId is null or empty");
        if (endpoint == null) throw new IllegalArgumentException("endpoint is null");
        this.mqttClientId = mqttClientId;
        this.endpoint = endpoint;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public void connect(AWSCredentialsProvider credentialsProvider, final AWSIotMqttClientStatusCallback statusCallback) {
        if (credentialsProvider == null) throw new IllegalArgumentException("credentials provider cannot be null");
        userStatusCallback = statusCallback;
        statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null);
        try {
            mqttClient = new MqttAsyncClient("tcp://" + endpoint, mqttClientId, new MemoryPersistence());
            mqttClient.setCallback(new MqttCallback() {
                // No reconnect is tried after a lost connection, unlike the SDK, whose
                // auto-reconnect is on by default and reports Reconnecting; here ConnectionLost
                // stays final until connect is called again, and earlier subscriptions are not
                // renewed.
                @Override public void connectionLost(Throwable cause) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, cause);
                }
                @Override public void messageArrived(String topic, MqttMessage message) { }
                @Override public void deliveryComplete(IMqttDeliveryToken token) { }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(cleanSession);
            options.setKeepAliveInterval(keepAlive);
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override public void onSuccess(IMqttToken token) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
                }
                @Override public void onFailure(IMqttToken token, Throwable e) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, e);
                }
            });
        } catch (MqttException e) {
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, e);
        }
    }

    public boolean disconnect() {
        MqttAsyncClient client = mqttClient;
        mqttClient = null;
        if (client != null) {
            try {
                if (client.isConnected()) client.disconnect(0).waitForCompletion();
                client.close();
            } catch (MqttException e) {
                throw new AmazonClientException("Client error when disconnecting.", e);
            }
        }
        if (userStatusCallback != null) userStatusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, null);
        return true;
    }

    public void subscribeToTopic(String topic, AWSIotMqttQos qos, final AWSIotMqttSubscriptionStatusCallback statusCallback,
                                 final AWSIotMqttNewMessageCallback callback) {
        MqttAsyncClient client = mqttClient;
        if (client == null || !client.isConnected()) throw new AmazonClientException("Client is disconnected or not yet connected.");
        try {
            client.subscribe(topic, qos.asInt(), null, new IMqttActionListener() {
                @Override public void onSuccess(IMqttToken token) {
                    if (statusCallback != null) statusCallback.onSuccess();
                }
                @Override public void onFailure(IMqttToken token, Throwable e) {
                    if (statusCallback != null) statusCallback.onFailure(e);
                }
            }, (t, message) -> callback.onMessageArrived(t, message.getPayload()));
        } catch (MqttException e) {
            throw new AmazonClientException("Error while subscribing to topic.", e);
        }
    }

    public void publishString(String str, String topic, AWSIotMqttQos qos) {
        publishData(str.getBytes(java.nio.charset.StandardCharsets.UTF_8), topic, qos);
    }

    public void publishData(byte[] data, String topic, AWSIotMqttQos qos) {
        MqttAsyncClient client = mqttClient;
        if (client == null || !client.isConnected()) throw new AmazonClientException("Client is disconnected or not yet connected.");
        try {
            client.publish(topic, data, qos.asInt(), false);
        } catch (MqttException e) {
            throw new AmazonClientException("Client error while publishing.", e);
        }
    }
}
