/*
 * Builds a full-width dialog at the bottom of the screen that lists the coverage names and has a
 * letter sidebar for jumping through the list. The constructor does all the setup: it sizes the
 * window, connects a CoverageAdapter to the sidebar listener, applies the optional cancel flags
 * and dismiss callback, and sets the buy button's state. The buy and close buttons only report
 * which one was tapped through the click callback.
 */
package com.ixvonia.ui.main.good_list.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvonia.connect.databinding.DialogEsimGoodsCoverageBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.main.good_list.bean.Mcc
import com.lanrotor.lansatra.R

class CoverageGoodsDialog(
    context: Context,
    coverageList: List<Mcc>,
    click: (CoverageGoodsDialog.(Boolean)->Unit)? = null,
    canceledOnTouchOutside: Boolean? = null,
    cancelable: Boolean? = null,
    submitEnabled: Boolean = false,
    dismiss: (()->Unit)? = null,
) : Dialog(context, R.style.dialog_default) {

    /**
     * Inflated on first use in init, then reused by all the later view setup.
     */
    private val binding by lazy { DialogEsimGoodsCoverageBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root);
        // Width is the full screen width and height is two thirds of the screen height. For
        // example, a 1800-pixel-tall screen gives a 1200-pixel dialog.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1.0f).toInt()
        window?.attributes?.height = (ScreenUtils.getScreenHeight() * 2 / 3.0f).toInt()
        window?.setGravity(Gravity.BOTTOM)

        binding.rvCoverage.layoutManager = LinearLayoutManager(this.context)

        val coverageNameAdapter = CoverageAdapter(this.context, coverageList)
        binding.rvCoverage.adapter = coverageNameAdapter

        // Each letter tap scrolls the list so that the target row sits at the top, with offset 0.
        binding.sbLetter.setOnLetterChangedListener({ index, letter->
            ULog.d("letter changed index = $index, char = $letter")
            binding.rvCoverage.adapter?.let {
                var position:Int
                // "#" jumps to the last item
                if (letter == "#") {
                    // "#" is not looked up in the adapter. It always scrolls to the last row.
                    position = it.itemCount -1
                    val layoutManager = binding.rvCoverage.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(position, 0)
                } else {
                    // The cast holds because the adapter set above is always a CoverageAdapter.
                    // The lookup result is cached inside the adapter.
                    position = (it as CoverageAdapter).getRealSectionForPosition(letter)
                    ULog.d("letter changed position = $position, char = $letter")
                    // -1 means no name starts with this letter, so the list stays where it is.
                    if (position != -1) {
                        val layoutManager = binding.rvCoverage.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        })

        // A null flag keeps the Dialog default and does not set a value.
        if (canceledOnTouchOutside != null) {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        if (cancelable != null) {
            setCancelable(cancelable)
        }
        if (dismiss != null) {
            setOnDismissListener {
                dismiss()
            }
        }

        // When submitting is disabled, the button is greyed out and asks the user to choose a
        // package. When it is enabled, the button is white and offers to buy.
        if (submitEnabled) {
            binding.tvBuy.isEnabled = true
            binding.tvBuy.setTextColor(ColorUtils.getColor(R.color.color_white))
            binding.tvBuy.text = StringUtils.getString(R.string.ui_common_buy_now)
        } else {
            binding.tvBuy.isEnabled = false
            binding.tvBuy.setTextColor(ColorUtils.getColor(R.color.color_black_25))
            binding.tvBuy.text = StringUtils.getString(R.string.ui_main_choose_a_package)
        }
        // The callback runs with this dialog as its receiver: true for buy, false for close.
        // Neither listener dismisses the dialog itself, so the callback has to do it.
        if (click != null) {
            binding.tvBuy.setOnClickListener { click.invoke(this, true)}
            binding.flClose.setOnClickListener { click.invoke(this, false)}
        }

    }

}
