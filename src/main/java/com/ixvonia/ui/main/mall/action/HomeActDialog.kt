package com.ixvonia.ui.main.mall.action

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.connect.databinding.MainDialogHomeActionBinding
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerViewPager
import com.lanrotor.lansatra.R

class HomeActDialog(mContext: Context, var img: List<BannerBean>, lifecycle: Lifecycle) : Dialog(mContext,R.style.dialog_default), LifecycleObserver {

    private val binding: MainDialogHomeActionBinding by lazy {
        MainDialogHomeActionBinding.inflate(layoutInflater)
    }

    var vpBanner: BannerViewPager?=null
    var imgClose: ImageView?=null
    init {
        setContentView(binding.root)
        val width: Int = ScreenUtils.getScreenWidth()
        //设置对话框大小
        val dialogWindow = this.getWindow()
        if (dialogWindow != null) {
            dialogWindow.attributes?.width = width
        }

        setCancelable(false)
        initView(mContext)
        lifecycle.addObserver(binding.vpBanner)

        binding.vpBanner.offscreenPageLimit = 2
        binding.vpBanner.pageMargin = 60
        binding.vpBanner.adapter = BannerAdapter(mContext, img)
        imgClose?.setOnClickListener {
            dismiss()
        }


    }

    fun initView(mContext: Context) {

        vpBanner = findViewById(R.id.vp_banner)
        imgClose = findViewById(R.id.img_close)

        LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }
}
