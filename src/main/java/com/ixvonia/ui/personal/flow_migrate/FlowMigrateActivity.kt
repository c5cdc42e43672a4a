/*
 * Hosts two transfer screens, one for the user's own account and one for another account, and
 * switches between them with a pair of radio buttons. initArgs reads the intent extras, and
 * initView passes them to both fragments. initView also reuses fragments the fragment manager
 * restored, or creates and adds new ones, then shows the own-account fragment first. Activity
 * results go only to the other-account fragment, and only while it is visible.
 */
package com.ixvonia.ui.personal.flow_migrate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.connect.databinding.UiPersonalActivityFlowMigrateBinding
import com.ixvonia.sdk.utils.KeyboardUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.lanrotor.lansatra.R

/**
 *description ：流量迁移
 */
class FlowMigrateActivity : CommonActivity() {

    private val viewModel: FlowMigrateViewModel by viewModels()
    /**
     * Inflated lazily on first access, which is when bindingLayout hands its root to the base
     * class.
     */
    private val binding by lazy {
        UiPersonalActivityFlowMigrateBinding.inflate(layoutInflater)
    }

    /**
     * Both are assigned in initView and must not be read before it runs; onActivityResult reads
     * the other-account one.
     */
    lateinit var flowMigrateMyAccountFragment: BaseFragment
    lateinit var flowMigrateOtherAccountFragment: BaseFragment

    /**
     * Filled by initArgs and null when an extra is absent; buyTerminalType goes only to the
     * own-account fragment.
     */
    private var imei: String? = null
    private var relationId: String? = null
    private var goodsType: String? = null
    private var goodsName: String? = null
    private var terminalType: String? = null
    private var buyTerminalType: String? = null

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    /**
     * Always returns true, so missing extras never stop the activity; the fields just stay null.
     */
    override fun initArgs(intent: Intent): Boolean {
        imei = intent.getStringExtra("personal_goods_imei")
        relationId = intent.getStringExtra("personal_relation_id")
        goodsType = intent.getStringExtra("goods_type")
        goodsName = intent.getStringExtra("goods_name")
        terminalType = intent.getStringExtra("terminalType")
        buyTerminalType = intent.getStringExtra("buyTerminalType")
        return true
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_common_flow_migrate_title))
        binding.apply {
            rbMyAccount.isChecked = true
            rbOtherAccount.isChecked = false
        }
        // After recreation the fragment manager has already re-added the old fragments, so they
        // are found by type and reused instead of being added again.
        val restoredMy = supportFragmentManager.fragments
            .firstOrNull { it is FlowMigrateMyAccountFragment } as? BaseFragment
        val restoredOther = supportFragmentManager.fragments
            .firstOrNull { it is FlowMigrateOtherAccountFragment } as? BaseFragment
        flowMigrateMyAccountFragment = restoredMy ?: FlowMigrateMyAccountFragment.newInstance(
            imei,
            relationId,
            goodsType,
            goodsName,
            terminalType,
            buyTerminalType
        )
        flowMigrateOtherAccountFragment = restoredOther ?: FlowMigrateOtherAccountFragment.newInstance(
            imei,
            relationId,
            goodsType,
            goodsName,
            terminalType
        )
        // Only newly created fragments are added, so the container never holds two of the same
        // kind.
        if (restoredMy == null) addFragment(flowMigrateMyAccountFragment)
        if (restoredOther == null) addFragment(flowMigrateOtherAccountFragment)
        // Matches the initial radio state, with own account checked; hiding comes first so both
        // are never shown together.
        hideFragment(flowMigrateOtherAccountFragment)
        showFragment(flowMigrateMyAccountFragment)
        binding.rbMyAccount.setOnClickListener {
            binding.apply {
                rbMyAccount.isChecked = true
                rbOtherAccount.isChecked = false
                hideFragment(flowMigrateOtherAccountFragment)
                showFragment(flowMigrateMyAccountFragment)
            }
            // The keyboard is hidden only when returning to the own-account tab.
            KeyboardUtils.hideSoftInput(this)
        }
        binding.rbOtherAccount.setOnClickListener {
            binding.apply {
                rbMyAccount.isChecked = false
                rbOtherAccount.isChecked = true
                hideFragment(flowMigrateMyAccountFragment)
                showFragment(flowMigrateOtherAccountFragment)
            }
        }
        //根据不同语言切换不同背景
        if (isRtl()) {
            binding.rbMyAccount.setBackgroundResource(R.drawable.ui_personal_selector_right_half_round)
            binding.rbOtherAccount.setBackgroundResource(R.drawable.ui_personal_selector_left_half_round)
        } else {
            binding.rbMyAccount.setBackgroundResource(R.drawable.ui_personal_selector_left_half_round)
            binding.rbOtherAccount.setBackgroundResource(R.drawable.ui_personal_selector_right_half_round)
        }
    }

    private fun isRtl(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Each helper commits its own transaction. commitAllowingStateLoss does not throw after the
     * state is saved, but the change may then be lost.
     */
    private fun addFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun showFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }

    private fun hideFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    override fun doBusiness() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the other-account fragment only while it is shown; a hidden fragment never
        // gets them.
        if (flowMigrateOtherAccountFragment.isVisible) {
            flowMigrateOtherAccountFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

}
