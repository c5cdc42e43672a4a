/*
 * Loads the home hot-recommend list by gathering the stored user, guest organisation info, last
 * user and the home recommend section id, then querying the sales repository. Results go to
 * mHotRecommendList and a success or failure flag to mLoadHotRecommendLiveData. The loading view
 * is shown only when asked for, but is dismissed on both success and error.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.SectionRepository

/**
 * One query asks for up to 1000 offers in a single page.
 */
private const val pageSize = 1000

/**
 * 加载热门推荐数据
 *
 * @param showLoading 是否展示加载页面
 */
fun NewMainViewModel.loadHotRecommendData(showLoading: Boolean) {
    if(showLoading)
        showLoading()
    val user = UiDataBase.instance.userDao().query()
    val guestOrgInfo = MyApplication.instance.backgroundManager.getGuestOrgInfo()
    val lastUser = UiDataBase.instance.lastUserDao().query()
    val sectionId = SectionRepository().getSectionId("home_recommend_square")
    // The repository is closed before the new query is issued.
    mSalesRepository.close()
    mSalesRepository.queryHomeRecommendOfferList(user = user,
        guest = guestOrgInfo,
        lastUserBean = lastUser,
        groupDefaultFlag = "1",
        perPageCount = pageSize,
        terminalType = mCurrentDevice?.type,
        goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
        accessToken = user?.accessToken.orEmpty(), section_id = sectionId, success = { data: List<SalesBean>? ->
            if (data != null) {
                // A null result keeps the previous list, yet success is still reported.
                mHotRecommendList.postValue(data)
            }
            dismissLoading()
            mLoadHotRecommendLiveData.postValue(true)
        }, error = {
            ULog.e("queryHomeRecommendOfferList fail: $it")
            if (mHotRecommendList.value.isNullOrEmpty()) {
                // An empty list is set only if nothing was loaded before, so earlier data stays
                // visible after a failed refresh.
                mHotRecommendList.value = listOf()
            }
            dismissLoading()
            mLoadHotRecommendLiveData.value = false
            commonProcessError(it)
        })
}
