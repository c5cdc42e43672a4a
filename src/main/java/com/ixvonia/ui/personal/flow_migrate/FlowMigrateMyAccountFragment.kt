/*
 * Lets the user move a plan, named by relationId and goodsType, from the device whose imei came in
 * the arguments to another of their devices. initArgs copies the arguments bundle written by
 * newInstance into fields. doBusiness observes the ViewModel's device list, marks each device as
 * selectable or not, and stores the ordered list, which the select row hands to
 * FlowMigrateSelectDeviceDialog. A pick from that dialog only sets selectedDevice; the
 * isRedeemFlag observer then keeps it and enables Save, or falls back to confirmedDevice. Save
 * asks for confirmation, calls migrateBetweenDevice, and the result observer shows a toast and, on
 * success, finishes the host activity.
 */
package com.ixvonia.ui.personal.flow_migrate

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalFragmentFlowMigrateMyAccountBinding
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.lanrotor.lansatra.R

class FlowMigrateMyAccountFragment : BaseFragment() {

    // 当前设备的imei
    private var imei: String? = null

    // 套餐在平台的id
    private var relationId: String? = null

    // 套餐商品类型
    private var goodsType: String? = null

    // 套餐名称
    private var goodsName: String? = null

    // 设备类型，用于筛选可转移的设备
    private var terminalType: String? = null

    // 可购买的设备类型，以逗号分隔
    private var buyTerminalType: String? = null

    // 设备列表
    private var deviceList: List<FlowMigrateDevice>? = null

    // 选中的设备
    private var selectedDevice: FlowMigrateDevice? = null

    // 上次确认的设备
    private var confirmedDevice: FlowMigrateDevice? = null

    /**
     * Inflated lazily on first use; bindingLayout hands its root to BaseFragment, so the listeners
     * and observers below work on the same views the screen shows.
     */
    private val binding: UiPersonalFragmentFlowMigrateMyAccountBinding by lazy {
        UiPersonalFragmentFlowMigrateMyAccountBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment; bindViewModel exposes it to BaseFragment, and the select dialog
     * gets the same instance as a BaseGetDeviceViewModel.
     */
    private val flowMigrateViewModel: FlowMigrateViewModel by viewModels()

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): FlowMigrateViewModel = flowMigrateViewModel

