package com.lanrotor.lansatra.bean.request;

/**
 * Body of adding the pet of a device (its mac): the profile fields, and for the modular version
 * also the scene of the binding and the signed-in customer. Fields left null are not sent.
 */
public class AddPetRequest {

    private String petName;
    private String breed;
    private String avatar;
    private String sex;
    private String weight;
    private String age;
    private String mac;
    private String scene;
    private String loginCustomerId;

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }
}
