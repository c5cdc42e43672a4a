/*
 * Contract for editing a pet profile. Photo upload first asks for an upload URL; the view receives
 * it together with a resource URL. Then upload sends a bitmap and uploadSuccess follows. Adding,
 * updating and deleting pets report back to the view.
 */
package com.lanrotor.lansatra.ui.main.contract;

import android.graphics.Bitmap;

import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;

public interface PetInfoActivityContract {
    interface View {
        void init();
        void setUploadUrl(String uploadUrl,String resourceUrl);
        void uploadSuccess();
        void addPetResult(boolean success);
        void setIsSterilization(boolean isSterilization);
        void setSex(String sex);
        void showUIByState();
    }

    interface Presenter{
        void getUploadUrl();
        void upload(String url, Bitmap bitmap);
        void updatePet(UpdatePetRequest request,boolean showToast);
        void delPet(UpdatePetRequest request);
        void addPet(String mac,String avatar,String name,String sex,String petWeight,String petColorType,String petAge,boolean isSterilization);
    }
}
