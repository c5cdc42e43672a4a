package com.ixvonia.ui.common.skin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.ixvonia.ui.common.background.EventKeyCode;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Process wide access to skinned resources. {@link #init} receives the skin aware resource source
 * (a proxy that maps ids by skin mode). While the current screen does not support skinning
 * ({@link #setSupportSkin}), ids are resolved unchanged from the same context.
 * {@link #getUpdateObs()} emits true whenever the skin changes so screens can re-apply it.
 */
public class SkinManager {

    public static final SkinManager instance = new SkinManager();

    public static SkinManager getInstance() {
        return instance;
    }

    private ISkinRes skinRes;
    private volatile boolean supportSkin = false;
    private final MutableLiveData<Boolean> updateObs = new MutableLiveData<>();

    private SkinManager() {
    }

    public void init(ISkinRes res) {
        this.skinRes = res;
    }

    public MutableLiveData<Boolean> getUpdateObs() {
        return updateObs;
    }

    public boolean getSupportSkin() {
        return supportSkin;
    }

    public void setSupportSkin(boolean supportSkin) {
        this.supportSkin = supportSkin;
    }

    /**
     * Tells every observing screen to apply the (new) skin again, and the screens that wait for the
     * whole app's skin refresh (the theme switch, the home and settings screens) that it is done.
     */
    public void updateAll() {
        updateObs.postValue(true);
        LiveEventBus.get(EventKeyCode.REFRESH_ALL_SKIN_VIEW, Boolean.class).post(true);
    }

    public int getColor(int resId) {
        if (supportSkin) {
            return skinRes.getColor(resId);
        }
        return ContextCompat.getColor(skinRes.getContext(), resId);
    }

    public Drawable getDrawable(int resId) {
        if (supportSkin) {
            return skinRes.getDrawable(resId);
        }
        return ContextCompat.getDrawable(skinRes.getContext(), resId);
    }

    public Drawable getVectorDrawable(int resId) {
        if (supportSkin) {
            return skinRes.getVectorDrawable(resId);
        }
        return ContextCompat.getDrawable(skinRes.getContext(), resId);
    }

    public ColorStateList convertToColorStateList(int resId) {
        if (supportSkin) {
            return skinRes.convertToColorStateList(resId);
        }
        return ContextCompat.getColorStateList(skinRes.getContext(), resId);
    }
}
