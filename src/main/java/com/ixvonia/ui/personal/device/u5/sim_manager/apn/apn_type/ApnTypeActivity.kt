/*
 * Shows one CheckBox row per entry of TYPES, with ticks taken from the incoming "curType" string
 * and kept in the set checked. Ticking or unticking a row changes the set at once. The OK button
 * in the toolbar turns the set into a comma-separated string in TYPES order, returns it and closes
 * the screen.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager.apn.apn_type

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.PersonalAcApnTypeBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

/**
 * Picks the types of an access point ("default", "mms", ...). Opened with the types shown so far
 * ("curType", comma separated); OK returns the ticked ones as "type".
 */
class ApnTypeActivity : CommonActivity() {

    /**
     * Lazy so the binding is created only when bindingLayout first asks for its root.
     */
    private val binding by lazy { PersonalAcApnTypeBinding.inflate(layoutInflater) }
    /**
     * Holds only names that appear in TYPES, which the parse step and the rows ensure.
     */
    private val checked = mutableSetOf<String>()

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_personal_apn_type)
        // For example, "default, mms,foo" ticks default and mms; foo is dropped. A missing extra
        // leaves nothing ticked.
        intent.getCharSequenceExtra("curType")?.toString()?.split(",")?.map { it.trim() }?.filter { it in TYPES }?.let { checked += it }
        binding.rlType.layoutManager = LinearLayoutManager(this)
        binding.rlType.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

            override fun getItemCount() = TYPES.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val box = holder.itemView as CheckBox
                val type = TYPES[position]
                // The old listener is removed first so that setting isChecked on a recycled box
                // does not change checked for the previous type.
                box.setOnCheckedChangeListener(null)
                box.text = type
                box.isChecked = type in checked
                box.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checked += type else checked -= type }
            }
        }
        addToolBarTextRightGreen(R.string.ui_personal_ok) {
            // The order follows TYPES, not the click order: ticking mms and then default returns
            // "default,mms". With nothing ticked the result is "".
            setResult(RESULT_OK, Intent().putExtra("type", TYPES.filter { it in checked }.joinToString(",")))
            finish()
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
    }

    /**
     * The position of each name is its row in the list.
     */
    companion object {
        /** The access point types a router's SIM knows. */
        val TYPES = listOf("default", "mms", "supl", "dun", "hipri", "fota", "ims", "cbs", "ia", "emergency")
    }
}
