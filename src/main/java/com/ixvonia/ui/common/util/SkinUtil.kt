/*
 * Decides and stores the app skin mode per user: 0 is light, 1 is dark, and 2 is the mode
 * isSVIPMode checks for. Only users whose first custAttrValueList entry has KeyAccount "1" get a
 * stored mode, and all others always read 0. The mode is kept in KVUtils under skin_mode plus the
 * user id and cached in curMode. setSkinMode refreshes all skins through SkinManager after a
 * change.
 */
package com.ixvonia.ui.common.util

import android.content.res.Configuration
import android.os.Build
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager

object SkinUtil {
    /**
     * getUserLevel rewrites this on each call where a user id exists, and getSkinMode reads it
     * afterwards.
     */
    private var userLevel=0
    private val mUserRepository = UserRepository()

    /**
     * One cached mode for the whole process, not keyed by user; clearSkinMode resets it to null so
     * the next getSkinMode rereads storage.
     */
    private var curMode:Int?=null

    fun clearSkinMode(){
        curMode=null
    }


    fun setSkinMode(mode: Int){
        // The comparison uses getSkinMode, so for a non-key-account user setSkinMode(0) does
        // nothing; without a user id nothing is written or cached.
        if (mode!=getSkinMode()){
            val userId = mUserRepository.getUserMap().userId
            if (userId!=null){
                KVUtils.getInstance().put("skin_mode${userId}",mode)
                curMode=mode
                ULog.i("set skin mode:$mode")
                SkinManager.getInstance().updateAll()
            }
        }
    }

    fun isSVIPMode(): Boolean {
        return getSkinMode() == 2
    }

    fun getSkinMode():Int{
        // Non-key-account users always get 0, whatever is stored.
        if (getUserLevel()!=1){
            return 0
        }
        var res=-1
        if (curMode==null){
            val userId = mUserRepository.getUserMap().userId
            if (userId!=null){
                res =  KVUtils.getInstance().getInt("skin_mode${userId}",-1)
                if (res!=-1){
                    curMode=res
                }
            }
        }
        if (curMode!=null){
            return curMode!!
        }
        if (userLevel==1){
            //没有缓存的值时，保存默认值
            if (res==-1){
                val userId = mUserRepository.getUserMap().userId
                if (userId!=null){
                    KVUtils.getInstance().put("skin_mode${userId}",2)
                    if (res!=-1){
                        curMode=res
                    }
                }
            }
            return 2
        }
        return 0
    }

    fun getUserLevel():Int{
        val userMap = mUserRepository.getUserMap()
        var userId = userMap.userId
        if (userId==null)
            return 0
        // Level 1 only when the first map in custAttrValueList maps KeyAccount to the text 1; a
        // null list, an empty list or a missing key gives 0.
        userLevel=if (userMap.custAttrValueList!=null && userMap.custAttrValueList!!.firstOrNull()?.get("KeyAccount").equals("1")){
            1
        }else{
            0
        }
        return userLevel
    }

    fun autoAdaptUiMode(config: Configuration) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            ULog.i("set ui mode:${config.uiMode and Configuration.UI_MODE_NIGHT_MASK}")

            // Only night no and night yes map to modes 0 and 1; an undefined night mode leaves the
            // skin as it is, and before API 29 nothing happens.
            when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    //浅色主题
                    setSkinMode(0)
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    //深色主题
                    setSkinMode(1)
                }
            }
        }
    }
}
