/*
 * Lets the user move the item identified by relationId to another account, found by email or by
 * country code plus phone number. initData checks whether migration is supported and loads a
 * default dialling code. The confirm button works in two phases set by checkAccount. The first
 * press queries the account's devices, and the query observer locks the input and fills
 * deviceList. The next press, or an empty device list, opens the confirmation dialog, whose OK
 * calls flowMigrate with targetCustomerId and targetImei. The clear button resets every piece of
 * this shared state back to the first phase.
 */
package com.ixvonia.ui.personal.flow_migrate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalFragmentFlowMigrateOtherAccountBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.client.bss.entity.response.DevicesOnMainAccountEntity
import com.ixvonia.sdk.client.bss.entity.response.FlowMigrateSupportEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ImeiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowMigrateOtherAccountFragment : BaseFragment() {

    companion object {
        /**
         * Request code passed to TheRouter navigation for the country picker, and matched again in
         * onActivityResult.
         */
        const val SELECT_COUNTRY_CODE = 1000

        /**
         * The five bundle keys written here must match the keys initArgs reads back; null values
         * are stored as given.
         */
        fun newInstance(imei: String?, relationId: String?,
                        goodsType: String?, goodsName: String?, terminalType: String?): FlowMigrateOtherAccountFragment {
            val args = Bundle()
            val fragment = FlowMigrateOtherAccountFragment()
            args.putString("personal_goods_imei", imei)
            args.putString("personal_relation_id", relationId)
            args.putString("goods_type", goodsType)
            args.putString("goods_name", goodsName)
            args.putString("terminalType", terminalType)
            fragment.arguments = args
            return fragment
        }
    }

    private var imei: String? = null
    private var relationId: String? = null
    private var goodsName: String? = null
    private var goodsType: String? = null
    private var terminalType: String? = null
    /**
     * IMEI sent with the migration; it is null until the single-device auto-pick or the
     * isRedeemFlag observer sets it, and the clear button resets it.
     */
    private var targetImei: String? = null
    /**
     * Assigned only by a successful device query, in the same step that sets checkAccount to true,
     * so the dialog path that reads it runs after the assignment.
     */
    private lateinit var targetCustomerId: String
    private val flowMigrateViewModel by viewModels<FlowMigrateViewModel>()
    /**
     * The same list instance is handed to the picker dialog; each successful query clears and
     * refills it, leaving out BLESIM devices.
     */
    private var deviceList: MutableList<FlowMigrateDevice> = mutableListOf()
    /**
     * False means the next confirm press queries the account; true means it opens the migration
     * dialog.
     */
    private var checkAccount: Boolean = false
    /**
     * Dialling code put before the typed number in phone mode; it is stored without the plus sign
     * shown in the label.
     */
    var selectCountryCode: String? = null
    /**
     * Inflated once on first access, so every call to bindingLayout returns the same root view.
     */
    private val binding: UiPersonalFragmentFlowMigrateOtherAccountBinding by lazy {
        UiPersonalFragmentFlowMigrateOtherAccountBinding.inflate(layoutInflater)
    }
    private var selectedDevice: FlowMigrateDevice? = null
    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return flowMigrateViewModel
    }

    /**
     * Reads from the fragment's own arguments rather than the args parameter, using the keys
     * written by newInstance.
     */
    override fun initArgs(args: Bundle?) {
        imei = this.arguments?.getString("personal_goods_imei")
        relationId = this.arguments?.getString("personal_relation_id")
        goodsType = this.arguments?.getString("goods_type")
        goodsName = this.arguments?.getString("goods_name")
        terminalType = this.arguments?.getString("terminalType")
        super.initArgs(args)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        binding.tvFlowName.text = goodsName ?: ""
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Confirm is enabled only while the field holds text, and the clear icon is shown
                // under the same condition.
                binding.tvConfirm.isEnabled = !s?.toString().isNullOrEmpty()
                binding.ivClear.visibility = if (s?.toString().isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.llSelectDevice.setOnClickListener {
            FlowMigrateSelectDeviceDialog(
                requireContext(),
                imei,
                selectedDevice.takeIf { !binding.tvSelectDevice.text.isNullOrEmpty() },
                deviceList,
                getViewModel<BaseGetDeviceViewModel>(),
                true
            ) {
                // The picker sets only selectedDevice. targetImei, the label and masked IMEI are
                // filled in by the isRedeemFlag observer once the pick is confirmed.
                selectedDevice = it
            }.show()
        }

        // Returns the screen to the first phase: unlocks input, hides the device rows and drops
        // any picked device and IMEI.
        binding.ivClear.setOnClickListener {
            checkAccount = false
            binding.etAccount.text.clear()
            binding.etAccount.isEnabled = true
            binding.tvSwitchInputAccountType.visibility = View.VISIBLE
            binding.llSelectDevice.visibility = View.GONE
            binding.tvSelectDevice.text = ""
            binding.llImei.visibility = View.GONE
            binding.tvImei.text = ""
            selectedDevice = null
            targetImei = null
            binding.tvConfirm.isEnabled = false
            // Restores the first-phase label that the successful query replaced.
            binding.tvConfirm.text = getString(R.string.ui_common_cys_bt_next)
        }
        binding.tvSwitchInputAccountType.setOnClickListener {
            binding.etAccount.text.clear()
            // The branch is picked by the mode before the toggle, so each press switches to the
            // other input mode.
            if (inputMailAccount) {
                // 当前邮箱输入，切换为输入手机号
                binding.tvSwitchInputAccountType.text = getString(R.string.ui_common_flow_migrate_mail_account)
                binding.etAccount.hint = getString(R.string.ui_common_flow_migrate_please_input_phone)
                binding.llSelectCountryCode.visibility = View.VISIBLE
            } else {
                // 当前手机输入，切换为输入邮箱
                binding.tvSwitchInputAccountType.text = getString(R.string.ui_common_flow_migrate_phone_account)
                binding.etAccount.hint = getString(R.string.ui_common_flow_migrate_please_input_mail)
                binding.llSelectCountryCode.visibility = View.GONE
            }
            // Toggled after the UI update so that the branch above matches the mode being left.
            inputMailAccount = !inputMailAccount
        }

        // Debounced so that fast repeated taps open only one country picker.
        ClickUtils.applySingleDebouncing(binding.llSelectCountryCode) {
            TheRouter.build(MyApplication.instance.routeManager.countryCodeActivity)
                .withInt("selectCountryBusinessType", 0)
                .navigation(context, SELECT_COUNTRY_CODE)
        }
        ClickUtils.applySingleDebouncing(binding.tvConfirm) {
            showMigrateDialog()
        }
    }

    /**
     * Builds the account key for both phases. Email is used as typed; a phone number is prefixed
     * with the bare code, so code 86 and 13800000000 give 8613800000000.
     */
    private fun showMigrateDialog() {
        val account = if (inputMailAccount) {
            binding.etAccount.text.toString()
        } else {
            "$selectCountryCode${binding.etAccount.text}"
        }
        // In the first phase this only starts the query. The query observer calls this method
        // again when the account has no eligible devices.
        if (!checkAccount) {
            // 查询该账户下的设备
            flowMigrateViewModel.queryDevicesOnAccount(relationId, account)
            return
        } else {
            val title = getString(R.string.ui_common_flow_migrate_dialog_title)
            // The formatted text with goodsName and account is parsed as HTML, so markup in the
            // string resource is rendered.
            val content = String.format(
                getString(R.string.ui_common_flow_migrate_dialog_content), goodsName, account)
            TipDialog.builder(requireContext())
                .title(title)
                .content(Html.fromHtml(content))
                .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_ok))
                .click { dialog, which ->
                    if (which == R.string.ui_common_ok) {
                        showLoading()
                        flowMigrateViewModel.flowMigrate(relationId, targetCustomerId, targetImei)
                    }
                    dialog.dismiss()
                }
                .build()
                .show()
        }
    }

    /**
     * 是否在输入邮箱
     */
    private var inputMailAccount = true

    /**
     * The loading shown here is dismissed by the checkAccountSupportMigrateResult observer. The
     * country lookup runs on the IO dispatcher and the label is updated on Main.
     */
    override fun initData() {
        showLoading()
        flowMigrateViewModel.checkAccountSupportMigrate(relationId)
        lifecycleScope.launch(Dispatchers.IO) {
            // The registered country is looked up by ISO code. telPrex is null when there is no
            // registered country or no matching entry.
            val telPrex = flowMigrateViewModel.getRegisterCountry()?.let {
                CountryRepository().countryByIso(it)
            }?.telprex
            withContext(Dispatchers.Main) {
                // 默认使用注册国家的区号
                if (!telPrex.isNullOrEmpty()) {
                    selectCountryCode = telPrex
                    binding.tvCountryCode.text = "+ $telPrex"
                }
            }
        }
    }

    /**
     * Registers four observers with the fragment as lifecycle owner; each one handles the result
     * of one view-model call.
     */
    override fun doBusiness() {
        flowMigrateViewModel.checkAccountSupportMigrateResult.observe(this) {
            dismissLoading()
            when (it) {
                is ResponseThrowable -> {
                    val cause = it.cause
                    if (cause is ServiceException) {
                        cause.resultDesc?.let { showToast(it) }
                    }
                }
                is BaseResponse<*> -> {
                    // Success needs code 00000000 and a data payload that is null or of the
                    // expected type. The support layout replaces the no-support one only when
                    // transferFlag is 0; otherwise the layout is left unchanged.
                    if (it.resultCode == "00000000" && (it.data == null || it.data is FlowMigrateSupportEntity)) {
                        // The cast cannot fail here, because the check above allows only null or
                        // this type.
                        val data = it.data as FlowMigrateSupportEntity?
                        if (data?.transferFlag == "0") {
                            binding.llSupport.visibility = View.VISIBLE
                            binding.llNoSupport.visibility = View.GONE
                        }
                    }
                }
            }
        }
        flowMigrateViewModel.queryDevicesOnMainAccountResult.observe(this) {
            when (it) {
                is ResponseThrowable -> {
                    val err = it.cause
                    if (err is ServiceException) {
                        showToast(err.resultDesc)
                    }
                }
                is BaseResponse<*> -> {
                    // A missing customerId means the account is invalid. The screen then stays in
                    // the first phase so the user can edit and query again.
                    if (it.resultCode == "00000000" && (it.data == null || it.data is DevicesOnMainAccountEntity)) {
                        val data = it.data as DevicesOnMainAccountEntity?
                        if (data?.customerId == null) {
                            // 账户无效
                            showToast(R.string.ui_common_flow_migrate_invalid_account)
                            return@observe
                        }
                        // The !! cannot throw, because the null case returned just above.
                        targetCustomerId = data.customerId!!
                        binding.etAccount.isEnabled = false
                        binding.tvConfirm.text = getString(R.string.ui_common_flow_migrate_action)
                        binding.tvSwitchInputAccountType.visibility = View.GONE
                        checkAccount = true
                        deviceList.clear()
                        // Devices of type BLESIM are left out of the list and so cannot be picked.
                        data.imeiList?.forEach { imei ->
                            if (imei.type != "BLESIM") {
                                deviceList.add(
                                    FlowMigrateDevice(imei.imei, imei.nickName,
                                    imei.type, imei.displayType, imei.createTime, imei.terminalType, imei.transferFlag)
                                )
                            }
                        }
                        // With no eligible devices the dialog opens at once, and targetImei keeps
                        // whatever value it already had, null after a clear.
                        if (deviceList.isEmpty()){
                            binding.llSelectDevice.visibility = View.GONE
                            showMigrateDialog()
                        }else {
                            binding.llSelectDevice.visibility = View.VISIBLE
                            // A device is picked automatically only when it is the only one and
                            // its transferFlag is 0; in every other case the user picks from the
                            // dialog.
                            if (deviceList.size == 1 && deviceList[0].transferFlag == "0") {
                                val device = deviceList[0]
                                binding.tvSelectDevice.text = device.nickName ?: device.displayType ?: ""
                                val imei = device.imei
                                if (!TextUtils.isEmpty(imei)) {
                                    binding.llImei.visibility = View.VISIBLE
                                    binding.tvImei.text = ImeiUtil.hideImei(imei)
                                    // Stores a copy of the device so that a later opening of the
                                    // picker sees it as preselected.
                                    selectedDevice = FlowMigrateDevice(imei, device.nickName,
                                        device.type, device.displayType, device.createTime, device.terminalType, device.transferFlag)
                                    targetImei = imei
                                }
                            }
                        }
                    }
                }
                // A null emission is treated as a failed account check and only shows a toast.
                null -> {
                    // 账户校验失败
                    showToast(R.string.ui_common_flow_migrate_check_account_fail)
                }
            }
        }
        // On code 00000000 the success toast's callback sets RESULT_OK and finishes the host
        // activity; any other outcome shows an error toast.
        flowMigrateViewModel.flowMigrateResult.observe(this) {
            dismissLoading()
            when (it) {
                is ResponseThrowable -> {
                    val cause = it.cause
                    if (cause is ServiceException) {
                        // A service error shows its own description, and no toast appears if that
                        // description is null.
                        cause.resultDesc?.let { showToast(it) }
                    } else {
                        showToast(R.string.ui_common_set_failed)
                    }
                }
                is BaseResponse<*> -> {
                    if (it.resultCode == "00000000") {
                        showToast(R.string.ui_common_flow_migrate_success) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                    } else {
                        showToast(R.string.ui_common_set_failed)
                    }
                }
            }
        }
        // Applies the picked device once the flag turns true. targetImei is set even when the IMEI
        // is empty, but the masked IMEI row is shown only for a non-empty value.
        flowMigrateViewModel.isRedeemFlag.observe(this) {
            if (it == true) {
                binding.tvSelectDevice.text = selectedDevice?.nickName ?: selectedDevice?.displayType ?: ""
                val imei = selectedDevice?.imei
                targetImei = imei
                if (!TextUtils.isEmpty(imei)) {
                    binding.llImei.visibility = View.VISIBLE
                    binding.tvImei.text = ImeiUtil.hideImei(imei)
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK with the country-picker request code. The stored code is replaced
     * even by a null or empty extra, while the label changes only for a non-empty code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_COUNTRY_CODE) {
                selectCountryCode = data?.getStringExtra("countryCode")
                ULog.d("select country code:$selectCountryCode")
                if (!selectCountryCode.isNullOrEmpty()) {
                    binding.tvCountryCode.text = "+ $selectCountryCode"
                }
            }
        }
    }

}
