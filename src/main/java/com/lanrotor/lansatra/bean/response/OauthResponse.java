package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

/**
 * Answer of the tracker server's sign-in: its token, and where and how to connect to AWS IoT.
 */
public class OauthResponse extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String granwin_token;
        private String endpoint;
        private String region;
        private PoolBean pool;

        public String getGranwin_token() {
            return granwin_token;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getRegion() {
            return region;
        }

        public PoolBean getPool() {
            return pool;
        }
    }

    /**
     * The Cognito developer identity the IoT connection signs in with.
     */
    public static class PoolBean {
        private String identityId;
        private String token;
        private String identifier;
        private String identityPoolId;

        public String getIdentityId() {
            return identityId;
        }

        public String getToken() {
            return token;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getIdentityPoolId() {
            return identityPoolId;
        }
    }
}
