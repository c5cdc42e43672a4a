/*
 * Shows the devices on a map in a bottom-sheet dialog that peeks at 156dp and expands to almost
 * the full screen, while touches outside the sheet go on to the activity below. onViewCreated
 * first registers back handling, then initView builds the list, styles the dialog window and sets
 * up BottomSheetBehavior, and then doBusiness observes the location list held by the
 * activity-scoped view model. Tapping an item collapses the sheet and passes the IMEI to the view
 * model. Refresh shows a loading toast that is dismissed 500 ms after the next list emission.
 * behavior stays null until initView finds the internal sheet view.
 */
package com.ixvonia.ui.personal.device.t10.search.devices

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.connect.databinding.DialogMapsDeviceBottomSheetBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.BarUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.t10.search.SearchDeviceMapsViewModel
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 地图上的设备列表，抽屉
 */
class MapsDeviceListFragment : BottomSheetDialogFragment() {

    /*数据*/
    var deviceAdapter: MapsDeviceListAdapter? = null
    /**
     * Created on the first showLoading call and reused after that; dismissLoading does nothing
     * while it is still null.
     */
    private var loadingToast:UToast? = null


    var topOffset = 0
    /**
     * Inflated on first access in onCreateView, so the same root view is returned there and later
     * used by initView and doBusiness.
     */
    private val binding: DialogMapsDeviceBottomSheetBinding by lazy {
        DialogMapsDeviceBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so the selected device and the map list are the same instance
     * the activity uses.
     */
    private val viewModel:SearchDeviceMapsViewModel by activityViewModels()

    /**
     * Enabled from creation; it is removed with the view lifecycle because onViewCreated registers
     * it with viewLifecycleOwner.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleSheetBackPressed()
        }
    }

    /**
     * Assigned only in initView when the design_bottom_sheet view is found; while it is null,
     * handleSheetBackPressed falls through to dismiss.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null
        private set


    companion object {
        fun newInstance(): MapsDeviceListFragment {
            val args = Bundle()
            val fragment = MapsDeviceListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
       val dialog = super.onCreateDialog(savedInstanceState)
       //布局里面背景和视图已经处理好了，直接调用父类的Dialog
        return dialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val contentView = binding.root

        //顶部圆角根据皮肤处理
        contentView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)


        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // While the dialog holds focus it receives the back key, so it is handled here too.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            // Acting only on an uncanceled ACTION_UP means one press handles the back action once.
            // Returning true for both the down and up events stops the dialog's own back handling.
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) handleSheetBackPressed()
            true
        }

        initView()
        doBusiness()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the window animation is replaced again each time the dialog
        // becomes visible.
        dialog?.window?.setWindowAnimations(R.style.bottom_sheet_none_frame)
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceAdapter?.clear()
    }


    fun initView(){
        binding.apply {
            dialogRecycleView.layoutManager = LinearLayoutManager(activity)
            deviceAdapter = MapsDeviceListAdapter(requireContext())
            dialogRecycleView.adapter = deviceAdapter
            // The connection state and current IMEI are read once, when the view is created; later
            // changes in the view model do not reach the adapter from this code.
            deviceAdapter?.isConnected = viewModel.checkConnectedState()
            deviceAdapter?.curImei = viewModel.curDeviceImei

            //添加点击item事件，这里点击设备应该是切换点击的设备并自动选中
            deviceAdapter?.setOnItemClickListener(object : MapsDeviceListAdapter.OnItemClickListener{
                override fun onItemClick(imei: String?) {
                    //折叠抽屉并更新选中的设备
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    // A null IMEI still collapses the sheet but selects nothing.
                    imei?.let { viewModel.updateSelectedDevice(it) }
                }

                override fun onNavigationClick(latitude: Double, longitude: Double, deviceName: String) {
                    // If mMapsOperation is null, the tap has no effect.
                    viewModel.mMapsOperation?.startMap(latitude,longitude,deviceName)
                }
            })

            //item间隔线设置
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ColorDrawable(SkinManager.getInstance().getColor(R.color.color_line)))
            dialogRecycleView.addItemDecoration(decoration)

            val window = dialog?.window
            //软键盘不隐藏加上这个
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            //状态栏颜色及浅色状态栏图标
            window?.statusBarColor = SkinManager.getInstance().getColor(R.color.color_bg_headLine)
            window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            //去掉蒙层
            window?.setDimAmount(0f)

            llBottomSheetView.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
            // Cast to a nullable type because dialog may be null; every later step uses safe calls
            // and is skipped in that case.
            val deviceDialog = dialog as BottomSheetDialog?
            // 点击 dialog 以外的地方不能取消dialog
            deviceDialog?.setCanceledOnTouchOutside(false)
            deviceDialog?.setCancelable(false)

            // These are internal view ids of the Material bottom-sheet layout; if a lookup returns
            // null, the sizing or pass-through setup that depends on it is skipped.
            val bottomSheetInternal: FrameLayout? = deviceDialog?.delegate?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val touchOutsideView: View? = deviceDialog?.delegate?.findViewById(com.google.android.material.R.id.touch_outside)
            val statusBarHeight = BarUtils.getStatusBarHeight()
            // 抽屉外的触摸事件透传给下面的Activity
            touchOutsideView?.setOnTouchListener { _, event ->
                event.setLocation(event.x,event.y + statusBarHeight)
                // The event's y has already been shifted down by the status bar height to match
                // the activity's coordinates. For example, y=100 with a 72px bar arrives as y=172.
                // The return value reports whether the touch was consumed.
                passThrough(event)
            }
            bottomSheetInternal?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 下面的代码保证全屏显示
                val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
                // Fallback height is 94% of the screen, for example 2000px gives 1880px.
                val defaultPeekHeight = (getWindowHeight() * 0.94).toInt()
                layoutParams.height = try {
                    // Sheet height is the screen height minus the action bar height; if BarUtils
                    // throws, the fallback above is used.
                    getWindowHeight() - BarUtils.getActionBarHeight()
                } catch (e: Exception) {
                    e.printStackTrace()
                    defaultPeekHeight
                }
                // 初始化bottomSheetBehavior ，其是一个抽屉
                behavior = BottomSheetBehavior.from(it)
                //初次进来为折叠状态
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                // 监听向上托起的状态
                behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // If the sheet ever reaches hidden, the dialog is dismissed and the state is
                    // reset to collapsed so the behavior is not left hidden.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        ULog.d("onStateChanged newState = $newState")
                        if (newState == BottomSheetBehavior.STATE_HIDDEN){
                            deviceDialog?.dismiss()
                            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        Log.d(this@MapsDeviceListFragment::class.java.name, "onSlide slideOffset = $slideOffset")
                    }
                })
                //关闭可拉到底部，直接取消dialog
                behavior?.setHideable(false)
                val density = resources.displayMetrics.density
                // Converts 156dp to pixels with rounding: at density 3.0, 156*3+0.5 = 468.5, which
                // truncates to 468.
                val peekHeight = (156 * density + 0.5f).toInt()
                behavior?.peekHeight = peekHeight
            }

            //刷新
            ClickUtils.applySingleDebouncing(ivDeviceRefresh) {
                showLoading()
                // The loading toast stays up until the observer in doBusiness receives the next
                // list and calls dismissLoading.
                viewModel.updateAllMaps()
            }
        }
    }

    /**
     * Back from expanded collapses the sheet; back from collapsed, the initial resting state,
     * finishes the whole activity.
     */
    private fun handleSheetBackPressed() {
        val sheetBehavior = behavior
        when {
            sheetBehavior != null && sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED -> {
                activity?.finish()
            }
            sheetBehavior != null && sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> {
                // Covers a null behavior and every other state, such as dragging, settling or
                // half-expanded.
                dismissAllowingStateLoss()
            }
        }
    }

    fun doBusiness(){
        viewModel.apply {
            // Observed with the fragment as lifecycle owner. Each emission hides the loading
            // toast, shows the list size in the count text and replaces the adapter data.
            locationInfoListLivedata.observe(this@MapsDeviceListFragment){ mapList->
                //显示数据
                dismissLoading()
                binding.tvDeviceNumber.text = getString(R.string.ui_personal_search_device_number, mapList.size.toString())
                //数据刷新
                deviceAdapter?.setData(mapList)
            }
        }
    }

    /**
     * Returns the activity's dispatch result, false when the fragment is detached, and true if
     * dispatch throws, so the touch then counts as consumed.
     */
    private fun passThrough(ev: MotionEvent):Boolean {
        return try {
            activity?.dispatchTouchEvent(ev) ?: false
        }catch (e:Exception){
            e.printStackTrace()
            true
        }
    }

    private fun getWindowHeight(): Int {
        // Reads application resources, so the height is the display height in pixels and does not
        // depend on this dialog's window.
        val resources = getApp().resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        return displayMetrics.heightPixels
    }

    /**
     * If the toast is already showing, the cancel flags are not updated and show is not called
     * again.
     */
    fun showLoading(cancelByTouch:Boolean = true, cancelByBack:Boolean = true){
        if (loadingToast == null){
            loadingToast = UToast.makeLoading(requireContext().getString(R.string.ui_common_loading))
        }
        loadingToast?.let {
            if (!it.isShow()){
                it.setCancelByBack(cancelByBack)
                it.setCancelByTouch(cancelByTouch)
                it.show()
            }
        }
    }

    fun dismissLoading(){
        // Waits 500 ms off the main thread, then dismisses on Main. Because it runs in
        // lifecycleScope, the job is cancelled if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main){
                loadingToast?.dismiss()
            }
        }
    }
}
