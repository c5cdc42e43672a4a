/*
 * Shows a two-column grid of training entries for one pet type, with an optional letter banner
 * above it that the user can dismiss. The pet type arrives through newInstance's arguments and
 * initArgs stores it in the fragment view model. The click handlers and the scene-device observer
 * both read it from there. The activity-scoped view model supplies the training data looked up on
 * each click, plus device attributes and the scene device. Those two streams set the adapter's
 * sound state and grayed state. Banner dismissal is stored in SPUtils under the view model's key,
 * and both initBanner and refresh check that key before showing or querying the banner.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.training.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceAttr
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentTrainingListBinding
import com.ixvonia.ui_tracker.ui.adapter.training.list.TrainingListAdapter
import com.ixvonia.ui_tracker.ui.common.activity.training.list.TrainingListViewModel
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog

/**
 * 训练列表
 */
class TrainingListFragment : BaseFragment() {

    companion object {
        const val REQUEST_CODE: Int = 100

        /**
         * Stores the type under the same key initArgs reads; a fragment created without arguments
         * falls back to "dog".
         */
        fun newInstance(type: String): TrainingListFragment {
            val fragment = TrainingListFragment()
            val args = Bundle()
            args.putString("intent_key_tracker_training_pet_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so every fragment in that activity using activityViewModels
     * gets this same instance and its LiveData.
     */
    private val mActivityViewModel: TrainingListViewModel by activityViewModels()
    private val mViewModel: TrainingListFragmentViewModel by viewModels()
    /**
     * Inflated on first access, normally from bindingLayout, and then kept for the fragment's
     * lifetime.
     */
    private val mBinding: FragmentTrainingListBinding by lazy {
        FragmentTrainingListBinding.inflate(layoutInflater)
    }

    /**
     * Built lazily on first use with the list from loadingTrainingList. The first lambda handles
     * taps on an entry by its type code, and the second shows the explanation dialog for that
     * code.
     */
    private val mTrainingListAdapter by lazy {
        TrainingListAdapter(mViewModel.loadingTrainingList(), { type ->
            when (type) {
                // 宠人通话
                1 -> {
                    // A null or empty lookup for this pet type means there is nothing to open, so
                    // the user gets the "developing" toast instead of navigation.
                    val petHumanCallTraining = mActivityViewModel.getPetHumanCallTraining(mViewModel.mTrainingPetType)
                    if (petHumanCallTraining.isNullOrEmpty()) {
                        ULog.d("无法点击宠人通话训练，petHumanCallTraining:$petHumanCallTraining")
                        showToast(R.string.ui_personal_device_function_developing_hint)
                    } else {
                        // mSupportTraining is only set once mSceneDevice has emitted; before that
                        // it holds the view model's initial value.
                        mActivityViewModel.jump2CallTraining(
                            type,
                            mViewModel.mSupportTraining,
                            mViewModel.mTrainingPetType,
                            petHumanCallTraining
                        )
                    }
                }
                // 宠宠通话
                2 -> {
                    // Type 2 never navigates; it only shows the toast.
                    showToast(R.string.ui_personal_device_function_developing_hint)
                }
                // 需求训练
                4 -> {
                    val requirementTraining = mActivityViewModel.getRequirementTraining(mViewModel.mTrainingPetType)
                    if (requirementTraining.isNullOrEmpty()) {
                        ULog.d("需求训练，requirementTraining:$requirementTraining")
                        showToast(R.string.ui_personal_device_function_developing_hint)
                    } else {
                        mActivityViewModel.jump2RequirementTraining(type, mViewModel.mTrainingPetType, requirementTraining)
                    }
                }
                // 情绪训练
                3 -> {
                    // Type 3 follows the same pattern as type 4 and also goes through
                    // jump2RequirementTraining, here with the emotional training data.
                    val emotionalTraining = mActivityViewModel.getEmotionalTraining(mViewModel.mTrainingPetType)
                    if (emotionalTraining.isNullOrEmpty()) {
                        ULog.d("情绪训练，emotionalTraining:$emotionalTraining")
                        showToast(R.string.ui_personal_device_function_developing_hint)
                    } else {
                        mActivityViewModel.jump2RequirementTraining(type, mViewModel.mTrainingPetType, emotionalTraining)
                    }
                }
                else -> {}
            }
        }, { type ->
            // 说明
            when (type) {
                //宠人通话训练
                1 -> {
                    // context is null once the fragment is detached, and let then skips building
                    // the dialog.
                    context?.let {
                        TrackerDialog.trainingQuestion(it, getString(R.string.tracker_pet_human_phone_training),
                            getString(R.string.tracker_training_pet_human_phone), false, null).show()
                    }
                }
                //宠宠通话训练
                2 -> {
                    context?.let {
                        TrackerDialog.trainingQuestion(it, getString(R.string.tracker_pet_phone_training),
                            getString(R.string.tracker_training_pet_pet_phone), false, null).show()
                    }
                }

                // 需求训练
                4 -> {
                    context?.let {
                        TrackerDialog.trainingQuestion(it, getString(R.string.tracker_requirement_training), getString(R.string.tracker_training_pet_human_mood), false, null).show()
                    }
                }
            }
        })
    }

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        // With no argument, or a null value, the pet type defaults to "dog".
        val petType = args?.getString("intent_key_tracker_training_pet_type") ?: "dog"
        mViewModel.mTrainingPetType = petType
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        initRecyclerView()
        initBanner()
        initListener()
    }

    override fun initData() {
        // Ties the banner view to this fragment's lifecycle so it receives the fragment's
        // lifecycle events.
        lifecycle.addObserver(mBinding.vpPetLetterBanner)

        // 声音训练相关监听
        mActivityViewModel.mTrainingDeviceAttrsLiveData.observe(this) { trackerDeviceAttrs ->
            updateTrainingSoundState(trackerDeviceAttrs)
        }
        observeTrainingSoundComplete()

        // If the device breed is "cat", training is supported only for pet type "cat". Any other
        // breed, including a null bean, supports only "dog". For example, breed "cat" with pet
        // type "dog" gives false, so updateGrayed(true) grays the list.
        mActivityViewModel.mSceneDevice.observe(this) { sceneDeviceBean ->
            mViewModel.mSupportTraining =
                if (sceneDeviceBean?.breed == "cat") {
                    "cat" == mViewModel.mTrainingPetType
                } else {
                    "dog" == mViewModel.mTrainingPetType
                }
            mTrainingListAdapter.updateGrayed(!mViewModel.mSupportTraining)
            setPetTypeText(sceneDeviceBean)
        }
    }

    override fun doBusiness() {
        refresh()

    }

    /**
     * Queries the banner only while the fragment is added, visible and not detached, and only if
     * the user has not closed the banner; otherwise it just logs the state.
     */
    fun refresh() {
        if (isAdded && isVisible && !isDetached
            && !SPUtils.getInstance().getBoolean(mViewModel.getShowLetterBannerSpKey(), false)
        ) {
            mViewModel.queryBanner()
        }
        ULog.d("refresh $isVisible $isAdded $isDetached $isHidden")
    }

    /**
     * 初始化神奇的字母Banner
     */
    private fun initBanner() {
        // 用户是否已经关闭Banner
        val hasBannerClose = SPUtils.getInstance().getBoolean(mViewModel.getShowLetterBannerSpKey(), false)
        // Returning here also skips registering the banner observer and the close listener, so
        // nothing in this fragment reacts to banner data after a dismissal.
        if (hasBannerClose) {
            // 用户选择已经关闭
            mBinding.clPetLetterBanner.visibility = View.GONE
            return
        }

        mBinding.vpPetLetterBanner.setPageTransformer(true, BannerTransformer())
        // Keeps two pages on each side of the current one alive.
        mBinding.vpPetLetterBanner.offscreenPageLimit = 2
        mViewModel.getPetPhoneLetterBanner().observe(this) { bannerList ->
            context?.let {
                // An empty result hides the whole banner container instead of showing an empty
                // pager.
                if (bannerList.isNotEmpty()) {
                    mBinding.vpPetLetterBanner.adapter = BannerAdapter(it, bannerList, true, false)
                    mBinding.clPetLetterBanner.visibility = View.VISIBLE
                } else {
                    mBinding.clPetLetterBanner.visibility = View.GONE
                }
            }
        }

        mBinding.ivCloseLetter.setOnClickListener {
            // 关闭操作
            SPUtils.getInstance().put(mViewModel.getShowLetterBannerSpKey(), true)
            mBinding.clPetLetterBanner.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // Two columns per row.
        mBinding.rvTrainingList.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvTrainingList.adapter = mTrainingListAdapter
    }

    private fun initListener() {
        ClickUtils.applySingleDebouncing(arrayOf(mBinding.llTypeTips)) {
            // Only one view is registered, so this check always matches; the callback is debounced
            // by ClickUtils against repeated taps.
            if (it == mBinding.llTypeTips) {
                mViewModel.jump2TrackerEditInfo(context, mActivityViewModel.mImei)
            }
        }
    }

    /**
     * 处理声音训练监听设备属性的变化
     *
     * @param trackerDeviceAttrs 设备属性
     */
    private fun updateTrainingSoundState(trackerDeviceAttrs: List<TrackerDeviceAttr>?) {
        // Both flags stay false when the list is null or lacks the code. If a code appears more
        // than once, the last matching attribute decides.
        var isAppTraining = false
        var isPetTraining = false
        trackerDeviceAttrs?.forEach {
            if (it.code == "SOUND_PETAPP") {
                // 宠人训练
                isAppTraining = !it.value.isNullOrEmpty()
            } else if (it.code == "SOUND_PETPET") {
                // 宠宠训练
                isPetTraining = !it.value.isNullOrEmpty()
            }
        }
        // Argument order is pet-to-pet first, then pet-to-app.
        mTrainingListAdapter.updateTrainingSoundState(isPetTraining, isAppTraining)
    }

    /**
     * 监听声音训练
     */
    private fun observeTrainingSoundComplete() {
        // 是否收到训练返回
        LiveEventBus.get("training_sound_complete", Boolean::class.java)
            .observe(this) { success ->
                if (success) {
                    // A successful completion is only logged; false values are ignored.
                    ULog.d("已接收到TRAINING_SOUND")
                }
            }
    }

    private fun setPetTypeText(sceneDeviceBean: SceneDeviceBean?) {
        // A null bean or any breed other than "cat" shows the dog label.
        if (sceneDeviceBean?.breed == "cat") {
            mBinding.tvDetectType.setText(R.string.tracker_pet_type_cat)
        } else {
            mBinding.tvDetectType.setText(R.string.tracker_pet_type_dog)
        }
    }
}
