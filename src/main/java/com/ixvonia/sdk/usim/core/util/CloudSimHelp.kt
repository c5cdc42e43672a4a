/*
 * Process-wide holder of cloud SIM flags, an assurance bean and one callback.
 */
package com.ixvonia.sdk.usim.core.util

import com.ixvonia.sdk.usim.core.additional.NetworkAssuranceBean
import com.ixvonia.sdk.usim.core.callback.CloudSimback

object CloudSimHelp {
  private var mCloudSimback: CloudSimback? = null
  var networkAssuranceBean: NetworkAssuranceBean? = null
  var isCloudSim = false

  fun setCloudSimback(cloudSimback: CloudSimback) {
    mCloudSimback = cloudSimback
  }

  /**
   * Does nothing until setCloudSimback has registered a callback; a later registration replaces
   * the earlier one.
   */
  fun stopCloudService() {
    mCloudSimback?.stopCloudService()
  }
}
