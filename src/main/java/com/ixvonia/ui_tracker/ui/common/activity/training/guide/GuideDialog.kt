/*
 * Builds and shows a non-cancelable guide dialog whose ViewPager holds three pages inflated from
 * one item layout, each filled with its own image, title and description. A row of dots is built
 * from the adapter count and recolored on each page selection, so the highlighted dot follows the
 * visible page. Only the third page's button bumps the stored open counter and dismisses the
 * dialog, and that counter key is the one the list screen reads to decide whether to show the
 * guide.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.guide

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.DialogTrainingGuideBinding
import com.ixvonia.ui_tracker.util.RTLUtil

object GuideDialog {
    fun showDialog(context: FragmentActivity) {
        val builder = AlertDialog.Builder(context)
        // Back presses and outside taps do not close the dialog, so the third page's button is how
        // it gets dismissed. It is kept in a variable because that button's listener captures it.
        var guideDialog = builder.setCancelable(false).create()

        val binding =
            DialogTrainingGuideBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.dialog_training_guide, null),
            )
        guideDialog.setView(binding.root)
        // The transparent window background lets only the layout's own drawing show, and
        // attributes is assigned back so the centered gravity reaches the window.
        guideDialog.window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = params
        }

        val pages = listOf(
            LayoutInflater.from(context).inflate(R.layout.dialog_training_guide_item, null)
                .apply {
                    val ivContent: ImageView = findViewById(R.id.iv_training_guide)
                    ivContent.setImageResource(R.drawable.ui_track_training_guide_dialog_1)

                    val tvTitle: TextView = findViewById(R.id.tv_training_guide_title)
                    tvTitle.text = context.getString(
                        R.string.tracker_training_guide_title_one,
                    )
                    val tvTitleSub: TextView = findViewById(R.id.tv_training_guide_desc)
                    tvTitleSub.text = context.getString(
                        R.string.tracker_training_guide_title_one_sub,
                    )
                },
            LayoutInflater.from(context).inflate(R.layout.dialog_training_guide_item, null)
                .apply {
                    val ivContent: ImageView = findViewById(R.id.iv_training_guide)
                    ivContent.setImageResource(R.drawable.ui_track_training_guide_dialog_2)
                    val tvTitle: TextView = findViewById(R.id.tv_training_guide_title)
                    tvTitle.text = context.getString(
                        R.string.tracker_training_guide_title_two,
                    )
                    val tvTitleSub: TextView = findViewById(R.id.tv_training_guide_desc)
                    tvTitleSub.text = context.getString(
                        R.string.tracker_training_guide_title_two_sub,
                    )
                },
            LayoutInflater.from(context).inflate(R.layout.dialog_training_guide_item, null)
                .apply {
                    val ivContent: ImageView = findViewById(R.id.iv_training_guide)
                    ivContent.setImageResource(R.drawable.ui_track_training_guide_dialog_3)
                    val tvTitle: TextView = findViewById(R.id.tv_training_guide_title)
                    tvTitle.text = context.getString(
                        R.string.tracker_training_guide_title_three,
                    )
                    val tvTitleSub: TextView = findViewById(R.id.tv_training_guide_desc)
                    tvTitleSub.text = context.getString(
                        R.string.tracker_training_guide_title_three_sub,
                    )
                    // This last page is the only one that makes its button visible and gives it a
                    // listener.
                    val btnNext: Button = findViewById(R.id.btn_training_guide_next)
                    btnNext.visibility = View.VISIBLE
                    btnNext.setOnClickListener {
                        // Reads the stored count (0 when absent) and writes count + 1. For
                        // example, a user who has finished the guide twice has 2 stored and sees
                        // it once more, because the list screen shows it while the count is below
                        // 3.
                        val cacheCount = KVUtils.getInstance().getInt("PET_TRAINING_GUIDE_OPEN_TIMES", 0)
                        KVUtils.getInstance().put("PET_TRAINING_GUIDE_OPEN_TIMES", cacheCount + 1)
                        guideDialog.dismiss()
                    }
                },
        )

        binding.viewPager.adapter = CustomViewPagerAdapter(pages)
        createIndicators(binding.indicatorLayout, binding.viewPager.adapter?.count ?: 0, context)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Only selection changes recolor the dots, and the starting page is already marked by
            // createIndicators.
            override fun onPageSelected(position: Int) {
                updateIndicators(binding.indicatorLayout, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Advances one page unless already on the last. With 3 pages at index 2, the check 2 < 2
        // fails and nothing happens, so this button never closes the dialog.
        binding.btnNext.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            if (currentItem < (binding.viewPager.adapter?.count ?: 0) - 1) {
                binding.viewPager.currentItem = currentItem + 1
            }
        }

        guideDialog?.show()
    }

    /**
     * Clears the layout so repeated calls do not stack dots. It then adds one ImageView per page,
     * all sharing one params object with 10-pixel side margins, and highlights dot 0 so the first
     * page is marked before any selection event.
     */
    private fun createIndicators(layout: LinearLayout, count: Int, context: Context) {
        layout.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.setMargins(10, 0, 10, 0)
        for (i in 0 until count) {
            val dot = ImageView(context)
            dot.setImageResource(R.drawable.training_guide_indicator_dot)
            dot.layoutParams = layoutParams
            dot.tag = i
            layout.addView(dot)
        }
        updateIndicators(layout, 0)
    }

    /**
     * Tints the current page's dot with the highlight color and every other dot gray. Each child
     * is cast to ImageView, so the layout must hold only dots from createIndicators. Under RTL the
     * index is mirrored: with 3 dots on page 0, dot 3 - 1 - 0 = 2 is highlighted.
     */
    private fun updateIndicators(layout: LinearLayout, currentPosition: Int) {
        for (i in 0 until layout.childCount) {
            val dot = layout.getChildAt(i) as ImageView
            dot.setColorFilter(
                if (if (RTLUtil.isRTL()) i == layout.childCount - 1 - currentPosition else i == currentPosition) {
                    Color.parseColor(
                        "#279919",
                    )
                } else {
                    Color.GRAY
                },
            )
        }
    }
}
