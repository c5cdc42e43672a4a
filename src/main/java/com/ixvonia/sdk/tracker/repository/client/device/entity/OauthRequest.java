/*
 * Carries the fields of a token request as public mutable strings, each starting with a built-in
 * value that callers can overwrite.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity;

public class OauthRequest {
    public String channel = "UCL_APP";
    public String clientId = "YOUR_CLIENT_ID";
    public String responesType = "token";
    public String identity = "UCL-UID123456789";
    public String nickName = "我是个普通人";
    public String imei = "MI123456788";
}
