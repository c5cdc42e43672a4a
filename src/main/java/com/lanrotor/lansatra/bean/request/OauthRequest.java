/*
 * Request body whose six public fields all start with fixed default strings, which stay in place
 * unless a caller reassigns them.
 */
package com.lanrotor.lansatra.bean.request;

public class OauthRequest {

    public String clientId = "YOUR_CLIENT_ID";
    public String channel = "UCL_APP";
    public String responesType = "token";

    // user Identity
    public String identity = "UCL-UID123456789";
    public String nickName = "我是个普通人";
    public String imei = "MI123456788";


}
