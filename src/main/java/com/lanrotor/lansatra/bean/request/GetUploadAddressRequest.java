/*
 * Request body holding only the file name given to the constructor.
 */
package com.lanrotor.lansatra.bean.request;

public class GetUploadAddressRequest {

    public String fileName;

    public GetUploadAddressRequest(String fileName) {
        this.fileName = fileName;
    }
}
