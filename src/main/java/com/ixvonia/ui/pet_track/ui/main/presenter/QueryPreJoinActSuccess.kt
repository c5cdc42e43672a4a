/*
 * Success callback for queryPreJoinAct: it stores the returned entity on the presenter, replacing
 * any earlier one.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity

internal class QueryPreJoinActSuccess(private val presenter: DeviceDetailFragmentPresenter) :
    Function1<PreJoinActEntity, Unit> {
  override fun invoke(it: PreJoinActEntity) {
    presenter.mPreJoinActEntity = it
  }
}
