/*
 * Lets the user pick between two skins. The radio buttons are preset from the stored skin mode. A
 * click shows a loading indicator, unchecks the other button, sets SkinManager's supportSkin flag
 * and stores the new mode. The page then waits for a "refresh_all_skin_view" event on LiveEventBus
 * and closes itself a fixed delay after it arrives.
 */
package com.ixvonia.ui.main.settings

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.connect.databinding.MainSettingsThemeSwitchBinding
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeSwitchActivity : CommonActivity() {
    private val binding by lazy { MainSettingsThemeSwitchBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ThemeSwitchViewModel>()

    override fun bindingLayout() = binding.root

    override fun bindViewModel() = viewModel


    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_theme_switch)

        // Mode 2 is tied to the Svip button, and any other stored value, including 0, presets the
        // normal button. Both isSelected and isChecked are set so that the two buttons never show
        // as chosen together.
        if (SkinUtil.getSkinMode() == 2) {
            binding.rbThemeNormal.isSelected = false
            binding.rbThemeSvip.isSelected = true
            binding.rbThemeSvip.isChecked = true
        } else {
            binding.rbThemeNormal.isChecked = true
            binding.rbThemeNormal.isSelected = true
            binding.rbThemeSvip.isSelected = false
        }
    }


    override fun initData() {
    }

    override fun doBusiness() {
        // The loading shown here is dismissed only in finishThisView, so it stays up until the
        // refresh event arrives.
        ClickUtils.applySingleDebouncing(binding.rbThemeNormal) {
            showLoading()
            binding.rbThemeSvip.isChecked = false
            SkinManager.getInstance().supportSkin = false
            SkinUtil.setSkinMode(0)
        }

        ClickUtils.applySingleDebouncing(binding.rbThemeSvip) {
            showLoading()
            binding.rbThemeNormal.isChecked = false
            SkinManager.getInstance().supportSkin = true
            SkinUtil.setSkinMode(2)
        }

        // 刷新皮肤，已经执行完关闭当前页面
        LiveEventBus.get("refresh_all_skin_view", Boolean::class.java).observe(this) {
            // Any value posted on the event, true or false, starts the closing sequence.
            finishThisView()
        }
    }

    private fun finishThisView() {
        // This runs on lifecycleScope, so the 3000 ms wait is cancelled if the activity is
        // destroyed first. The work switches back to Main because dismissLoading and finish touch
        // the UI.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            withContext(Dispatchers.Main) {
                dismissLoading()
                finish()
            }
        }
    }

    private fun restartActivity() {
        showLoading()
        // Relaunches the home activity by class name after 500 ms. The three flags clear the
        // existing task so the home screen starts fresh, and the "restart" extra marks the launch.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                dismissLoading()
                val intent = Intent().apply {
                    component = ComponentName(
                        this@ThemeSwitchActivity,
                        "com.ixvonia.ui.main.home2.LansatraNewHomeActivity"
                    )
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("restart", true)
                }
                startActivity(intent)

            }
        }
    }
}
