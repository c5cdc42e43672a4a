package com.lanrotor.lansatra.ftp;

import android.net.Uri;

/**
 * Where an FTP download comes from, read from an address like ftp://user:password@host:port;
 * without a user the login is anonymous, without a port it is 21.
 */
public class FTPCfg {

    public final String host;
    public final int port;
    public final String user;
    public final String password;

    public FTPCfg(String address) {
        Uri uri = Uri.parse(address.contains("://") ? address : "ftp://" + address);
        host = uri.getHost();
        port = uri.getPort() > 0 ? uri.getPort() : 21;
        String userInfo = uri.getUserInfo();
        if (userInfo == null || userInfo.length() == 0) {
            user = "anonymous";
            password = "";
        } else {
            int colon = userInfo.indexOf(':');
            user = colon < 0 ? userInfo : userInfo.substring(0, colon);
            password = colon < 0 ? "" : userInfo.substring(colon + 1);
        }
    }
}
