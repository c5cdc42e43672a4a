package com.lanrotor.lansatra.ui.main.activity;

import android.graphics.Bitmap;

import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;
import com.lanrotor.lansatra.bean.response.QueryPetResponse;
import com.lanrotor.lansatra.ui.main.contract.PetInfoActivityContract;
import com.lanrotor.lansatra.ui.main.presenter.PetInfoActivityPresenter;

/**
 * Pet profile of the device given by the "mac" intent extra. With "isNew" it adds the pet;
 * otherwise it edits the "pet" (a QueryPetResponse.InfoBean) and sends the changed profile. A
 * picked avatar is uploaded first and its URL kept for the profile. The form is AbsPetInfoActivity.
 */
public class PetInfoActivity extends AbsPetInfoActivity<PetInfoActivityPresenter> implements PetInfoActivityContract.View {
    QueryPetResponse.InfoBean pet;

    @Override
    protected PetInfoActivityPresenter createPresenter() {
        return new PetInfoActivityPresenter(this);
    }

    @Override
    protected void readExtras() {
        if (!isNew) {
            pet = (QueryPetResponse.InfoBean) getIntent().getSerializableExtra("pet");
        }
    }

    @Override
    protected boolean hasPet() {
        return pet != null;
    }

    @Override
    protected String getPetId() {
        return pet.getPetId();
    }

    @Override
    protected void fillForm() {
        showPet(pet.getPetName(), pet.getWeight(), pet.getAge(), pet.getBreed(), pet.getSex(), pet.getAvatar());
    }

    @Override
    protected void requestUploadUrl() {
        presenter.getUploadUrl();
    }

    @Override
    protected void uploadAvatar(String uploadUrl, Bitmap bitmap) {
        presenter.upload(uploadUrl, bitmap);
    }

    @Override
    protected void sendUpdate(UpdatePetRequest request, boolean showToast) {
        presenter.updatePet(request, showToast);
    }

    @Override
    protected void sendAdd(String name, String breed, String weight, String age) {
        presenter.addPet(mac, avatarUrl, name, breed, weight, age, sex, sterilization);
    }
}
