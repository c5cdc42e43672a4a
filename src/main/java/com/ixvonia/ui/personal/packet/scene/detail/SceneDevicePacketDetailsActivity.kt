/*
 * Shows the expiry date and remaining days of one bought package and opens a flow migrate screen
 * for it. initArgs copies the intent extras into the view model and returns false when the
 * relation id is missing. initView sets the title and a tap handler that forwards the same ids to
 * the migrate screen, and initData fills the two time fields. When that screen returns RESULT_OK
 * for REQUEST_CODE_FLOW_MIGRATE, this activity opens the packet list screen with a refresh flag
 * and the imei.
 */
package com.ixvonia.ui.personal.packet.scene.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivitySceneDevicePacketDetailsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class SceneDevicePacketDetailsActivity : CommonActivity() {


    private val binding by lazy {
        UiPersonalActivitySceneDevicePacketDetailsBinding.inflate(layoutInflater)
    }
    private val viewModel: SceneDevicePacketDetailsViewModel by viewModels()

    /**
     * Backing value for the base class's skin getter and setter; it starts as true.
     */
    private var supportSkin = true
    override fun isSupportSkin(): Boolean = supportSkin
    override fun setSupportSkin(isSupportSkin: Boolean) { supportSkin = isSupportSkin }


    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): SceneDevicePacketDetailsViewModel {
        return viewModel
    }


    /**
     * @return true表示初始化从intent传过来的参数成功,false表示初始化从intent传过来的参数失败
     */
    override fun initArgs(intent: Intent): Boolean {
        // Missing string extras become null here; only the expiry time has a default, -1.
        viewModel.mRelationId = intent.getStringExtra("personal_relation_id")
        viewModel.imei = intent.getStringExtra("personal_goods_imei")
        viewModel.goodsCode = intent.getStringExtra("goods_code")
        viewModel.goodsType = intent.getStringExtra("goods_type")
        viewModel.goodsName = intent.getStringExtra("goods_name")
        viewModel.terminalType = intent.getStringExtra("terminalType")
        viewModel.buyTerminalType = intent.getStringExtra("buyTerminalType")
        viewModel.remainTime = intent.getStringExtra("goods_remain_time")
        viewModel.expiryTime = intent.getLongExtra("goods_expiry_time", -1L)
        if (viewModel.mRelationId.isNullOrEmpty()) {
            ULog.e("PacketDetailsActivity mRelationId is null or empty")
        } else {
            ULog.d("PacketDetailsActivity mRelationId = ${viewModel.mRelationId}")
        }
        // Only the relation id decides the result; every other copied extra may still be null.
        val initDataSucc = !viewModel.mRelationId.isNullOrEmpty()
        return initDataSucc
    }

    override fun initView(savedInstanceState: Bundle?, root: View?) {
        setHeadline(getString(R.string.ui_personal_packet_details))
        // Forwards imei, relation id, goods type and name, and both terminal types under the keys
        // they arrived with. goods_code, the remain time and the expiry time are not passed on.
        ClickUtils.applySingleDebouncing(binding.ctlFlowMigrate) {
            TheRouter.build(MyApplication.instance.routeManager.flowMigrateActivity)
                .withString("personal_goods_imei", viewModel.imei)
                .withString("personal_relation_id", viewModel.mRelationId)
                .withString("goods_type", viewModel.goodsType)
                .withString("goods_name", viewModel.goodsName)
                .withString("terminalType", viewModel.terminalType)
                .withString("buyTerminalType", viewModel.buyTerminalType)
                .navigation(this, REQUEST_CODE_FLOW_MIGRATE)
        }
    }

    override fun initData() {

        // Zero and negative values, including the -1 default from initArgs, show "--". A positive
        // value such as 1700000000000 is formatted as a date-time.
        if (viewModel.expiryTime > 0) {
            binding.tvExpiryTime.text =
                TimeUtils.millis2String(viewModel.expiryTime, TimeUtils.getDateTimeFormat())
        } else {
            binding.tvExpiryTime.text = "--"
        }

        // The remaining time stays a string and is inserted as the argument of the day-unit
        // resource, so it is shown as received.
        if (viewModel.remainTime.isNullOrEmpty()) {
            binding.tvRemainTime.text = "--"
        } else {
            binding.tvRemainTime.text = getString(
                R.string.ui_common_unit_day,
                viewModel.remainTime
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. This activity does not finish itself here, so
        // it stays under the packet list screen it opens.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_FLOW_MIGRATE -> {
                    TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                        .withBoolean("refresh", true)
                        .withString("imei", viewModel.imei)
                        .navigation()
                }
            }
        }

    }

    override fun doBusiness() {
    }


    companion object {
        /**
         * Request code given to the migrate navigation and matched in onActivityResult.
         */
        const val REQUEST_CODE_FLOW_MIGRATE = 999
    }
}
