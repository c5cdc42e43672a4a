package com.lanrotor.lansatra.bean.response;

import com.ixvonia.sdk.pet.bean.BaseResult;

import java.io.Serializable;

/**
 * Answer of the pet query: the pet bound to a device, or no info when none is bound.
 */
public class QueryPetResponse extends BaseResult {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The pet as the server sends it; every field is a string, sex holds "GG" for a male pet.
     * Serializable, as the pet screen gets it in its intent.
     */
    public static class InfoBean implements Serializable {
        private String petId;
        private String avatar;
        private String petName;
        private String breed;
        private String age;
        private String weight;
        private String sex;

        public String getPetId() {
            return petId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPetName() {
            return petName;
        }

        public String getBreed() {
            return breed;
        }

        public String getAge() {
            return age;
        }

        public String getWeight() {
            return weight;
        }

        public String getSex() {
            return sex;
        }
    }
}
