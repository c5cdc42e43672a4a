/*
 * Runs the find-device screen for a T10 device. It shows whether the device can be reached over a
 * local socket or over BLE, lets the user start and stop the device ringtone, and opens a maps
 * screen. Connection state comes from several sources: socket messages, BLE states, the view
 * model's socket LiveData, a Wi-Fi listener and the system Bluetooth switch. Most of them end in
 * updateViewByState, which re-derives the status text and the connect button. Actions that need
 * permissions first store a clickEvent code and request permissions, then continue in
 * afterClickCheck when the base class reports the result.
 */
package com.ixvonia.ui.personal.device.t10.search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalActivitySearchDeviceBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.bt.BluetoothMonitor
import com.ixvonia.sdk.common.mina.msg.DevOpenRingtoneRsp
import com.ixvonia.sdk.common.mina.msg.DevQueryIMEIRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.IntentUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiListener
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.t10.BleClickEvent
import com.ixvonia.ui.personal.device.t10.BleCommonActivity
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchDeviceActivity: BleCommonActivity() {
	private val bindingSearchDevice: UiPersonalActivitySearchDeviceBinding by lazy { UiPersonalActivitySearchDeviceBinding.inflate(layoutInflater) }
	private lateinit var viewModel: SearchDeviceViewModel
	var firstInit = true

	override fun bindingLayout(): View {
		return bindingSearchDevice.root
	}

	override fun bindViewModel(): BaseViewModel {
		viewModel = ViewModelProvider(this)[SearchDeviceViewModel::class.java]
		return viewModel
	}

	/**
	 * Created in initData and unregistered in onDestroy.
	 */
	var wifiListener: WifiListener? = null

	override fun initData() {
		// The flag is written right after the first request, so later openings of this screen skip
		// the automatic permission request.
		val permissionRequest = KVUtils.getInstance().getBoolean("HIDE_BLE_PERMISSION_DIALOG", false)
		if (!permissionRequest) {
			//引导用户打开权限 定位权限开启
			requestPermissionsNew()
			KVUtils.getInstance().put("HIDE_BLE_PERMISSION_DIALOG", true)
		}

		// The timer started here is stopped in onDestroy.
		viewModel.startLocalSocketTimer()
		viewModel.checkCurLocalSocket()

		// IMEI replies are only logged. A ringtone reply sets ringState from openRingtone (1 means
		// ringing) and closes the loading dialog, except when the stop was sent from a back press.
		startCollectMsgFromOldLocalSocket { msg ->
			if (msg is DevQueryIMEIRsp) {
				ULog.d("DevQueryIMEIRsp imei =${msg.imei} ")
			} else if (msg is DevOpenRingtoneRsp) {
				val ringState = msg.openRingtone == 1
				viewModel.ringState = ringState
				updateRingView(ringState)
				if (!viewModel.isBackClick) {
					dismissLoadingWithCallback { }
				}
				ULog.d("DevOpenRingtoneRsp success.")
			}
		}
		startCollectBleStateFromBleConnect { bleState ->
			if (viewModel.hasLocalSocketConnected) return@startCollectBleStateFromBleConnect
			bleState?.let {
				ULog.d("startCollectBleStateFromBleConnect BLE State = $bleState ")
				when (bleState) {
					BleConnectState.Connected -> {
						val msg = getString(R.string.ui_personal_ble_state_connect_success)
						toast(msg)
						bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_ble_state_connected)
						dismissLoadingUnDelay()
						updateViewByState()
					}
					// Standby means BLE is not connected, so the ring view is reset to off and the
					// reconnect panel is shown.
					BleConnectState.Standby -> {
						dismissLoadingUnDelay()
						updateViewByState()
						updateRingView(false)
						bindingSearchDevice.layoutBleUnConnected.root.visibility = View.VISIBLE
						bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_ble_state_un_connect)
					}
					// Loading opened here is closed by a later Connected or Standby state.
					BleConnectState.Scanning, BleConnectState.Connecting -> {
						bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_search_device_finding)
						bindingSearchDevice.layoutBleUnConnected.root.visibility = View.INVISIBLE
						val msg = getString(R.string.ui_personal_ble_state_connecting)
						showLoading(content = msg)
					}
				}
			}
		}
		// hasLocalSocketConnected is only ever set true in this observer; the Wi-Fi listener is
		// what clears it when Wi-Fi drops.
		viewModel.localSocketConnected.observe(this) {
			viewModel.isCurLocalSocket = it == true
			if (viewModel.isCurLocalSocket) {
				viewModel.hasLocalSocketConnected = true //标记已经存过 socket 连接状态
			}
			when (it) {
				true -> updateViewByState()
				false -> {
					// If the socket drops while BLE is still scanning or connecting, permissions
					// and settings are checked again.
					if (SocketClientWrap.bleConnectState == BleConnectState.Scanning || SocketClientWrap.bleConnectState == BleConnectState.Connecting) {
						hasAllPermissionAndSettings()
					}
					updateViewByState()

				}
			}
		}

		// updateDeviceIcon does nothing for a null device.
		viewModel.currentDeviceLiveData.observe(this) {
			updateDeviceIcon(it)
			it?.imei

		}
		// Losing Wi-Fi clears hasLocalSocketConnected. Gaining Wi-Fi sets it only if the view
		// model reports a live socket. The socket is then checked again and the view refreshed.
		wifiListener = WifiListener(this).also {
			it.begin(object : WifiListener.WifiStateListener {
				override fun onStateChange(it: Boolean?) {
					ULog.d("WifiListener onStateChange state =$it")
					val wifiConnected = it == true
					if (wifiConnected) {
						if (viewModel.isCurSocketConnected()) {
							viewModel.hasLocalSocketConnected = true
						}
					} else {
						viewModel.hasLocalSocketConnected = false
					}
					viewModel.checkCurLocalSocket()
					updateViewByState()
				}
			})
		}

		//监听系统蓝牙开关状态
		lifecycleScope.launch {
			BluetoothMonitor.getBluetoothStateLivedata().collect { state ->
				ULog.d("initBle state = $state")
				when (state) {
					true -> {
						updateViewByState()
					}

					false -> {
						// When Bluetooth is switched off with neither link up and no socket ever
						// marked connected, the reconnect panel is shown.
						if (!viewModel.isCurSocketConnected() && !viewModel.isBleConnected()) {
							if (!viewModel.hasLocalSocketConnected) {
								bindingSearchDevice.layoutBleUnConnected.root.visibility = View.VISIBLE
							}
						}
						updateViewByState()
					}
				}
			}
		}
	}

	override fun initView(savedInstanceState: Bundle?, contentView: View) {
		setHeadline(getString(R.string.ui_personal_search_device))
		if (!packageManager.hasSystemFeature("android.hardware.bluetooth_le")) {
			toast(getString(R.string.ui_personal_ble_un_support))
			finish()
		}

		updateViewByState()

		bindingSearchDevice.btnRingtone.setOnClickListener {

			// With a live socket the ring command is sent at once. Otherwise BLE permissions are
			// needed; if they are missing, CLICK_DO_RING is stored so afterClickCheck rings after
			// they are granted.
			if (!viewModel.isCurSocketConnected()) {
				if (!hasAllPermissionAndSettings()) {
					checkActionEvent(CLICK_DO_RING)
				} else {
					doRingEvent()
				}
			} else {
				doRingEvent()
			}
		}

		// Both reconnect entries go through QUERY_CONNECT_STATE; afterClickCheck then connects
		// only when BLE is not already connected.
		ClickUtils.applySingleDebouncing(bindingSearchDevice.tvCommonConnectBluetooth) {
			showLoading(false, true)
			reInitBleProperties()
		}

		ClickUtils.applySingleDebouncing(bindingSearchDevice.layoutBleUnConnected.tvBleReconnect) {
			showLoading(false, true)
			reInitBleProperties()
		}

		ClickUtils.applySingleDebouncing(bindingSearchDevice.btnPosition) {
			if (!isLocationSetSuccess()) {
				startMapsActivity()
			} else {
				startMapsActivity()
			}
		}

		ClickUtils.applySingleDebouncing(bindingSearchDevice.layoutLocationPermissionTips.tvTipsGotoSet) {
			requestLocationPermissionsNew()
		}

		// The stored flag keeps showLocationPermissionTips from showing the tips again on later
		// resumes.
		ClickUtils.applySingleDebouncing(bindingSearchDevice.layoutLocationPermissionTips.imgCloseTips) {
			KVUtils.getInstance().put("HIDE_MAPS_LOCATION_PERMISSION_TIPS", true)
			bindingSearchDevice.layoutLocationPermissionTips.root.visibility = View.INVISIBLE
		}
		ClickUtils.applySingleDebouncing(bindingSearchDevice.tvHowFindPhone) {
			val builder = TipDialog.builder(this)
				.title(getString(R.string.ui_personal_how_find_phone))
				.content(getString(R.string.ui_personal_how_find_phone_content))
				.selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_setting))
				.click { t, res ->
					if (res == R.string.ui_common_setting) {
						startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(this.packageName))
					}
					t.dismiss()
				}
			val dialog: TipDialog = builder.build()
			dialog.show()
		}
	}

	override fun doBusiness() {
		//监听是否已经打开的LiveData
		viewModel.showRingView.observe(this) { used ->
			viewModel.ringState = used
			// ringState always follows the LiveData, but the view changes only while
			// ringEvent.withinTime is true. The flag is then reset, so a later emission updates
			// the state alone.
			if (viewModel.ringEvent?.withinTime == true) {
				dismissLoadingUnDelay()
				updateRingView(used)
				viewModel.ringEvent?.withinTime = false
			}

		}
	}

	override fun onResume() {
		super.onResume()
		updateViewByState()
		// Checked again on each resume, so permissions granted in system settings are picked up.
		hasAllPermissionAndSettings()
		firstInit = false
		showLocationPermissionTips()
	}

	override fun onPause() {
		super.onPause()
		// updateRingView restarts the wave animation when ringing is shown again.
		bindingSearchDevice.wvRingtone.stop()
	}

	override fun onDestroy() {
		super.onDestroy()
		viewModel.stopLocalSocketTimer()
		wifiListener?.unregisterListener()
	}

	/**
	 * Opening maps needs only location permissions; any other event requests the full permission
	 * set. clickEvent is kept so afterClickCheck knows which action to resume.
	 */
	private fun checkActionEvent(event: Int) {
		clickEvent = event
		if (event == CLICK_TO_MAPS) {
			requestLocationPermissionsNew()
		} else {
			requestPermissionsNew()
		}
	}

	/**
	 * Called by the base class with the permission result. On success, for example with
	 * CLICK_DO_RING, it waits 300 ms and then rings on the main thread. On failure, loading is
	 * closed, maps still open for CLICK_TO_MAPS, and the location tips are shown. clickEvent
	 * returns to -1 in every case.
	 */
	override fun afterClickCheck(succeed: Boolean) {
		if (succeed) {
			when (clickEvent) {
				QUERY_CONNECT_STATE -> {
					if (!viewModel.isBleConnected()) {
						viewModel.connectDevice()
					}
				}
				CLICK_DO_RING -> {
					lifecycleScope.launch {
						delay(300)
						withContext(Dispatchers.Main) {
							doRingEvent()
						}
					}
				}
				CLICK_TO_MAPS -> {
					startMapsActivity()
				}
			}
		} else {
			dismissLoading()
			if (clickEvent == CLICK_TO_MAPS) {
				startMapsActivity()
			}
			showLocationPermissionTips()
		}
		clickEvent = -1
	}

	private fun updateViewByState() {
		// A socket once marked connected counts as connected even when the current socket check is
		// false.
		if (viewModel.isCurSocketConnected() || viewModel.isBleConnected() || viewModel.hasLocalSocketConnected) {
			bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_ble_state_connected)
			bindingSearchDevice.tvCommonConnectBluetooth.visibility = View.INVISIBLE
			bindingSearchDevice.layoutBleUnConnected.root.visibility = View.INVISIBLE
		} else {
			bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_ble_state_un_connect)
			if (BleHelper.isBluetoothEnabled()) {
				bindingSearchDevice.tvCommonConnectBluetooth.visibility = View.VISIBLE
			} else {
				bindingSearchDevice.tvCommonConnectBluetooth.visibility = View.VISIBLE
			}
		}
	}

	/**
	 * -1 means no action is waiting; other values come from the companion constants.
	 */
	var clickEvent: Int = -1

	private fun updateRingView(ring: Boolean) {
		if (ring) {
			bindingSearchDevice.wvRingtone.visibility = View.VISIBLE
			bindingSearchDevice.wvRingtone.start()
			bindingSearchDevice.tvRingtoneContext.visibility = View.VISIBLE
			bindingSearchDevice.ivRing.background = ContextCompat.getDrawable(this, R.drawable.icon_stop_ring)
		} else {
			bindingSearchDevice.wvRingtone.visibility = View.INVISIBLE
			bindingSearchDevice.wvRingtone.stop()
			bindingSearchDevice.tvRingtoneContext.visibility = View.INVISIBLE
			bindingSearchDevice.ivRing.background = ContextCompat.getDrawable(this, R.drawable.icon_start_ring)
		}
		// Unlike updateViewByState, this check ignores hasLocalSocketConnected. With neither link
		// up, the ringtone text stays hidden.
		if (viewModel.isCurSocketConnected() || viewModel.isBleConnected()) {
			bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_ble_state_connected)
		} else {
			bindingSearchDevice.tvCommonStatus.text = getString(R.string.ui_personal_ble_state_un_connect)
			bindingSearchDevice.tvRingtoneContext.visibility = View.INVISIBLE
		}
	}

	// 重新初始化蓝牙属性
	private fun reInitBleProperties() {
		checkActionEvent(QUERY_CONNECT_STATE)
	}

	override fun onHandleBackPressed(): Boolean {
		ULog.d("onHandleBackPressed viewModel.ringState = ${viewModel.ringState}")
		// While ringing, a stop is sent and isBackClick is set, so the socket reply that follows
		// does not touch the loading dialog.
		if (viewModel.ringState) {
			viewModel.isBackClick = true
			viewModel.doRing(false)
			return false
		}
		return false
	}

	/**
	 * The state is flipped and drawn before any reply arrives. For example, false becomes true,
	 * the wave starts, doRing(true) is sent and the click event carries 1. A later socket reply or
	 * showRingView emission sets the final state.
	 */
	fun doRingEvent() {
		showLoading(false, true)
		viewModel.isBackClick = false
		viewModel.ringState = !viewModel.ringState
		updateRingView(viewModel.ringState)
		viewModel.doRing(viewModel.ringState)
		viewModel.setClickEvent(BleClickEvent(viewModel.ringCode, null, true, if (viewModel.ringState) 1 else 0))
	}

	fun showLocationPermissionTips() {
		val hideTips = KVUtils.getInstance().getBoolean("HIDE_MAPS_LOCATION_PERMISSION_TIPS", false)
		// Tips are hidden when closed by the user, when location is set or when the BLE-unconnected
		// layout shows, so both panels never appear together.
		if (hideTips || isLocationSetSuccess() || bindingSearchDevice.layoutBleUnConnected.root.visibility == View.VISIBLE) {
			bindingSearchDevice.layoutLocationPermissionTips.root.visibility = View.INVISIBLE
			return
		}
		bindingSearchDevice.layoutLocationPermissionTips.root.visibility = View.VISIBLE
	}

	/**
	 * Runs on IO because the device's map choice is read from and written to storage.
	 */
	private fun startMapsActivity() {
		lifecycleScope.launch(Dispatchers.IO) {
			val isSupportBaiDu = WebAppConfig.getSupportBaiduMap()
			var curMap = viewModel.queryCurDeviceMap()
			//如果数据库还没数据，本地模拟一个保存到数据库
			if (curMap == 0) {
				curMap = if (viewModel.isSupportGoogle()) 1 else 2
				viewModel.updateCurDeviceMap(curMap)
			}

			//不支持百度地图时用谷歌地图，否则只有当前是谷歌地图且支持谷歌时才用谷歌地图
			val isGoogleMap = if (isSupportBaiDu && curMap != 0) curMap == 1 && viewModel.isSupportGoogle() else true

			// Navigation runs on the main thread, passing the socket flag and the map choice.
			withContext(Dispatchers.Main) {
				TheRouter.build(MyApplication.getInstance().myRouteManager.searchDeviceMapsT10Activity)
					.withBoolean("device_socket_connected", viewModel.hasLocalSocketConnected)
					.withBoolean("device_show_google_map", isGoogleMap)
					.withBoolean("device_support_baidu_map", isSupportBaiDu)
					.navigation()
			}
		}
	}


	/**
	 * A null device leaves the icon unchanged. An empty type shows the bundled icon. Otherwise the
	 * icon URL is built from the type, with the bundled icon as placeholder.
	 */
	private fun updateDeviceIcon(deviceBean: DeviceBean?) {
		deviceBean?.let {
			val defaultPic = ContextCompat.getDrawable(this, R.drawable.icon_search_device_t10)
			if (!TextUtils.isEmpty(it.type)) {
				val imgWebUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + it.type + "_icon.png"
				ULog.d(",imgWebUrl=$imgWebUrl")
				// Glide caches by the ObjectKey signature, so changing that string makes it load
				// the icons again.
				Glide.with(this).load(imgWebUrl).signature(ObjectKey("202609301512_icon")).placeholder(R.drawable.icon_search_device_t10).into(bindingSearchDevice.ivTagDevice)
			} else {
				bindingSearchDevice.ivTagDevice.setImageDrawable(defaultPic)
			}
		}
	}

	/**
	 * Codes stored in clickEvent and dispatched in afterClickCheck.
	 */
	companion object {
		//查看连接状态
		const val QUERY_CONNECT_STATE = 0

		//打开铃声
		const val CLICK_DO_RING = 1

		//去地图
		const val CLICK_TO_MAPS = 2
	}
}