    /**
     * Reads from arguments, not the args parameter; the keys must match those in newInstance, and
     * a missing key leaves its field null.
     */
    override fun initArgs(args: Bundle?) {
        imei = arguments?.getString("personal_goods_imei")
        relationId = arguments?.getString("personal_relation_id")
        goodsType = arguments?.getString("goods_type")
        goodsName = arguments?.getString("goods_name")
        terminalType = arguments?.getString("terminalType")
        buyTerminalType = arguments?.getString("buyTerminalType")
        super.initArgs(args)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        binding.tvFlowName.text = goodsName ?: ""
        binding.llSelectDevice.setOnClickListener {
            // A blank label means nothing has been confirmed yet, so the dialog opens with no
            // preselection even if selectedDevice holds an unconfirmed pick.
            val selected =
                if (binding.tvSelectDevice.text.isNullOrEmpty()) null
                else selectedDevice
            val addedDevices = deviceList
            // deviceList stays null until the devices LiveData emits, so an early tap or an empty
            // account opens AddDeviceDialog instead.
            if (!addedDevices.isNullOrEmpty()) {
                FlowMigrateSelectDeviceDialog(
                    requireContext(),
                    imei,
                    selected,
                    addedDevices,
                    getViewModel() as BaseGetDeviceViewModel,
                    false
                ) {
                    // Only records the pick; the label and Save change when isRedeemFlag emits
                    // true.
                    selectedDevice = it
                }.show()
            } else {
                AddDeviceDialog(requireActivity()).show()
            }
        }
        binding.tvSave.setOnClickListener {
            // This local imei is the target device and shadows the field holding the current
            // device; with no selection the tap does nothing.
            val imei = selectedDevice?.imei ?: return@setOnClickListener
            // The content resource is filled with the plan name and then the visible device label,
            // and Html.fromHtml renders any markup it contains.
            TipDialog.builder(requireContext())
                .title(getString(R.string.ui_common_flow_migrate_dialog_title))
                .content(
                    Html.fromHtml(
                        String.format(
                            getString(R.string.ui_common_my_account_flow_migrate_dialog_content),
                            goodsName,
                            binding.tvSelectDevice.text.toString()
                        )
                    )
                )
                .selects(
                    BlackBtnBean(R.string.ui_common_cancel),
                    ThemeBtnBean(R.string.ui_common_ok)
                )
                .click { dialog, s ->
                    if (s == R.string.ui_common_ok) {
                        // The loading indicator stays up until the migrateBetweenDeviceResult
                        // observer dismisses it; the dialog closes for either button.
                        showLoading()
                        flowMigrateViewModel.migrateBetweenDevice(
                            imei,
                            relationId,
                            goodsType
                        )
                    }
                    dialog.dismiss()
                }
                .build().show()
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // Each emission rebuilds the whole list; if devices is null nothing is observed and
        // deviceList stays null.
        flowMigrateViewModel.devices?.observe(this) { list ->
            val devices = ArrayList<FlowMigrateDevice>()
            list.forEach {
                // Copies each entry into a fresh FlowMigrateDevice with transferFlag null; the
                // loop below always sets it.
                devices += FlowMigrateDevice(
                    it.imei,
                    it.nickname,
                    it.type,
                    it.displayType,
                    it.createTime,
                    it.terminalType,
                    null
                )
            }
            val adaptList = ArrayList<FlowMigrateDevice>()
            val unAdaptList = ArrayList<FlowMigrateDevice>()
            // "0" marks a selectable device and "1" one that is not. Branches are tried in order:
            // the current device, then buyTerminalType, then terminalType. For example, with
            // buyTerminalType "A,B", a device of type "B" gets "0", type "C" gets "1", and
            // terminalType is never checked.
            devices.forEach {
                when {
                    // 当前设备不可选，排在最后
                    it.imei == imei -> {
                        it.transferFlag = "1"
                        unAdaptList += it
                    }
                    // 设置了可购买的设备类型时，按该类型筛选
                    !TextUtils.isEmpty(buyTerminalType) -> {
                        // Matches the device's type field against each comma-separated token
                        // exactly, spaces included; the terminalType branch below compares the
                        // terminalType field instead.
                        if (it.type in buyTerminalType?.split(",").orEmpty()) {
                            it.transferFlag = "0"
                            adaptList += it
                        } else {
                            it.transferFlag = "1"
                            unAdaptList += it
                        }
                    }
                    // 传递过来的设备参数为‘全部’或空，直接都可选
                    terminalType.isNullOrEmpty() || terminalType == "ALL" -> {
                        it.transferFlag = "0"
                        adaptList += it
                    }
                    else -> {
                        if (it.terminalType == terminalType) {
                            it.transferFlag = "0"
                            adaptList += it
                        } else {
                            it.transferFlag = "1"
                            unAdaptList += it
                        }
                    }
                }
            }
            // Selectable devices come first, each group in the order the service returned them;
            // this combined list is what the dialog shows.
            adaptList.addAll(unAdaptList)
            deviceList = adaptList
        }

        // 获取当前设备
        if (imei.isNullOrEmpty() || imei == "default") {
            // A null, empty or "default" imei hides the owned-device row and skips the lookup.
            binding.llDeviceOwned.visibility = View.GONE
        } else {
            // The label prefers the nickname, then displayType, then empty text.
            flowMigrateViewModel.getDevicesByImei(imei!!)
                ?.observe(this) {
                    binding.tvDeviceName.text = it?.nickname ?: it?.displayType ?: ""
                }
        }

        // True confirms the pick, enables Save and refreshes the label; false drops an unconfirmed
        // pick and goes back to the device last confirmed, leaving Save and the label unchanged.
        flowMigrateViewModel.isRedeemFlag()
            .observe(this) {
                if (it) {
                    confirmedDevice = selectedDevice
                    binding.tvSave.isEnabled = true
                    binding.tvSelectDevice.text =
                        selectedDevice?.nickName ?: selectedDevice?.displayType ?: ""
                } else {
                    selectedDevice = confirmedDevice
                }
            }

        // The result is untyped and the branches are tried in order; any other type shows no
        // toast, though loading is already dismissed.
        flowMigrateViewModel.migrateBetweenDeviceResult.observe(this) {
            dismissLoading()
            when {
                it is ResponseThrowable -> {
                    // A ServiceException cause shows its message. Other causes show a generic failure.
                    if (it.cause is ServiceException) {
                        (it.cause as ServiceException).resultDesc?.showToast()
                    } else {
                        showToast(R.string.ui_common_set_failed)
                    }
                }
                it is BaseResponse<*> -> {
                    // Only this exact resultCode counts as success; any other code shows the
                    // generic failure toast.
                    if (it.resultCode == "00000000") {
                        // setResult and finish run in the toast's callback, after the success
                        // message, and RESULT_OK tells the caller the migration went through.
                        showToast(R.string.ui_common_flow_migrate_success) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                    } else {
                        showToast(R.string.ui_common_set_failed)
                    }
                }
                it == null -> {
                    showToast(R.string.ui_common_set_failed)
                }
            }
        }
    }

    companion object {
        /**
         * Writes the same keys initArgs reads; null parameters are stored as null values, which
         * read back as null.
         */
        fun newInstance(
            imei: String?,
            relationId: String?,
            goodsType: String?,
            goodsName: String?,
            terminalType: String?,
            buyTerminalType: String?
        ): FlowMigrateMyAccountFragment {
            return FlowMigrateMyAccountFragment().apply {
                arguments = bundleOf(
                    "personal_goods_imei" to imei,
                    "personal_relation_id" to relationId,
                    "goods_type" to goodsType,
                    "goods_name" to goodsName,
                    "terminalType" to terminalType,
                    "buyTerminalType" to buyTerminalType
                )
            }
        }
    }
}
