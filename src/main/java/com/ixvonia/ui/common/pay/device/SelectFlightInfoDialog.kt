/*
 * A full-width dialog anchored at the bottom of the screen walks the user through three steps. The
 * first step picks a flight company on a wheel, the second picks a model from the list keyed by
 * that company's fullType, and the third confirms the choice, with an optional flight number,
 * behind an agreement checkbox. The field index holds the current step and tvNext moves it
 * forward. showSelectInfo reuses one wheel for steps 0 and 1, and showFlightInfo switches to the
 * confirmation panel. The stored wheel positions let the edit button return to step 0 with the
 * earlier choices restored, and click receives all three selections once, just before the dialog
 * dismisses.
 */
package com.ixvonia.ui.common.pay.device

import android.app.Activity
import android.app.Dialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.CommDialogSelectFlightInfoBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.pay.adapter.FlightInfoBean
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

class SelectFlightInfoDialog(
        val mContext: Activity,
        val flightInfoList: List<FlightInfoBean>? = null,
        val flightModelList: Map<String, List<FlightInfoBean>>? = null,
        click: (selectedFlightInfo: FlightInfoBean?, selectedFlightModel: FlightInfoBean?, selectedFlightNumber: FlightInfoBean?) -> Unit,
) : Dialog(mContext, R.style.dialog_default) {
    private val binding by lazy {
        CommDialogSelectFlightInfoBinding.inflate(layoutInflater)
    }
    /**
     * These are wheel positions kept across steps, and showSelectInfo restores them each time it
     * reopens the wheel.
     */
    var currentFlightInfoPosition: Int = 0
    var currentFlightModelPosition: Int = 0

    /**
     * index is the current step: 0 for the company wheel, 1 for the model wheel and 2 for the
     * confirmation panel. Only tvNext raises it, and ivEditInfo sets it back to 0.
     */
    var index: Int = 0
    var selectedFlightInfo: FlightInfoBean? = null
    var selectedFlightModel: FlightInfoBean? = null
    var selectedFlightNumber: FlightInfoBean? = null
    /**
     * This holds the time of the last accepted tap on the agreement link, which the span's onClick
     * compares against its 1000 ms window.
     */
    var lastClickTime: Long = 0L

    init {
        setContentView(binding.root)
        val width = ScreenUtils.getScreenWidth()
        window?.attributes?.width = width
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(true)

        showSelectInfo()

        // The debounce interval here is 0. At step 0 a tap moves to step 1 and at step 1 it moves
        // to step 2, each time redrawing the panel. At step 2 the tap delivers the result instead.
        ClickUtils.applySingleDebouncing(binding.tvNext, 0L) {
            if (index == 0) {
                index += 1
                showSelectInfo()
            } else if (index == 1) {
                index += 1
                showFlightInfo()
            }else{
                // An empty field gives null; otherwise the text becomes a FlightInfoBean with only
                // its last constructor argument set.
                selectedFlightNumber = binding.xetFlightNumber.text.toString().let {
                    if (it.isEmpty()) {
                        null
                    } else {
                        FlightInfoBean(null, null, null, null, null, null, it)
                    }
                }
                click(selectedFlightInfo, selectedFlightModel, selectedFlightNumber)
                dismiss()
            }
        }

        // Returning to step 0 keeps both stored positions, so the wheel reopens on the previous
        // company and, later, the previous model.
        ClickUtils.applySingleDebouncing(binding.ivEditInfo) {
            index = 0
            showSelectInfo()
        }
    }

    private fun showSelectInfo() {
        binding.tvNext.isEnabled = true
        binding.llSelectInfoContainer.isVisible = true
        binding.llFlightInfoContainer.isVisible = false


        // At index 1 the list comes from flightModelList under the chosen company's fullType. If
        // no key matches, the wheel receives null.
        binding.wpFlightInfo.setData(
                when(index){
                    0 -> flightInfoList
                    else -> flightModelList?.get(selectedFlightInfo?.fullType)
                }
        )

        binding.tvTip.text =
                mContext.getString(if (index == 0) com.ixvonia.ui.common.R.string.ui_common_select_flight_company_tip else com.ixvonia.ui.common.R.string.ui_common_select_flight_model_tip)
        binding.tvNext.text = mContext.getString(R.string.ui_login_next)

        // The selected bean is taken from the stored position here rather than from a wheel event,
        // so tapping next without scrolling still records a choice. For example, on first show
        // company 0 is taken.
        binding.wpFlightInfo.apply {
            when (index) {
                0 -> {
                    setSelectedItemPosition(currentFlightInfoPosition)
                    selectedFlightInfo = flightInfoList?.get(currentFlightInfoPosition)
                }
                1 -> {
                    setSelectedItemPosition(currentFlightModelPosition)
                    selectedFlightInfo?.let {
                        selectedFlightModel = flightModelList?.get(it.fullType)?.get(currentFlightModelPosition)
                    }
                }
            }
        }
        // The listener is reassigned on every call and reads index when the event arrives, so the
        // same wheel writes the company at step 0 and the model at step 1.
        binding.wpFlightInfo.setOnItemSelectedListener { _, data, position ->
            when (index) {
                0 -> {
                    // When a different company is picked, for example moving from position 2 to 3,
                    // the model position resets to 0. This stops an index from the old model list
                    // being applied to the new one.
                    if (position != currentFlightInfoPosition) currentFlightModelPosition = 0
                    currentFlightInfoPosition = position
                    selectedFlightInfo = data as FlightInfoBean
                }
                1 -> {
                    currentFlightModelPosition = position
                    selectedFlightModel = data as FlightInfoBean
                }
            }
            ULog.d("选择的是：${data.toString()}, index = $index, position = $position")
        }
    }

    private fun showFlightInfo() {
        binding.llSelectInfoContainer.isVisible = false
        binding.llFlightInfoContainer.isVisible = true

        binding.tvNext.text = mContext.getString(R.string.comm_confirm)
        // Company and model are joined by a slash using their toString values, and a missing one
        // shows as the text null.
        binding.tvFlightInfo.text = "${selectedFlightInfo?.toString()}/${selectedFlightModel?.toString()}"

        // Confirm is enabled only while the agreement box is checked. The listener below keeps the
        // button's state and colour matched to the box.
        binding.tvNext.isEnabled = binding.cbAgreement.isChecked
        updateConfirmTextColor()
        binding.cbAgreement.buttonDrawable = SkinManager.getInstance().getDrawable(R.drawable.ui_pay_checkbox)
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            binding.tvNext.isEnabled = isChecked
            updateConfirmTextColor()
        }
        SpanUtils.with(binding.tvAllRead)
                .append(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_flight_network_articles_of_agreement))
                .append(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_flight_network_use_notes))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 防快速点击
                        val nowTime = System.currentTimeMillis()
                        // Taps within 1000 ms of the last accepted tap are ignored, so taps at 0
                        // ms and 600 ms open the page only once.
                        if (nowTime - lastClickTime < 1000) {
                            return
                        }
                        lastClickTime = nowTime
                        // This opens the activity given by the route manager's privacy agreement
                        // route, passing pageType 7.
                        TheRouter.build(MyApplication.getInstance().routeManager.getPrivacyAgreementActivity())
                                .withInt("pageType", 7)
                                .navigation()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The link text is drawn in the skin's colorAccentDark instead of the
                        // default link colour.
                        ds.color = SkinManager.getInstance().getColor(R.color.colorAccentDark)
                        ds.isUnderlineText = false//是否加下划线
                    }
                }).create()
    }

    /**
     * 更新确认按钮文字颜色
     */
    private fun updateConfirmTextColor() {
        // In skin mode 2 the text is color_111111 when the button is enabled and color_white_50
        // when it is disabled. Every other mode uses color_white whatever the state.
        if (SkinUtil.getSkinMode() == 2) {
            val textColor = if (binding.tvNext.isEnabled) {
                ColorUtils.getColor(com.ixvonia.ui.common.R.color.color_111111)
            } else {
                ColorUtils.getColor(com.ixvonia.ui.common.R.color.color_white_50)
            }
            binding.tvNext.setTextColor(textColor)
        } else {
            binding.tvNext.setTextColor(ColorUtils.getColor(R.color.color_white))
        }
    }
}
