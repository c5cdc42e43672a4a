/*
 * initIoTClient builds Cognito credentials from the server's developer token, creates an MQTT
 * manager for the endpoint and connects. disConnect closes the manager and clears the field. The
 * listener is read at each status change, so setAwsListener may be called before or after
 * connecting, and a null listener silences events. onReceiveShadow and onGranWinMessage are not
 * called from this class.
 */
package com.lanrotor.lansatra.utils;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.regions.Regions;
import com.ixvonia.sdk.tracker.AuthenticationProvider;

import org.json.JSONObject;

/**
 * The device detail pages' one AWS IoT connection: initIoTClient signs in with the developer
 * identity the tracker server handed out and connects; status changes go to the listener.
 */
public class AwsUtils {

    public interface AWSListener {
        void onConnectStatusChange(String status);

        void onReceiveShadow(String mac, JSONObject status);

        void onGranWinMessage(JSONObject granWinMessage);

        void onConnectFail(String errorCode);
    }

    private static final AwsUtils INSTANCE = new AwsUtils();

    /**
     * Null until initIoTClient assigns it, and null again after disConnect.
     */
    private AWSIotMqttManager mqttManager;
    private AWSListener awsListener;

    public static AwsUtils getInstance() {
        return INSTANCE;
    }

    public void setAwsListener(AWSListener awsListener) {
        this.awsListener = awsListener;
    }

    public void initIoTClient(Context context, String clientId, String endpoint, String token,
                              String accountId, String identityPoolId, String region) {
        try {
            // Regions.fromName throws for an unknown region name. The catch below turns that into
            // onConnectFail.
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context,
                    new AuthenticationProvider(clientId, token, accountId, identityPoolId, region), Regions.fromName(region));
            mqttManager = new AWSIotMqttManager(clientId, endpoint);
            mqttManager.connect(credentialsProvider, new AWSIotMqttClientStatusCallback() {
                @Override
                public void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable) {
                    // Copied to a local so the null check and the calls use the same listener,
                    // even if it is replaced meanwhile.
                    AWSListener listener = awsListener;
                    if (listener == null) {
                        return;
                    }
                    // Every status is reported by its enum name, for example "Connected" or
                    // "ConnectionLost".
                    listener.onConnectStatusChange(status.name());
                    // Only a lost connection with a cause also reports a failure. A ConnectionLost
                    // without a throwable gives just the status.
                    if (status == AWSIotMqttClientStatus.ConnectionLost && throwable != null) {
                        listener.onConnectFail(String.valueOf(throwable.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            // Setup errors reach the listener only if one was set before this call.
            if (awsListener != null) {
                awsListener.onConnectFail(String.valueOf(e.getMessage()));
            }
        }
    }

    public void disConnect() {
        if (mqttManager != null) {
            mqttManager.disconnect();
            // Cleared so a second disConnect does nothing.
            mqttManager = null;
        }
    }
}
