/*
 * Shows the share groups of one tracker device as a pull-to-refresh list, using the IMEI from the
 * launching intent. Loading goes through refresh, which resets the view state manager and asks
 * FamilyGroupViewModel to query the list. The view model's refresh state and list LiveData then
 * drive the refresh spinner, the error and empty views, the adapter rows and the look of the add
 * button. Adding is refused once the list reaches FAMILY_GROUP_MAX_SIZE. Removing a member goes
 * through a confirm dialog that the adapter opens through its item callback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family.group

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.client.bss.entity.response.tracker.share.group.ShareGroupBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityFamilyGroupBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerConfirmBinding
import com.ixvonia.ui_tracker.ui.adapter.family.group.FamilyGroupAdapter
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog

class FamilyGroupActivity : CommonActivity() {

    private val mViewModel: FamilyGroupViewModel by viewModels()

    private val mBinding: ActivityFamilyGroupBinding by lazy {
        ActivityFamilyGroupBinding.inflate(layoutInflater)
    }

    /**
     * Copies the device IMEI into the view model. A missing extra becomes an empty string, so the
     * result is false both when the extra is absent and when it is empty.
     */
    override fun initArgs(intent: Intent): Boolean {
        mViewModel.mImei = intent.getStringExtra("deviceImei") ?: ""
        return mViewModel.mImei.isNotEmpty()
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        setHeadline(R.string.tracker_family_group)
        setTopColor(Color.TRANSPARENT)
        // Pull-to-refresh runs the same load path as the first load in doBusiness.
        mBinding.srlFamilyGroup.setOnRefreshListener {
            refresh()
        }
    }

    override fun initWidows() {
        super.initWidows()
        setStatusBarColor(Color.TRANSPARENT)
        initFamilyGroupRecyclerView()
    }

    /**
     * The adapter starts empty and takes showDeleteFamilyGroupDialog as its per-item delete
     * callback. Rows are filled in later by the list observer in initData.
     */
    private fun initFamilyGroupRecyclerView() {
        mBinding.rvFamilyGroup.layoutManager = LinearLayoutManager(this)
        mFamilyGroupAdapter = FamilyGroupAdapter(emptyList(), ::showDeleteFamilyGroupDialog)
        mBinding.rvFamilyGroup.adapter = mFamilyGroupAdapter
    }

    /**
     * Nullable because it is only built in initData. refresh checks it, so a call before then
     * skips the reset.
     */
    private var mStateManager: ViewStateManager? = null

    override fun initData() {
        // The icon and its label share one debounced handler. The current count is read from the
        // LiveData, with null counted as zero. With 4 groups the view model goes on to sharing;
        // with 5 only a toast naming the limit is shown.
        ClickUtils.applySingleDebouncing(arrayOf<View>(mBinding.tvAddFamilyGroup, mBinding.ivAddFamilyGroup)) {
            if (it == mBinding.ivAddFamilyGroup || it == mBinding.tvAddFamilyGroup) {
                if ((mViewModel.mShareGroupListLiveData.value?.size ?: 0) >= FAMILY_GROUP_MAX_SIZE) {
                    showToast(
                        getString(
                            R.string.tracker_family_group_add_max_size,
                            FAMILY_GROUP_MAX_SIZE
                        )
                    )
                } else {
                    mViewModel.jump2FamilyShare()
                }
            }
        }

        mStateManager = ViewStateManager.builder(mContext)
            .overallView(mBinding.llRoot)
            .contentView(mBinding.srlFamilyGroup)
            .listener { viewName, _ ->
                // Error states retry loading the list
                when (viewName) {
                    "service_error" -> {
                        refresh()
                    }
                    "other_error" -> {
                        this.refresh()
                    }
                    "http_error" -> {
                        this.refresh()
                    }
                }
            }.bulid()
        // finishRefresh gets true only for Status.SUCCESS, so any other status ends the pull
        // gesture as failed. The same state is then handed to the state manager.
        mViewModel.mRefreshState.observe(this) {
            mBinding.srlFamilyGroup.finishRefresh(it.status == Status.SUCCESS)
            setStateManager(it, mStateManager)
        }
        // A null or empty list shows the no-group placeholder and hides the list, and the adapter
        // receives an empty list in place of null. The adapter update is skipped while the adapter
        // has not been created.
        mViewModel.mShareGroupListLiveData.observe(this) {
            mBinding.groupNoFamilyGroup.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            mBinding.rvFamilyGroup.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            mFamilyGroupAdapter?.update(it ?: emptyList())
            updateAddFamilyGroupUi(it)
        }
    }

    /**
     * Uses the same limit and the same null-as-zero count as the click handler, so the greyed icon
     * and text appear exactly when a tap would be refused.
     */
    private fun updateAddFamilyGroupUi(list: List<ShareGroupBean>?) {
        if ((list?.size ?: 0) >= FAMILY_GROUP_MAX_SIZE) {
            mBinding.ivAddFamilyGroup.setImageResource(R.mipmap.ic_tracker_family_group_add_unable)
            mBinding.tvAddFamilyGroup.setTextColor(ContextCompat.getColor(this, R.color.color_black_20))
        } else {
            mBinding.ivAddFamilyGroup.setImageResource(R.mipmap.ic_tracker_family_group_add_normal)
            mBinding.tvAddFamilyGroup.setTextColor(ContextCompat.getColor(this, R.color.color_main))
        }
    }

    private var mFamilyGroupAdapter: FamilyGroupAdapter? = null

    override fun doBusiness() {
        refresh()
    }

    override fun bindingLayout(): View {
        return mBinding.root
    }

    /**
     * Resets the state manager, if built, before asking the view model to reload. Results come
     * back through the observers set up in initData.
     */
    private fun refresh() {
        if (null != mStateManager) {
            mStateManager?.reset()
        }
        mViewModel.queryShareGroupList()
    }

    /**
     * Builds a confirm dialog that names the member. Only the ensure button calls deleteShareGroup
     * with the member's customer id. Cancel, back and outside taps just close the dialog.
     */
    private fun showDeleteFamilyGroupDialog(shareGroupBean: ShareGroupBean) {
        val nickName = shareGroupBean.memberCustomerName
        val content = getString(R.string.tracker_family_group_remove_tips_content, nickName)
        val title = getString(R.string.tracker_family_group_remove_tips_title)
        val dialogBinding =
            DialogTrackerConfirmBinding.inflate(LayoutInflater.from(this))
        val tipDialog = TrackerDialog(this, dialogBinding.root)
        tipDialog.setCanceledOnTouchOutside(true)
        tipDialog.setCancelable(true)
        // The title view is hidden when the title string resource is empty.
        if (TextUtils.isEmpty(title)) {
            dialogBinding.tvTitle.visibility = View.GONE
        } else {
            dialogBinding.tvTitle.visibility = View.VISIBLE
            dialogBinding.tvTitle.text = title
        }
        // Highlight the member's name inside the content text
        val startNickNameIndex = content.indexOf(nickName)
        // The end index is exclusive. For example, a 5-character name found at index 7 gets bold
        // black styling over indexes 7 up to 12.
        val endNickNameIndex = startNickNameIndex + nickName.length
        val styledContentSpannable = SpannableString(content).apply {
            setSpan(StyleSpan(Typeface.BOLD), startNickNameIndex, endNickNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.BLACK), startNickNameIndex, endNickNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        dialogBinding.tvContent.text = styledContentSpannable
        dialogBinding.tvCancel.text = getString(R.string.ui_common_cancel)
        dialogBinding.tvCancel.setOnClickListener {
            tipDialog.dismiss()
        }
        dialogBinding.tvEnsure.text = getString(R.string.ui_personal_ok)
        dialogBinding.tvEnsure.setOnClickListener {
            tipDialog.dismiss()
            mViewModel.deleteShareGroup(shareGroupBean.memberCustomerId)
        }
        tipDialog.show()
    }

    companion object {
        /**
         * Shared by the add-click check and the add-button styling, so both switch at the same
         * count.
         */
        private const val FAMILY_GROUP_MAX_SIZE = 5
    }
}
