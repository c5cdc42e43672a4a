/*
 * Shows the packet items of one OTA SIM and runs the SIM activation flows started from that list.
 * initArgs copies the "sim_info" parcel into the view model. initData attaches the adapter and
 * calls refresh. doBusiness then feeds each packet list emission, plus one extra item, into the
 * adapter, and maps refreshState onto the view state manager. For cloud SIMs, activation first
 * needs Bluetooth, location service and BLE permissions, and it checks the cloud upgrade status on
 * a background coroutine before choosing a dialog. isClick and mPermissionHelper are shared across
 * these callbacks, and onDestroy must detach the observer that doBusiness registers with
 * observeForever.
 */
package com.ixvonia.ui.personal.card.pkg

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityExpiryPacketBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.personal.card.dialog.SimActivateDialogManager
import com.ixvonia.ui.personal.card.pkg.adapter.OtaSimPacketListAdapter
import com.ixvonia.ui.personal.card.pkg.model.OtaSimPacketListViewModel
import com.ixvonia.ui.personal.card.tip.PromptMessages
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtaSimPacketListActivity : CommonActivity() {
    private val viewModel: OtaSimPacketListViewModel by viewModels()
    private val binding by lazy {
        UiPersonalActivityExpiryPacketBinding.inflate(layoutInflater)
    }
    /**
     * Kept in a field because observeForever is not tied to the lifecycle, so onDestroy needs this
     * exact instance to remove it.
     */
    private var myPacketObserver: Observer<MutableList<OtaSimMyPkgBean>>? = null

    /**
     * Built on first access in initData, so it reads iccid, stkSimType and expired only after
     * initArgs has filled otaSimInfo. Later changes to those values do not reach the adapter.
     * expired falls back to false when otaSimInfo is null. The trailing lambda opens the route
     * with the same sim_info parcel.
     */
    private val mAdapter by lazy {
        OtaSimPacketListAdapter(
            mContext,
            arrayListOf(),
            viewModel,
            viewModel.iccid,
            viewModel.otaSimInfo?.stkSimType,
            viewModel.otaSimInfo?.expired ?: false
        ) {
            TheRouter.build(MyApplication.instance.routeManager.otaSimExpiryPaketListActivity)
                .withParcelable("sim_info", viewModel.otaSimInfo)
                .navigation()
        }
    }
    var stateManager: ViewStateManager? = null
    /**
     * Its online value is handed to the adapter on every packet emission; while this field is
     * null, the adapter receives null.
     */
    var mDeviceInfo: DeviceBean? = null

    /**
     * Overwrites iccid only when the parcel carries one, so the view model's own value stays
     * otherwise. Always returns true.
     */
    override fun initArgs(intent: Intent): Boolean {
        viewModel.otaSimInfo = intent.getParcelableExtra("sim_info")
        viewModel.otaSimInfo?.iccid?.let {
            viewModel.iccid = it
        }
        return true
    }

    override fun bindViewModel(): OtaSimPacketListViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, mContentView: View?) {
        val title: String = app.getString(R.string.ui_common_ota_sim_pkg_info)
        setHeadline(title)

        // Only the layout manager is set here; the adapter is attached later in initData.
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)


    }

    override fun initData() {
        // Must run before refresh, because refresh calls stateManager?.reset(), which is skipped
        // while stateManager is still null.
        initViewStateManager()
        binding.recyclerView.adapter = mAdapter
        refresh()
    }

    override fun doBusiness() {
        // Each emission clears the loading indicator and updates the device online flag before the
        // data is replaced. The whole list is redrawn through notifyDataSetChanged.
        myPacketObserver = Observer<MutableList<OtaSimMyPkgBean>> {
            dismissLoading()
            mAdapter.setDeviceOnline(mDeviceInfo?.online)
            // One extra item built from 256 and null is appended after the packet items on every
            // emission. A copy of the list from the LiveData is extended before it reaches the
            // adapter.
            val list = it.toMutableList()
            list.add(OtaSimMyPkgBean(256, null))
            mAdapter.setNewData(list)
            mAdapter.notifyDataSetChanged()
        }
        myPacketObserver?.let {
            // Keeps receiving emissions even while the activity is stopped, until onDestroy
            // removes it.
            viewModel.myPacketDataLiveData.observeForever(it)
        }
        // Bound to this activity's lifecycle. Each refresh state is applied to the view state
        // manager, which switches between content and error views.
        viewModel.refreshState.observe(this, Observer {
            ULog.i("myPacketDataLiveData refeshState = $it")
            setStateManager(it, stateManager)
        })
    }

    /**
     * Does nothing when errorCode is null. In the first callback, "-1" and "10000026" show an
     * error dialog naming the last four characters of the iccid (for "8986001234567890",
     * substring(12, 16) gives "7890"). An iccid of four or fewer characters shows no dialog.
     * "8000004" is ignored, and any other code runs errorTip. The second callback clears isClick
     * and closes both activating dialogs.
     */
    private fun handleErrorTip(simState: SimState, errorTip: () -> Unit) {
        simState.errorCode?.let {
            // 其他错误码处理
            PromptMessages.errorHandle(it, {
                ULog.i("TwoInOneSimClient handleErrorTip errorCode=${simState.errorCode}")
                isClick = false
                if (simState.errorCode == "-1" || simState.errorCode == "10000026") {
                    // 取iccid后4位
                    if (viewModel.iccid.length > 4) {
                        val iccidTail = viewModel.iccid.substring(
                            viewModel.iccid.length - 4,
                            viewModel.iccid.length
                        )
                        SimActivateDialogManager.showErrorActivateDialog(
                            this,
                            getString(R.string.ui_common_ota_sim_insert_sim1_card_slot, iccidTail),
                            simState.activateType
                        )
                    }
                } else if (simState.errorCode == "8000004") {
                    // 该错误码不提示

                } else {
                    errorTip()
                }
            }, {
                isClick = false
                SimActivateDialogManager.dismissActivatingDialog()
                SimActivateDialogManager.dismissCloudSimActivatingDialog()
            })
        }
    }

    /**
     * Each of the three error tags retries through refresh; any other tag is ignored.
     */
    private fun initViewStateManager() {
        stateManager = ViewStateManager
            .builder(mContext)
            .overallView((binding.parentView))
            .contentView(binding.recyclerView)
            .listener { tag, _ ->
                when (tag) {
                    "http_error" -> {
                        refresh()
                    }

                    "service_error" -> {
                        refresh()
                    }

                    "other_error" -> {
                        refresh()
                    }
                }
            }
            .bulid()
    }

    /**
     * Results come back through myPacketDataLiveData and refreshState, which doBusiness observes.
     */
    fun refresh() {
        stateManager?.reset()
        viewModel.refresh()
    }

    /**
     * Set to true just before each activateSim call and cleared in handleErrorTip's callbacks.
     */
    private var isClick = false
    fun showActivatePackageDialog(
        goodsName: String?,
        iccid: String?,
        relationId: String?,
        queryOtaSimSale: QueryOtaSimSalesVO
    ) {
        ULog.i("showActivatePackageDialog goodsName=${goodsName} iccid=${iccid} relationId=${relationId} queryOtaSimSalesVO=${queryOtaSimSale}")
        // Only the string "1" selects the cloud path; any other value, including null, opens the
        // regular package dialog.
        if (queryOtaSimSale.isCloudSIM == "1") {
            // isSupportDsDa is tested first, so isSupportEsim matters only on dual-slot devices:
            // no DsDa gives 1, DsDa with eSIM gives 3, DsDa without eSIM gives 2.
            var scenesType = if( !viewModel.isSupportDsDa ) {
                // 单卡卡槽
                1
            } else if(viewModel.isSupportEsim) {
                // 双卡卡槽且支持esim卡
                3
            } else {
                // 双卡卡槽且不支持esim卡
                2
            }
            // Scenes 2 and 3 need permissions, Bluetooth and location service all at once; if any
            // is missing, a request is made instead.
            if (scenesType == 2 || scenesType == 3){
                val isLocEnable = BleHelper.isLocServiceEnable()
                val isBleEnabled = BleHelper.isBluetoothEnabled()
                val permission = NewBtHelper.hasAllBlePermissions()
                if (permission && isBleEnabled && isLocEnable){
                    activateCloud(scenesType, queryOtaSimSale)
                }else{
                    // Replaces any earlier helper. The callback checks all three conditions again,
                    // together with grant, because the user may have enabled only some of them. If
                    // anything is still missing, nothing happens.
                    mPermissionHelper = PermissionHelper.initHelper(supportFragmentManager) { _, grant ->
                        val isLocEnable1 = BleHelper.isLocServiceEnable()
                        val isBleEnabled1 = BleHelper.isBluetoothEnabled()
                        val permission1 = NewBtHelper.hasAllBlePermissions()
                        if (permission1 && isBleEnabled1 && isLocEnable1 && grant){
                            // 蓝牙权限开启之后
                            activateCloud(scenesType, queryOtaSimSale)
                        }
                    }
                    mPermissionHelper?.requestBleAndLocationPermissions(
                        activity = this,
                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                    )
                }
            }else{
                // 升级网络
                SimActivateDialogManager.showUpgradeNetworkAssuranceDialog(this){
                    // Scene 1 activates with type 1 once the dialog is confirmed. If iccid or
                    // relationId is null, the confirmation does nothing.
                    if (iccid != null && relationId != null) {
                        isClick = true
                        viewModel.activateSim(iccid, relationId, 1)
                    }
                }
            }
        } else {
            // Non-cloud packages call the two-argument activateSim once the dialog is confirmed,
            // again only when iccid and relationId are both present.
            SimActivateDialogManager.showActivatePackageDialog(
                this,
                goodsName,
                iccid,
                relationId
            ) {
                if (iccid != null && relationId != null) {
                    isClick = true
                    viewModel.activateSim(iccid, relationId)
                }
            }
        }
    }

    // 云卡激活弹窗
    private fun activateCloud(scenesType: Int, queryOtaSimSalesVO: QueryOtaSimSalesVO){
        // Checks the three conditions again, since this is also reached from a permission
        // callback. When relationId is null, nothing happens at all.
        val activity = this
        val isLocEnable = BleHelper.isLocServiceEnable()
        val isBleEnabled = BleHelper.isBluetoothEnabled()
        val permission = NewBtHelper.hasAllBlePermissions()
        ULog.d("TwoInOneSimClient permission=${permission} isBleEnabled=${isBleEnabled} isLocEnable=${isLocEnable}")
        if (permission && isBleEnabled && isLocEnable) {
            queryOtaSimSalesVO.relationId?.let {
                // The upgrade check runs on the IO dispatcher, and its result is applied on Main
                // because dialogs are shown from it. lifecycleScope cancels the work if the
                // activity is destroyed first.
                this@OtaSimPacketListActivity.lifecycleScope.launch(Dispatchers.IO) {
                    val isCloudUpgrade = viewModel.isCloudUpgrade(it)
                    ULog.d("TwoInOneSimClient activateCloud isCloudUpgrade=${isCloudUpgrade}")
                    withContext(Dispatchers.Main){
                        if (isCloudUpgrade){
                            // Operation type 3 makes the failure dialog's retry path pass false as
                            // activateSim's fourth argument. Error code and sub code are null, and
                            // isServerError is false.
                            cloudMultipleFailure(3,queryOtaSimSalesVO.iccid,queryOtaSimSalesVO.relationId, null, null, false)
                        }else {
                            // Receives the scene, a start-button lambda and a lambda that wires
                            // the eSIM image, refresh view and save button.
                            SimActivateDialogManager.showCloudSimActivatingDialog(
                                activity, scenesType, {
                                    // 开始激活点击事件
                                    val bluetoothEnabled1 = BleHelper.isBluetoothEnabled()
                                    val isLocEnable1 = BleHelper.isLocServiceEnable()
                                    val permission1 = NewBtHelper.hasAllBlePermissions()
                                    // When everything is ready, activation runs with type 0.
                                    // Otherwise a permission request starts; after a full grant,
                                    // the activating dialog is shown with false and activation
                                    // runs with type 0.
                                    if (permission1 && bluetoothEnabled1 && isLocEnable1) {
                                        queryOtaSimSalesVO.iccid?.let { iccid ->
                                            queryOtaSimSalesVO.relationId?.let { relationId ->
                                                isClick = true
                                                viewModel.activateSim(iccid, relationId, 0)
                                            }
                                        }
                                    } else {
                                        activity.mPermissionHelper = PermissionHelper.initHelper(
                                            activity.supportFragmentManager
                                        ) { _, grant1 ->
                                            val bluetoothEnabled2 = BleHelper.isBluetoothEnabled()
                                            val isLocEnable2 = BleHelper.isLocServiceEnable()
                                            val permission2 = NewBtHelper.hasAllBlePermissions()
                                            if (permission2 && bluetoothEnabled2 && isLocEnable2 && grant1) {
                                                SimActivateDialogManager.showCloudSimActivatingDialog(
                                                    (activity), false
                                                )
                                                queryOtaSimSalesVO.iccid?.let { iccid ->
                                                    queryOtaSimSalesVO.relationId?.let { relationId ->
                                                        ULog.i(
                                                            (activity).TAG,
                                                            "TwoInOneSimClient cloud iccid=${viewModel.iccid} relationId=${relationId}"
                                                        )
                                                        isClick = true
                                                        viewModel.activateSim(iccid, relationId, 0)
                                                    }
                                                }
                                            }
                                        }
                                        activity.mPermissionHelper?.requestBleAndLocationPermissions(
                                            activity = activity,
                                            permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                                            contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                                        )
                                        // The dialog is closed right after the request starts,
                                        // without waiting for the user's answer.
                                        SimActivateDialogManager.dismissCloudSimActivatingDialog()
                                    }
                                }) { ivEsim, clRefresh, saveAlbum ->
                                saveAlbum.setOnClickListener {
                                    // Saves whatever drawable ivEsim currently holds, as a PNG;
                                    // the toast follows the save call.
                                    ImageUtils.save2Album(
                                        ImageUtils.drawable2Bitmap(ivEsim.drawable),
                                        Bitmap.CompressFormat.PNG
                                    )
                                    showToast(getString(R.string.ui_common_ota_sim_saved_album))
                                }
                                // When orderSN or relationId is null, no QR code is requested and
                                // the refresh view gets no click listener.
                                queryOtaSimSalesVO.orderSN?.let { orderSN ->
                                    queryOtaSimSalesVO.relationId?.let { relationId ->
                                        clRefresh.setOnClickListener {
                                            // 请求获取esim的资源和条码
                                            queryEsimResourceActivate(
                                                orderSN,
                                                relationId,
                                                true,
                                                ivEsim,
                                                clRefresh,
                                                saveAlbum
                                            )
                                        }
                                        // Requests the QR code once as soon as the dialog is
                                        // wired; the refresh listener above repeats the same
                                        // request.
                                        queryEsimResourceActivate(
                                            orderSN,
                                            relationId,
                                            true,
                                            ivEsim,
                                            clRefresh,
                                            saveAlbum
                                        )
                                    }
                                }
                            }
                            // Only scene 3 makes this extra request. Its callback is empty, so the
                            // result is not used here.
                            if (scenesType == 3) {
                                // 支持esim时请求esim资源
                                queryOtaSimSalesVO.orderSN?.let { orderSN ->
                                    queryOtaSimSalesVO.relationId?.let { relationId ->
                                        viewModel.queryEsimResourceActivate(
                                            orderSN, relationId, true
                                        ) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 云卡激活失败后的处理
    fun cloudMultipleFailure(operationType: Int?, iccid: String?, relationId: String?, errorCode: String?, subCode: String?, isServerError: Boolean) {
        // The first lambda retries with type 0, passing operationType != 3 (false when called from
        // activateCloud, true for null). The second lambda upgrades with type 1. Both use
        // viewModel.iccid; the iccid parameter only reaches the dialog. With a null relationId,
        // each path still shows its dialog and sets isClick but skips activateSim.
        SimActivateDialogManager.showFailureUpgradeNetworkAssuranceDialog(
            this, iccid, errorCode, subCode, isServerError, {
                // 稍后重试点击事件
                val isLocEnable = BleHelper.isLocServiceEnable()
                val isBleEnabled = BleHelper.isBluetoothEnabled()
                val permission = NewBtHelper.hasAllBlePermissions()
                if (isLocEnable && isBleEnabled && permission){
                    SimActivateDialogManager.showCloudSimActivatingDialog(this,false)
                    isClick = true
                    ULog.i(TAG,"TwoInOneSimClient cloud try iccid=${viewModel.iccid} relationId=${relationId}")
                    relationId?.let {
                        viewModel.activateSim(viewModel.iccid, it, 0, operationType != 3)
                    }
                }else{
                    // Same full check as above, plus grant, before repeating the retry steps.
                    mPermissionHelper = PermissionHelper.initHelper(supportFragmentManager) { _, grant1 ->
                        val isLocEnable1 = BleHelper.isLocServiceEnable()
                        val isBleEnabled1 = BleHelper.isBluetoothEnabled()
                        val permission1 = NewBtHelper.hasAllBlePermissions()
                        if (isLocEnable1 && isBleEnabled1 && permission1 && grant1){
                            SimActivateDialogManager.showCloudSimActivatingDialog(this,false)
                            isClick = true
                            ULog.i(TAG,"TwoInOneSimClient cloud try iccid=${viewModel.iccid} relationId=${relationId}")
                            relationId?.let {
                                viewModel.activateSim(viewModel.iccid, it, 0, operationType != 3)
                            }
                        }
                    }
                    mPermissionHelper?.requestBleAndLocationPermissions(
                        activity = this,
                        permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                        contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                    )
                }
            }) {
            // 升级网络点击事件
            val isLocEnable = BleHelper.isLocServiceEnable()
            val isBleEnabled = BleHelper.isBluetoothEnabled()
            val permission = NewBtHelper.hasAllBlePermissions()
            if (isLocEnable && isBleEnabled && permission){
                SimActivateDialogManager.showActivatingDialog(this)
                isClick = true
                ULog.i(TAG,"TwoInOneSimClient upgrade network iccid=${viewModel.iccid} relationId=${relationId}")
                relationId?.let {
                    viewModel.activateSim(viewModel.iccid, it, 1)
                }
            }else{
                // Same pattern for the upgrade button: activation proceeds only when every
                // condition holds and grant is true.
                mPermissionHelper = PermissionHelper.initHelper(supportFragmentManager) { _, grant1 ->
                    val isLocEnable1 = BleHelper.isLocServiceEnable()
                    val isBleEnabled1 = BleHelper.isBluetoothEnabled()
                    val permission1 = NewBtHelper.hasAllBlePermissions()
                    if (isLocEnable1 && isBleEnabled1 && permission1 && grant1){
                        SimActivateDialogManager.showActivatingDialog(this)
                        isClick = true
                        ULog.i(TAG,"TwoInOneSimClient upgrade network iccid=${viewModel.iccid} relationId=${relationId}")
                        relationId?.let {
                            viewModel.activateSim(viewModel.iccid, it, 1)
                        }
                    }
                }
                mPermissionHelper?.requestBleAndLocationPermissions(
                    activity = this,
                    permissionsMap = PermissionHelper.Companion.PermissionDetailType.permissionsSimExplainsMap,
                    contentResId = R.string.ui_common_ota_sim_ble_connect_to_esim
                )
            }
        }
    }

    /**
     * A non-empty qrCode is loaded into ivEsim with Glide, the refresh view is hidden and saving
     * is enabled in blue. A null result or empty qrCode shows the refresh view and greys out and
     * disables saving. Both callers shown pass isDSDA as true.
     */
    fun queryEsimResourceActivate(
        orderSN: String,
        relationId: String,
        isDSDA: Boolean,
        ivEsim: ImageView,
        clRefresh: View,
        saveAlbum: TextView
    ) {
        viewModel.queryEsimResourceActivate(
            orderSN, relationId, isDSDA
        ) {
            if( it!=null && !it.qrCode.isNullOrEmpty() ){
                Glide.with(this@OtaSimPacketListActivity).load(it.qrCode).into(ivEsim)
                clRefresh.visibility = View.GONE
                saveAlbum.setTextColor(ContextCompat.getColor(this@OtaSimPacketListActivity,R.color.color_60bbee))
                saveAlbum.isClickable = true
            }else{
                clRefresh.visibility = View.VISIBLE
                saveAlbum.setTextColor(ContextCompat.getColor(this@OtaSimPacketListActivity,R.color.color_black_25))
                saveAlbum.isClickable = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        myPacketObserver?.let {
            // Without this removal, the LiveData would keep calling an observer that references
            // the destroyed activity.
            viewModel.myPacketDataLiveData.removeObserver(it)
        }
    }

}
