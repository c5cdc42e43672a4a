package com.ixvonia.ui.pet_track.ui.main.activity;

import android.graphics.Bitmap;

import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo;
import com.ixvonia.ui.pet_track.ui.main.contract.PetInfoActivityContract;
import com.ixvonia.ui.pet_track.ui.main.presenter.PetInfoActivityPresenter;
import com.lanrotor.lansatra.ui.main.activity.AbsPetInfoActivity;

/**
 * Pet profile of the modular tracker home (its DeviceDetailFragment), for the device given by the
 * "mac" intent extra. With "isNew" it adds the pet in the binding's "SCENE_TYPE"; otherwise it
 * edits the "pet" (a TrackerDeviceInfo) and sends the changed profile. Requests carry the signed-in
 * user of "SAAS_ACCESS_TOKEN" and "SAAS_LOGIN_CUSTOMER_ID". A picked avatar is uploaded first and
 * its URL kept for the profile. The form is AbsPetInfoActivity.
 */
public class PetInfoActivity extends AbsPetInfoActivity<PetInfoActivityPresenter> implements PetInfoActivityContract.View {
    TrackerDeviceInfo pet;

    @Override
    protected PetInfoActivityPresenter createPresenter() {
        return new PetInfoActivityPresenter(this);
    }

    @Override
    protected void readExtras() {
        presenter.mAccessToken = getIntent().getStringExtra("SAAS_ACCESS_TOKEN");
        presenter.mLoginCustomerId = getIntent().getStringExtra("SAAS_LOGIN_CUSTOMER_ID");
        presenter.setSceneType(getIntent().getStringExtra("SCENE_TYPE"));
        if (!isNew) {
            pet = (TrackerDeviceInfo) getIntent().getSerializableExtra("pet");
        }
    }

    @Override
    protected boolean hasPet() {
        return pet != null;
    }

    @Override
    protected String getPetId() {
        return String.valueOf(pet.getPetId());
    }

    @Override
    protected void fillForm() {
        showPet(pet.getPetName(), pet.getWeight(), String.valueOf(pet.getAge()), pet.getBreed(), pet.getSex(), pet.getAvatar());
    }

    @Override
    protected void requestUploadUrl() {
        presenter.getUploadUrl(mac);
    }

    @Override
    protected void uploadAvatar(String uploadUrl, Bitmap bitmap) {
        presenter.upload(mac, uploadUrl, bitmap);
    }

    @Override
    protected void sendUpdate(UpdatePetRequest request, boolean showToast) {
        presenter.updatePet(mac, request, showToast);
    }

    @Override
    protected void sendAdd(String name, String breed, String weight, String age) {
        presenter.addPet(mac, avatarUrl, name, breed, weight, age, sex, sterilization);
    }
}
