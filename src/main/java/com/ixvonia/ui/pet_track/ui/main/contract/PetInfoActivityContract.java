package com.ixvonia.ui.pet_track.ui.main.contract;

import android.graphics.Bitmap;

import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;

/**
 * Pet profile screen of the modular tracker home: avatar upload, add, update and delete, each for
 * the device given by its mac (its device token is looked up by mac).
 */
public interface PetInfoActivityContract {
    interface View {
        /**
         * Receives two separate URLs: one for uploading and one for the resource.
         */
        void setUploadUrl(String uploadUrl, String resourceUrl);
        void uploadSuccess();
        void addPetResult(boolean success);
    }

    interface Presenter {
        void getUploadUrl(String mac);
        void upload(String mac, String url, Bitmap bitmap);
        void updatePet(String mac, UpdatePetRequest updatePetRequest, boolean isShowLoading);
        void delPet(String mac, UpdatePetRequest updatePetRequest);
        void addPet(String mac, String avatar, String petName, String breed, String weight, String age, String sex, boolean isSterilization);
    }
}
