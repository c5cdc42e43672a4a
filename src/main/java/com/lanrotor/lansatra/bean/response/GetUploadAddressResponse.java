package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

/**
 * Answer of the upload address request: where to send the file (preUrl) and where it is served
 * afterwards (fileUrl).
 */
public class GetUploadAddressResponse extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String preUrl;
        private String fileUrl;

        public String getPreUrl() {
            return preUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
