/*
 * Turns a service-list response into one remaining-day count for the view. It takes experience
 * time first, then advanced time, then basic time. When no days remain, it starts the
 * expired-package query.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity

/**
 * 功能：查询用户服务列表成功后，获取剩余天数
 */
internal class QueryUserServiceListHandler(
    private val presenter: DeviceDetailFragmentPresenter
) : (UserServiceListEntity?) -> Unit {
    override fun invoke(res: UserServiceListEntity?) {
        // Example: experience 0, advanced 12 and basic 30 give 12. A null response gives 0.
        val days =
            if ((res?.experienceRemainderTime ?: 0) > 0) {
                res?.experienceRemainderTime ?: 0
            } else {
                if ((res?.advancedRemainderTime ?: 0) > 0) {
                    res?.advancedRemainderTime ?: 0
                } else {
                    res?.basicRemainderTime ?: 0
                }
            }
        presenter.mView?.setLeftDay(days)
        // Zero or negative days, including a null response, trigger the expired-package query.
        if (days <= 0) {
            presenter.queryUserInvalidServiceOffer()
        }
    }
}
