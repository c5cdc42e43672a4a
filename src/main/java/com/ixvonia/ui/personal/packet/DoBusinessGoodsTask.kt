/*
 * Looks up the current user through the activity's view model, then applies a goods update to the
 * details screen on the main thread. It returns early when there are no goods.
 */
package com.ixvonia.ui.personal.packet

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.goods.GoodsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoBusinessGoodsTask(private val activity: PacketDetailsActivity, private val goods: GoodsBean?) {

  suspend fun run() {
      val bean = activity.viewModel.queryUserInfo()
      if (goods ==null){
          ULog.d("goodsData is null")
          return
      }
      // The updater changes views, so it runs on Dispatchers.Main. It receives this coroutine
      // scope as its argument.
      withContext(Dispatchers.Main) {
          PacketDetailsBusinessUpdater(goods, activity, bean)(this)
      }
  }
}
