package com.ixvonia.sdk.common.mina.msg;

import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.buffer.IoBuffer;

import java.nio.charset.StandardCharsets;

/**
 * Base of the G2 requests of the device's local protocol. A request is one JSON object: the
 * message code under "code", the token under "token" and the fields put by the subclass under
 * "data". Over the socket it is framed by SocketMessageEncoder; over BLE its JSON text is sent.
 */
public class G2Req implements ProtocolPackReq {

    public static final String KEY_CODE = "code";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DATA = "data";

    private final int msgCode;
    private final String token;
    private final JSONObject data = new JSONObject();

    public G2Req(int msgCode, String token) {
        this.msgCode = msgCode;
        this.token = token;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public String getToken() {
        return token;
    }

    public void putDataField(String key, Object value) {
        data.put(key, value);
    }

    /**
     * The whole request as JSON text, or null when it cannot be serialized.
     */
    public String getJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_CODE, msgCode);
            json.put(KEY_TOKEN, token);
            json.put(KEY_DATA, data);
            return json.toJSONString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the JSON text only; the length prefix is added by the encoder.
     */
    @Override
    public void write(IoBuffer buf) {
        String json = getJsonString();
        if (json != null) {
            buf.put(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getJsonString();
    }
}
