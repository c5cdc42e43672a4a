package com.lanrotor.lansatra.ui.main.activity;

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
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.lanrotor.lansatra.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pet profile form of the device given by the "mac" intent extra, shared by the PetInfoActivity of
 * each tracker home. With "isNew" it adds the pet; otherwise it edits the screen's pet and sends
 * the changed profile. A picked avatar is uploaded first and its URL kept for the profile. The
 * screens give the pet (its bean type) and the calls of their presenters.
 */
public abstract class AbsPetInfoActivity<P> extends AbsBaseActivity<P> implements View.OnClickListener {
    protected String mac;
    protected boolean isNew;
    // GG male, MM female, with "_sterilization" appended when the switch is on.
    protected String sex = "GG";
    protected boolean sterilization;
    protected String avatarUrl = "";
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
                        requestUploadUrl();
                    }
                }
            });

    /** Reads the screen's own intent extras after "mac" and "isNew": the "pet" unless isNew. */
    protected abstract void readExtras();

    /** Whether a pet is edited. */
    protected abstract boolean hasPet();

    /** The edited pet's id as the update request takes it. */
    protected abstract String getPetId();

    /** Fills the form from the edited pet, through showPet. */
    protected abstract void fillForm();

    protected abstract void requestUploadUrl();

    protected abstract void uploadAvatar(String uploadUrl, Bitmap bitmap);

    protected abstract void sendUpdate(UpdatePetRequest request, boolean showToast);

    /** Adds the pet with mac, avatarUrl, sex and sterilization. */
    protected abstract void sendAdd(String name, String breed, String weight, String age);

    @Override
    protected int getLayoutId() {
        return R.layout.gy_layout_pet_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        mac = getIntent().getStringExtra("mac");
        isNew = getIntent().getBooleanExtra("isNew", false);
        readExtras();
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
        if (hasPet()) {
            fillForm();
        }
        showUIByState();
    }

    protected void showPet(String name, String weight, String age, String breed, String sex, String avatar) {
        etName.setText(name);
        etWeight.setText(weight);
        etAge.setText(age);
        rbCat.setChecked("cat".equalsIgnoreCase(breed));
        rbDog.setChecked("dog".equalsIgnoreCase(breed));
        if (!TextUtils.isEmpty(sex)) {
            setSex(sex);
        }
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(ivHead);
        }
    }

    /**
     * The form for adding or editing, or the success panel once a new pet was added.
     */
    public void showUIByState() {
        lySuccess.setVisibility(added ? View.VISIBLE : View.GONE);
    }

    public void setSex(String sex) {
        boolean male = sex.contains("GG");
        ivGg.setImageResource(male ? R.mipmap.info_male_sel_ic : R.mipmap.info_male_ic);
        ivMm.setImageResource(male ? R.mipmap.info_female_ic : R.mipmap.info_female_sel_ic);
        this.sex = male ? "GG" : "MM";
        setIsSterilization(sex.contains("sterilization"));
    }

    public void setIsSterilization(boolean isSterilization) {
        sterilization = isSterilization;
        ivSterilization.setImageResource(isSterilization ? R.mipmap.switch_open : R.mipmap.switch_close);
        sex = (sex.contains("GG") ? "GG" : "MM") + (isSterilization ? "_sterilization" : "");
    }

    /** The upload address arrived: the bitmap goes to uploadUrl, the profile keeps resourceUrl. */
    public void setUploadUrl(String uploadUrl, String resourceUrl) {
        avatarUrl = resourceUrl;
        uploadAvatar(uploadUrl, bitmap);
    }

    /** An edited pet gets its new avatar at once; a new one sends it with addPet. */
    public void uploadSuccess() {
        dismissLoading();
        ivHead.setImageBitmap(bitmap);
        if (hasPet()) {
            UpdatePetRequest request = new UpdatePetRequest();
            request.setPetId(getPetId());
            request.setAvatar(avatarUrl);
            sendUpdate(request, false);
        }
    }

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
            if (!hasPet()) {
                sendAdd(name, getPetType(), weight, age);
            } else {
                UpdatePetRequest request = new UpdatePetRequest();
                request.setPetId(getPetId());
                request.setPetName(name);
                request.setBreed(getPetType());
                request.setWeight(weight);
                request.setAge(age);
                request.setSex(sex);
                sendUpdate(request, true);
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
