/*
 * Shows goods tag groups inside a FilterTipDialog and reports the chosen tags on confirm. The
 * adapter holds the working selection. Confirm copies it into resultFilterMap and passes that map
 * to clickConfirm, while close leaves the map untouched. Each showGoodsDialog call reloads the
 * tags and hands the last confirmed map back to the adapter.
 */
package com.ixvonia.ui.main.good_list.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.DividerLineDecoration
import com.lanrotor.lansatra.R

class GoodsFilterDialog(
    val context: Context,
    val clickConfirm: ((resultMap: HashMap<String, TagValue>) -> Unit)?
) {

    val resultFilterMap = HashMap<String, TagValue>()
    var dialogView: View = View.inflate(context, R.layout.main_item_goods_filter, null)
    var rvFilter: RecyclerView = dialogView.findViewById(R.id.rv_filter)
    val searchGoodAdapter: SearchGoodAdapter

    val dialog: FilterTipDialog

    init {
        rvFilter.layoutManager = LinearLayoutManager(context)
        rvFilter.addItemDecoration(DividerLineDecoration(1f, SkinManager.instance.getColor(R.color.color_line)))
        // tag clicks need no handling here; the selection is read on confirm
        searchGoodAdapter = SearchGoodAdapter(context) { key, tag ->

        }
        rvFilter.adapter = searchGoodAdapter
        dialog = FilterTipDialog(
            context = context,
            title = context.getString(R.string.ui_main_goods_filter_title),
            customView = dialogView,
            canceledOnTouchOutside = true,
            cancelable = false, // 防止遮罩/点击物理返回键关闭
            click = { dialog, result ->
                if (result) {
                    // Cleared first so tags that are no longer selected do not linger. The same
                    // map instance is passed on every confirm.
                    resultFilterMap.clear()
                    resultFilterMap.putAll(searchGoodAdapter.result)
                    clickConfirm?.invoke(resultFilterMap)
                }
                dialog.dismiss()
            }
        )
    }

    fun showGoodsDialog(goodsTagList: List<SearchGoodTagEntity> = ArrayList()) {
        searchGoodAdapter.updateData(goodsTagList)
        searchGoodAdapter.updateFilterMap(resultFilterMap)
        // Data is refreshed even while the dialog is open, but show is called only when it is
        // hidden.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
