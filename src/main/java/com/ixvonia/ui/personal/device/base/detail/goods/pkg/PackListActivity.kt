/*
 * Shows a read-only list of one kind of package for a device, selected by the integer type passed
 * in the launching intent: 0 for data packages, 1 for a service package, 2 for SMS packages.
 * initArgs reads every extra and returns false unless the title, the IMEI and the payload matching
 * the type are present. initView builds the RecyclerView and the PkgItemAdapter. initData turns
 * the payload into PgkItemData rows and hands them to that adapter. switchType is the single
 * dispatch on type, shared by initData and the buy-button handler, so a new type needs a branch
 * there and a check in initArgs.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.pkg

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityPackageListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.response.ServicePackage
import com.ixvonia.sdk.client.bss.entity.response.SmsInstVo
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.personal.adapter.PgkItemData
import com.ixvonia.ui.personal.adapter.PkgItemAdapter
import com.lanrotor.lansatra.R

class PackListActivity : CommonActivity(), View.OnClickListener {
    /**
     * The default of -1 matches no branch, so a missing type extra makes initArgs return false and
     * makes switchType log an error.
     */
    private var type = -1
    private var isExternalDataPkg = false
    private var mTitle: String? = null
    private var mImei: String? = null
    private var mGoodsCode: String? = null
    private var mGoodsType: String? = null
    private var iso2: String? = null
    private var mOnline = false
    private var dataPkgData: ArrayList<GoodsData>? = null
    private var servicePkgData: ServicePackage? = null
    private var smsPkgData: ArrayList<SmsInstVo>? = null
    private val viewModel by viewModels<PackageListViewModel>()


    val binding: ActivityPackageListBinding by lazy {
        ActivityPackageListBinding.inflate(layoutInflater)
    }
    private var adapter: PkgItemAdapter? = null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel = viewModel

    override fun initArgs(intent: Intent): Boolean {
        mTitle = intent.getStringExtra("title")
        mImei = intent.getStringExtra("imei")
        mOnline = intent.getBooleanExtra("online", false)
        mGoodsCode = intent.getStringExtra("goods_code")
        type = intent.getIntExtra("type", -1)
        mGoodsType = intent.getStringExtra("goods_type")
        iso2 = intent.getStringExtra("iso2")
        isExternalDataPkg = intent.getBooleanExtra("external_data_pkg", false)
        // On API 33 and later the typed overload is used; older releases fall back to the untyped
        // call, which is deprecated on newer versions.
        servicePkgData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("service_pkgs", ServicePackage::class.java)
        } else {
            intent.getParcelableExtra("service_pkgs")
        }
        dataPkgData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("data_pkgs", GoodsData::class.java)
        } else {
            intent.getParcelableArrayListExtra("data_pkgs")
        }
        smsPkgData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("sms_pkgs", SmsInstVo::class.java)
        } else {
            intent.getParcelableArrayListExtra("sms_pkgs")
        }

        // Title and IMEI are required for every type. This check keeps the later mTitle!! in the
        // service branch from throwing.
        if (mTitle.isNullOrEmpty() || mImei.isNullOrEmpty()) {
            return false
        }

        // Only the payload for the chosen type is checked. For type 1 the service package only has
        // to be non-null, while for types 0 and 2 an empty list is rejected as well.
        when (type) {
            0 -> {
                if (dataPkgData.isNullOrEmpty()) {
                    return false
                }
            }

            1 -> {
                if (servicePkgData == null) {
                    return false
                }
            }

            2 -> {
                if (smsPkgData.isNullOrEmpty()) {
                    return false
                }
            }

            else -> {
                return false
            }
        }

        return true
    }

    override fun doBusiness() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mTitle?.let { setHeadline(it) }
        setTopColor(Color.parseColor("#FFF1F1F1"))
        setStatusBarColor(Color.parseColor("#FFF1F1F1"))

        initRecyclerView()
        // The buy button is hidden for SMS packages, which matches the empty smsType branch in
        // onClick.
        if (type == 2) binding.tvGoBuy.visibility = View.GONE
        else binding.tvGoBuy.visibility = View.VISIBLE
        // Taps on the buy button reach onClick only through ClickUtils' single-debounce wrapper.
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvGoBuy), this)
    }

    override fun initData() {
        switchType(dataType = {
            val data = dataPkgData
            data?.let {
                // Builds one row per GoodsData in its original order. The view model computes the
                // flow and expiry texts, and realUsing is passed through per item.
                val listData = ArrayList<PgkItemData>()
                it.forEach { item ->
                    listData.add(
                        PgkItemData(
                            item.goodsName.orEmpty(),
                            viewModel.calculationFlow(item),
                            viewModel.calculationExpTime(item),
                            item.realUsing,
                            GoodsUtil.isShowFlowSize(item.extendValVos)
                        )
                    )
                }
                // The adapter is created in initRecyclerView; if it does not exist yet, the safe
                // call skips the update and the list stays empty.
                adapter?.updatePkgData(listData)
            }
        }, serviceType = {
            servicePkgData?.let {
                // Produces exactly one row, labelled with the screen title and without a flow
                // value. For example, a remainderTime of 30 is formatted as "30" plus the
                // localized days string inside the remaining-period message.
                val listData = ArrayList<PgkItemData>()
                listData.add(
                    PgkItemData(
                        mTitle!!,
                        null,
                        Utils.getApp().getString(
                            R.string.ui_personal_traffic_period_remaining,
                            "${it.remainderTime}${
                                MyApplication.instance.resources.getString(
                                    R.string.ui_common_days
                                )
                            }"
                        ),
                        false
                    )
                )
                adapter?.updatePkgData(listData)
            }
        }, smsType = {
            smsPkgData?.let { list ->
                val listData = ArrayList<PgkItemData>()
                // Only the first SMS instance is displayed. A null createDate is passed as 0L, and
                // activeDeadline is converted to Long only when attrMap has it.
                list.firstOrNull()?.let {
                    listData.add(
                        PgkItemData(
                            it.goodsName.orEmpty(),
                            null,
                            viewModel.calculationExpTime(
                                it.createDate ?: 0L,
                                it.effectiveDate,
                                it.expiryDate,
                                it.attrMap?.activeDeadline?.toLong()
                            ),
                            false
                        )
                    )
                }
                adapter?.updatePkgData(listData)
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_go_buy -> {
                // External data packages and service packages both open the purchase route through
                // gotoBuyDataPkg. Other data packages open the goods list, filtered by iso2 with
                // search type 1.
                switchType(dataType = {
                    if (isExternalDataPkg) {
                        ULog.d("去购买流量套餐: code：${mGoodsCode}")
                        gotoBuyDataPkg()
                    } else {
                        ULog.d("去流量商城")
                        TheRouter.build(MyApplication.instance.routeManager.goodList)
                            .withString("INTENT_KEY_SEARCH_ISO2", iso2)
                            .withInt(
                                "INTENT_KEY_SEARCH_TYPE",
                                1
                            )
                            .navigation()
                    }
                }, serviceType = {
                    ULog.d("去购买服务: code：${mGoodsCode}")
                    gotoBuyDataPkg()
                }, smsType = {

                })
            }
        }
    }

    private fun initRecyclerView() {
        binding.rvPackageList.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same type value that selects which payload initData converts.
        adapter = PkgItemAdapter(this@PackListActivity.type, this)
        binding.rvPackageList.adapter = adapter
    }

    /**
     * Each caller passes three branches, and exactly one of them runs. An unknown type runs none
     * and only logs an error.
     */
    private fun switchType(dataType: () -> Unit, serviceType: () -> Unit, smsType: () -> Unit) {
        when (type) {
            0 -> dataType()

            1 -> serviceType()

            2 -> smsType()

            else -> {
                ULog.e("未知套餐类型")
            }
        }
    }

    /**
     * Forwards the goods type, the IMEI as pay_imei, and the title to the packageList route.
     */
    private fun gotoBuyDataPkg() {
        TheRouter.build(MyApplication.instance.routeManager.packageList)
            .withString("goods_type", mGoodsType)
            .withString("pay_imei", mImei).withString("title", mTitle)
            .navigation()
    }
}
