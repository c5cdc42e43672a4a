package com.ixvonia.ui.pet_track.ui.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ixvonia.sdk.pet.bean.request.UpdatePetRequest;
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo;
import com.ixvonia.ui.common.R;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.ixvonia.ui.pet_track.ui.main.contract.PetInfoActivityContract;
import com.ixvonia.ui.pet_track.ui.main.presenter.PetInfoActivityPresenter;
import com.lanrotor.lansatra.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pet profile of the modular tracker home (its DeviceDetailFragment), for the device given by the
 * "mac" intent extra. With "isNew" it adds the pet in the binding's "SCENE_TYPE"; otherwise it
 * edits the "pet" (a TrackerDeviceInfo) and sends the changed profile. Requests carry the signed-in
 * user of "SAAS_ACCESS_TOKEN" and "SAAS_LOGIN_CUSTOMER_ID". A picked avatar is uploaded first and
 * its URL kept for the profile.
 */
public class PetInfoActivity extends AbsBaseActivity<PetInfoActivityPresenter> implements PetInfoActivityContract.View, View.OnClickListener {
    String mac;
    boolean isNew;
    TrackerDeviceInfo pet;
    // GG male, MM female, with "_sterilization" appended when the switch is on.
    String sex = "GG";
    boolean sterilization;
    String avatarUrl = "";
    Bitmap bitmap;
    boolean added;

    EditText etName;
    EditText etWeight;
    EditText etAge;
    RadioButton rbCat;
    RadioButton rbDog;
    ImageView ivHead;
    ImageView ivGg;
    ImageView ivMm;
    ImageView ivSterilization;
    View lySuccess;

    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri == null) {
                        return;
                    }
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        // Loading ends in uploadSuccess (or in the presenter on an error).
                        showLoading();
                        presenter.getUploadUrl(mac);
                    }
                }
            });

    @Override
    protected int getLayoutId() {
        return R.layout.gy_layout_pet_info;
    }

    @Override
    protected PetInfoActivityPresenter createPresenter() {
        return new PetInfoActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mac = getIntent().getStringExtra("mac");
        isNew = getIntent().getBooleanExtra("isNew", false);
        presenter.mAccessToken = getIntent().getStringExtra("SAAS_ACCESS_TOKEN");
        presenter.mLoginCustomerId = getIntent().getStringExtra("SAAS_LOGIN_CUSTOMER_ID");
        presenter.setSceneType(getIntent().getStringExtra("SCENE_TYPE"));
        if (!isNew) {
            pet = (TrackerDeviceInfo) getIntent().getSerializableExtra("pet");
        }
        etName = findViewById(R.id.et_pet_name);
        etWeight = findViewById(R.id.et_pet_weight);
        etAge = findViewById(R.id.et_pet_age);
        rbCat = findViewById(R.id.rb_cat);
        rbDog = findViewById(R.id.rb_dog);
        ivHead = findViewById(R.id.iv_head);
        ivGg = findViewById(R.id.iv_gg);
        ivMm = findViewById(R.id.iv_mm);
        ivSterilization = findViewById(R.id.iv_sterilization);
        lySuccess = findViewById(R.id.ly_success);

        ivHead.setOnClickListener(this);
        findViewById(R.id.ly_gg).setOnClickListener(this);
        findViewById(R.id.ly_mm).setOnClickListener(this);
        ivSterilization.setOnClickListener(this);
        findViewById(R.id.ly_ensure).setOnClickListener(this);
        findViewById(R.id.tv_success).setOnClickListener(this);

        rbDog.setChecked(true);
        setSex(sex);
        if (pet != null) {
            etName.setText(pet.getPetName());
            etWeight.setText(pet.getWeight());
            etAge.setText(String.valueOf(pet.getAge()));
            rbCat.setChecked("cat".equalsIgnoreCase(pet.getBreed()));
            rbDog.setChecked("dog".equalsIgnoreCase(pet.getBreed()));
            if (!TextUtils.isEmpty(pet.getSex())) {
                setSex(pet.getSex());
            }
            if (!TextUtils.isEmpty(pet.getAvatar())) {
                Glide.with(this).load(pet.getAvatar()).into(ivHead);
            }
        }
        showUIByState();
    }

    /**
     * The form for adding or editing, or the success panel once a new pet was added.
     */
    private void showUIByState() {
        lySuccess.setVisibility(added ? View.VISIBLE : View.GONE);
    }

    private void setSex(String sex) {
        boolean male = sex.contains("GG");
        ivGg.setImageResource(male ? R.mipmap.info_male_sel_ic : R.mipmap.info_male_ic);
        ivMm.setImageResource(male ? R.mipmap.info_female_ic : R.mipmap.info_female_sel_ic);
        this.sex = male ? "GG" : "MM";
        setIsSterilization(sex.contains("sterilization"));
    }

    private void setIsSterilization(boolean isSterilization) {
        sterilization = isSterilization;
        ivSterilization.setImageResource(isSterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
        sex = (sex.contains("GG") ? "GG" : "MM") + (isSterilization ? "_sterilization" : "");
    }

    /** The upload address arrived: the bitmap goes to uploadUrl, the profile keeps resourceUrl. */
    @Override
    public void setUploadUrl(String uploadUrl, String resourceUrl) {
        avatarUrl = resourceUrl;
        presenter.upload(mac, uploadUrl, bitmap);
    }

    /** An edited pet gets its new avatar at once; a new one sends it with addPet. */
    @Override
    public void uploadSuccess() {
        dismissLoading();
        ivHead.setImageBitmap(bitmap);
        if (pet != null) {
            UpdatePetRequest request = new UpdatePetRequest();
            request.setPetId(String.valueOf(pet.getPetId()));
            request.setAvatar(avatarUrl);
            presenter.updatePet(mac, request, false);
        }
    }

    @Override
    public void addPetResult(boolean success) {
        if (success) {
            added = true;
            showUIByState();
        }
    }

    /** "other" when neither cat nor dog is checked. */
    private String getPetType() {
        if (rbCat.isChecked()) {
            return "cat";
        } else if (rbDog.isChecked()) {
            return "dog";
        }
        return "other";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head) {
            pickImage.launch("image/*");
        } else if (id == R.id.ly_gg) {
            setSex(sterilization ? "GG_sterilization" : "GG");
        } else if (id == R.id.ly_mm) {
            setSex(sterilization ? "MM_sterilization" : "MM");
        } else if (id == R.id.iv_sterilization) {
            setIsSterilization(!sterilization);
        } else if (id == R.id.ly_ensure) {
            String name = etName.getText().toString();
            String weight = etWeight.getText().toString();
            String age = etAge.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(age)) {
                ToastUtils.showShort(getString(R.string.gy_complete_pet_info));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (pet == null) {
                presenter.addPet(mac, avatarUrl, name, getPetType(), weight, age, sex, sterilization);
            } else {
                UpdatePetRequest request = new UpdatePetRequest();
                request.setPetId(String.valueOf(pet.getPetId()));
                request.setPetName(name);
                request.setBreed(getPetType());
                request.setWeight(weight);
                request.setAge(age);
                request.setSex(sex);
                presenter.updatePet(mac, request, true);
            }
        } else if (id == R.id.tv_success) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
