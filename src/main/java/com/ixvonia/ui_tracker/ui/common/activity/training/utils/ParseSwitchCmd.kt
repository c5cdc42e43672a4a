/*
 * Keeps a pet's do-not-disturb and training switches in two shared in-memory arrays: six slots for
 * dogs and three for cats, each slot holding ON "0" or OFF "1". Reading goes from queryDeviceDnd
 * to parseSwitchStatusWithPetType, which fills the matching array from the device's
 * comma-separated string. Writing goes from onOrOff through setDeviceDNDState to
 * packageSwitchStatus, which copies the new values into the array and joins them for the device.
 * The arrays are changed before the device answers, and setDeviceDNDState puts a snapshot back if
 * the request fails.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.utils

import com.ixvonia.log.ULog
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerAttrBean
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel

object ParseSwitchCmd {
    const val OFF = "1"
    const val ON = "0"

    //免打扰
    const val DND = 0
    //口渴
    const val THIRST = 1
    //饥饿
    const val HUNGER = 2
    //玩耍
    const val PLAY = 3
    //开心
    const val HAPPY = 2

    const val CAT_PET_APP_CALL = 1
    const val PET_APP_CALL = 4
    const val PET_PET_CALL = 5

    /**
     * These arrays are shared by every parse and package call and are handed to callers without
     * copying, so a caller that changes a returned array changes this state too; the defaults are
     * first slot ON, the rest OFF.
     */
    val mDogTrainingAttrArray: Array<String> by lazy { arrayOf(ON,OFF,OFF,OFF,OFF,OFF) }
    val mCatTrainingAttrArray: Array<String> by lazy { arrayOf(ON,OFF,OFF) }

    /**
     * Fills the matching array from a device string and returns that array. Example: raw "0,1,0"
     * that yields no bean value is split into three items and typed dog, so dog slots 0..2 become
     * 0,1,0 while slots 3..5 keep their earlier values.
     */
    fun parseSwitchStatus(value:String?):Array<String>? {
        // 解析出所有设置中的值
        var type:String? = null
        value?.let {
            val petTrainingAttribute = try {
                GsonUtils.fromJson(it,TrackerAttrBean::class.java)
            }
            catch (e:Exception) {
                ULog.d("parseSwitchStatus parse error:${e} value:$value")
                null
            }
            // Without a parsed value the raw string is split as-is
            var nameValue: String = it
            petTrainingAttribute?.value?.let { attrValue ->
                type = petTrainingAttribute.type
                nameValue = attrValue
            }
            val trainingAttrs = nameValue.split(",")
            // split always yields at least one item (an empty string gives [""]), so a missing
            // type always becomes dog here.
            if (type == null && trainingAttrs.isNotEmpty()) {
                type = "dog"
            }
            // Items past the array size are dropped, and slots past the item count are not reset.
            trainingAttrs.forEachIndexed { index, s ->
                if (type == "dog") {
                    if (index < mDogTrainingAttrArray.size) {
                        mDogTrainingAttrArray[index] = s
                    }
                }
                else if (type == "cat") {
                    if (index < mCatTrainingAttrArray.size) {
                        mCatTrainingAttrArray[index] = s
                    }
                }
            }
        } ?: kotlin.run { resetTrainingAttr() }
        return when(type) {
            "cat" -> {
                mCatTrainingAttrArray
            }
            "dog" -> {
                mDogTrainingAttrArray
            }
            else -> {
                null
            }
        }.apply {
            ULog.d("parseSwitchStatus:${type}, value:$value trainingAttrs:${this?.joinToString(",")}")
        }
    }

    /**
     * Writes the defaults slot by slot into the existing arrays, so arrays already handed out also
     * see the reset.
     */
    private fun resetTrainingAttr() {
        mCatTrainingAttrArray[0] = ON
        mCatTrainingAttrArray[1] = OFF
        mCatTrainingAttrArray[2] = OFF

        mDogTrainingAttrArray[0] = ON
        mDogTrainingAttrArray[1] = OFF
        mDogTrainingAttrArray[2] = OFF
        mDogTrainingAttrArray[3] = OFF
        mDogTrainingAttrArray[4] = OFF
        mDogTrainingAttrArray[5] = OFF
    }

    /**
     * Parses exactly like parseSwitchStatus but also returns the type it settled on: the pair is
     * (null, null) for null input and (that type, null) for an unknown bean type.
     */
    fun parseSwitchStatusWithPetType(value:String?): Pair<String?, Array<String>?> {
        // 解析出所有设置中的值
        var type:String? = null
        value?.let {
            val petTrainingAttribute = try {
                GsonUtils.fromJson(it,TrackerAttrBean::class.java)
            }
            catch (e:Exception) {
                ULog.d("parseSwitchStatus parse error:${e} value:$value")
                null
            }
            // Without a parsed value the raw string is split as-is
            var nameValue: String = it
            petTrainingAttribute?.value?.let { attrValue ->
                type = petTrainingAttribute.type
                nameValue = attrValue
            }
            val trainingAttrs = nameValue.split(",")
            if (type == null && trainingAttrs.isNotEmpty()) {
                type = "dog"
            }
            trainingAttrs.forEachIndexed { index, s ->
                if (type == "dog") {
                    if (index < mDogTrainingAttrArray.size) {
                        mDogTrainingAttrArray[index] = s
                    }
                }
                else if (type == "cat") {
                    if (index < mCatTrainingAttrArray.size) {
                        mCatTrainingAttrArray[index] = s
                    }
                }
            }
        } ?: kotlin.run { resetTrainingAttr() }
        val array: Array<String>? = when (type) {
            "cat" -> {
                mCatTrainingAttrArray
            }

            "dog" -> {
                mDogTrainingAttrArray
            }

            else -> {
                null
            }
        }.apply {
            ULog.d("parseSwitchStatusWithPetType:${type}, value:$value trainingAttrs:${this?.joinToString(",")}")
        }
        return Pair(type,array)
    }

    /**
     * Returns Any: the stored array unchanged when list is shorter than it, otherwise a
     * comma-joined String after copying list in. Any type but "cat", null included, uses the dog
     * array. Example: type "cat" with list [0,1,0,1] sets the cat slots to 0,1,0 and returns
     * "0,1,0".
     */
    fun packageSwitchStatus(type:String?,list: Array<String>):Any {
        if (type == "cat") {
            if (list.size < mCatTrainingAttrArray.size) {
                return mCatTrainingAttrArray
            }
        } else {
            if (list.size < mDogTrainingAttrArray.size) {
                return mDogTrainingAttrArray
            }
        }
        list.forEachIndexed { index, value ->
            if (type == "cat") {
                if (index < mCatTrainingAttrArray.size) {
                    mCatTrainingAttrArray[index] = value
                }
            } else {
                if (index < mDogTrainingAttrArray.size) {
                    mDogTrainingAttrArray[index] = value
                }
            }
        }
        val string: String = if (type == "cat") {
            mCatTrainingAttrArray.joinToString(",")
        }else {
            mDogTrainingAttrArray.joinToString(",")
        }
        ULog.d("packageSwitchStatus type:$type list:$list string:$string")
        return string
    }

    fun setDeviceDNDState(type:String?, mImei:String, list: Array<String>, controlCallback: TrackerMapViewModel.ControlCallback?) {
        // Only "cat" is kept; null or any other type goes to the device as dog, the same choice
        // packageSwitchStatus makes.
        val petType = if (type == "cat") "cat" else "dog"
        val storedArray = if (type == "cat") mCatTrainingAttrArray else mDogTrainingAttrArray
        // The snapshot must come first, because packageSwitchStatus below overwrites the stored
        // array while the request arguments are built, before any reply.
        val previousArray = storedArray.copyOf()
        ULife.getDevice(mImei)?.apply {
            setDeviceFeatureStatus(petType
                , packageSwitchStatus(type,list).toString(),{
                    ULog.d("setDeviceDNDState 请求结果： result=$it")
                    controlCallback?.onSuccess()
                },{
                    ULog.d("setDeviceDNDState 请求异常：$it")
                    // Restores the stored array in place, so the shared state again holds its
                    // values from before the failed request.
                    previousArray.copyInto(storedArray)
                    ULifeAdapter.getServiceExceptionCode(it!!)?.let { code->
                        when (code) {
                            // This service code gets its own message; other codes go through
                            // parseErrorCode, and an error with no code falls back to the network
                            // error text.
                            11011 -> {
                                controlCallback?.onFail(StringUtils.getString(R.string.gy_opr))
                            }

                            else -> {
                                controlCallback?.onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), code))
                            }
                        }
                    } ?: kotlin.run {
                        controlCallback?.onFail(StringUtils.getString(R.string.gy_network_error))
                    }

                })
        } ?: kotlin.run {
            // When no device is found for this IMEI, nothing is sent and a network error is
            // reported.
            controlCallback?.onFail(StringUtils.getString(R.string.gy_network_error))
        }
    }

    fun queryDeviceDnd(mImei:String, callback:((type:String?,list:Array<String>)->Unit)?) {
        // Both feature codes are asked for in one request; if a code appears more than once, the
        // last entry read wins.
        ULife.getDevice(mImei)?.getDeviceFeatureStatus(listOf("MODE_DND","MODE_DND_BREED"),{
            ULog.d("getDeviceFeatureStatus:$it")
            var otherBreedValue: String? = null
            var nonePetValue: String? = null

            it.forEach { petAttribute ->
                when(petAttribute.code) {
                    "MODE_DND_BREED" -> {
                        otherBreedValue = petAttribute.value
                    }

                    "MODE_DND" -> {
                        nonePetValue = petAttribute.value
                    }
                }
            }
            // The breed value is used when it is non-empty, else the plain value. If both are
            // null, the parser resets the arrays and the callback gets a null type and an empty
            // array; otherwise the callback gets the stored array itself.
            val value = if (otherBreedValue?.isNotEmpty() == true) otherBreedValue else nonePetValue
            //获取过来的宠物类型的数据
            parseSwitchStatusWithPetType(value).also { petData->
                petData.second?.let { attrs ->
                    callback?.invoke(petData.first, attrs)
                } ?: kotlin.run { callback?.invoke(petData.first, emptyArray()) }
            }

        },{
            ULog.d("queryDeviceDnd 请求异常：$it")
            // A failed request gives the callback the same null type and empty array as a device
            // with nothing stored.
            callback?.invoke(null, emptyArray())
        })
    }

    fun onOrOff(type: String?, mImei:String, videosTag:String, status:String, controlCallback: TrackerMapViewModel.ControlCallback?) {
        // The stored array is changed when the request is sent. It gets its earlier values back if
        // the request fails.
        val petTrainingAttrArray = (if (type == "cat") mCatTrainingAttrArray else mDogTrainingAttrArray).copyOf()

        // An unknown tag changes no slot, so the current values are sent again; status is written
        // as given, with no check.
        when(videosTag) {
            "thirsty" -> {
                petTrainingAttrArray[THIRST] = status
            }

            "hungry" -> {
                petTrainingAttrArray[HUNGER] = status
            }

            "play" -> {
                petTrainingAttrArray[PLAY] = status
            }

            "happy" -> {
                petTrainingAttrArray[HAPPY] = status
            }
        }
        // A copy of the stored array is passed in, so its size always matches and packageSwitchStatus
        // returns the joined string.
        ParseSwitchCmd.setDeviceDNDState(type,mImei,petTrainingAttrArray,controlCallback)
    }

}
