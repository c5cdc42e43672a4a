/*
 * Lists five fixed feedback problem types read from string resources and lets the user select at
 * most one. A click marks its item selected, clears the item recorded in lastSelectPosition and
 * refreshes both rows, whose selected flag sets the skinned text colour on rebind. getProblems
 * reads the chosen label back.
 */
package com.ixvonia.ui.personal.feedback.problems

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

class ProblemsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val data: ArrayList<ProblemBean> by lazy {
        arrayListOf(
            ProblemBean(getApp().getString(R.string.ui_personal_problem_type0)),
            ProblemBean(getApp().getString(R.string.ui_personal_problem_type1)),
            ProblemBean(getApp().getString(R.string.ui_personal_problem_type2)),
            ProblemBean(getApp().getString(R.string.ui_personal_problem_type3)),
            ProblemBean(getApp().getString(R.string.ui_personal_suggestions))
        )
    }
    /**
     * Index of the selected item, null until the first click; used only to clear the old
     * selection.
     */
    private var lastSelectPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate =
            inflater.inflate(R.layout.ui_personal_item_feedback_problem, parent, false)
        return BaseViewHolder(
            inflate
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        with(data[position]) {
            convert(holder, this, position)
        }
    }

    private fun convert(holder: BaseViewHolder, item: ProblemBean, position: Int) {
        val tvProblem = holder.getView<TextView>(R.id.tv_problem)

        tvProblem.text = item.problem
        tvProblem.isSelected = item.selected
        //设置字体颜色,支持换肤功能
        tvProblem.setTextColor(
            if (tvProblem.isSelected)
                SkinManager.getInstance().convertToColorStateList(R.color.colorAccent)
            else
                SkinManager.getInstance().convertToColorStateList(R.color.color_text_black_3)
        )

        // The captured position stays valid because the list never changes size or order.
        tvProblem.setOnClickListener {
            data[position].selected = true
            // Clicking the already selected item again skips the deselect and only rebinds that
            // row.
            lastSelectPosition?.let { last ->
                if (position != last) {
                    data[last].selected = false
                    notifyItemChanged(last)
                }
            }
            lastSelectPosition = position
            notifyItemChanged(position)

        }
    }

    /**
     * Returns null while nothing has been clicked.
     */
    fun getProblems(): String? {
        return data.firstOrNull { it.selected }?.problem
    }
}
