/*
 * Immutable response record that splits a user's service packages into advanced, basic and
 * experience lists, each paired with a remainder count and a maximum expiry time, plus an upgrade
 * flag.
 */
package com.ixvonia.sdk.service.bss.entity.response

import com.ixvonia.sdk.client.bss.entity.response.UserServiceEntity

/**
 * Only advancedMaxExpiryTime and upgradeFlag are non-nullable, so callers must always supply them;
 * any list, count or other expiry time may be null.
 */
data class UserServiceListEntity(val advancedList: List<UserServiceEntity>?,   //高级套餐的列表
                                 val basicList: List<UserServiceEntity>?,       //已购基础套餐的列表
                                 val experienceList: List<UserServiceEntity>?,    //体验套餐的列表
                                 val advancedRemainderTime: Int?,                //可赠送高级套餐的数量
                                 val advancedMaxExpiryTime: Long,           //高级套餐最大的到期时间
                                 val basicMaxExpiryTime: Long?,           //基础套餐最大的到期时间

                                 val basicRemainderTime: Int?,
                                 val experienceMaxExpiryTime: Long?,
                                 val experienceRemainderTime: Int?,

                                 val upgradeFlag: Int)              //升级标识，0不可升级，1可以升级

{
}
