/*
 * Shows the result of a flow-migration query on the packet details screen by switching between a
 * migration panel and the common detail panel. A success response with both before and after
 * account info shows the migration panel. It is filled with the side of the migration that the
 * current user is not on. Other success-code cases, and a non-success code, show the common panel.
 * Because run looks up the user through the activity's view model and writes views directly, it
 * must be called from a coroutine on a thread where views may be changed.
 */
package com.ixvonia.ui.personal.packet

import android.view.View
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.client.bss.entity.response.FlowMigrateResultEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.util.ImeiUtil
import com.lanrotor.lansatra.R

class MigrateResultHandler(private val activity: PacketDetailsActivity, private val result: Any?) {
  suspend fun run() {
      // A throwable result changes no views, so both panels keep whatever visibility they already
      // had.
      if (result is ResponseThrowable) {
          val cause = result.cause
          if (cause != null && cause is ServiceException) {
              cause.resultDesc
          }
      } else if (result is BaseResponse<*>) {
          // Only this result code fills the migration panel. Any other code drops to the final
          // else branch and shows the common panel.
          if (result.resultCode == "00000000") {
              val data = result.data
              // Null data is let through on purpose. It reaches the before/after check below and
              // falls back to the common panel there, which is the same outcome as data of another
              // type.
              if (data==null || data is FlowMigrateResultEntity) {
                  val flowMigrateResultEntity = data as FlowMigrateResultEntity?
                  val beforeInfo = flowMigrateResultEntity?.beforeInfo
                  val afterInfo = flowMigrateResultEntity?.afterInfo
                  // Both sides are needed to tell which direction the migration went. If either is
                  // missing, the common panel is shown and the method stops.
                  if(beforeInfo == null || afterInfo == null) {
                      activity.binding.llMigrateDetail.visibility = View.GONE
                      activity.binding.llCommonDetail.visibility = View.VISIBLE
                      return
                  }
                  activity.binding.llMigrateDetail.visibility = View.VISIBLE
                  activity.binding.llCommonDetail.visibility = View.GONE
                  // The migration panel is already visible at this point. If the lookup returns
                  // null, the panel stays shown with its fields left unset.
                  val bean = activity.viewModel.queryUserInfo()
                  if (bean != null) {
                      // Current user is the source account: show the migration target
                      if (bean.userCode == beforeInfo.username) {
                          activity.binding.tvMigrateStatus.text =
                              activity.getString(R.string.ui_common_flow_migrate_to)
                          activity.binding.tvMigrateAccount.text = afterInfo.username
                          // The device label prefers nickName, then displayType. If both are null
                          // or empty, the device row keeps its current visibility and text.
                          if (!afterInfo.nickName.isNullOrEmpty()) {
                              activity.binding.llMigrateDevice.visibility = View.VISIBLE
                              activity.binding.tvMigrateDevice.text = afterInfo.nickName
                          } else if (!afterInfo.displayType.isNullOrEmpty()) {
                              activity.binding.llMigrateDevice.visibility = View.VISIBLE
                              activity.binding.tvMigrateDevice.text = afterInfo.displayType
                          }
                          // The IMEI row appears only when an IMEI exists, and the value is masked
                          // with ImeiUtil.hideImei before it is shown.
                          val imei = afterInfo.imei
                          if (imei != null) {
                              activity.binding.llMigrateImei.visibility = View.VISIBLE
                              activity.binding.tvMigrateImei.text = ImeiUtil.hideImei(imei)
                          }
                          // createTime is taken as milliseconds and formatted with the app's
                          // date-time format. A null createTime sets the text to null and clears
                          // the field.
                          activity.binding.tvMigrateTime.text =afterInfo.createTime?.let {
                              TimeUtils.millis2String(
                                  it,
                                  TimeUtils.getDateTimeFormat()
                              )
                          }
                      } else if (bean.userCode == afterInfo.username) {
                          // Here the current user is the target account. For example, if userCode
                          // equals afterInfo.username, the screen shows "migrated from" with
                          // beforeInfo's account, device, IMEI and time.
                          activity.binding.tvMigrateStatus.text =
                              activity.getString(R.string.ui_common_flow_migrate_from)
                          activity.binding.tvMigrateAccount.text = beforeInfo.username
                          if (!beforeInfo.nickName.isNullOrEmpty()) {
                              activity.binding.llMigrateDevice.visibility = View.VISIBLE
                              activity.binding.tvMigrateDevice.text = beforeInfo.nickName
                          } else if (!beforeInfo.displayType.isNullOrEmpty()) {
                              activity.binding.llMigrateDevice.visibility = View.VISIBLE
                              activity.binding.tvMigrateDevice.text = beforeInfo.displayType
                          }
                          val imei = beforeInfo.imei
                          if (imei != null) {
                              activity.binding.llMigrateImei.visibility = View.VISIBLE
                              activity.binding.tvMigrateImei.text = ImeiUtil.hideImei(imei)
                          }
                          activity.binding.tvMigrateTime.text = beforeInfo.createTime?.let {
                              TimeUtils.millis2String(
                                  it,
                                  TimeUtils.getDateTimeFormat()
                              )
                          }
                      } else {
                          // The user matches neither account, so the migration panel that was just
                          // shown is hidden again in favour of the common panel.
                          activity.binding.llMigrateDetail.visibility = View.GONE
                          activity.binding.llCommonDetail.visibility = View.VISIBLE
                      }

                  }

              } else {
                  // The data is present but is not a FlowMigrateResultEntity.
                  activity.binding.llMigrateDetail.visibility = View.GONE
                  activity.binding.llCommonDetail.visibility = View.VISIBLE
              }
          } else {
              // The response carries a non-success result code.
              activity.binding.llMigrateDetail.visibility = View.GONE
              activity.binding.llCommonDetail.visibility = View.VISIBLE
          }
      }
  }
}
