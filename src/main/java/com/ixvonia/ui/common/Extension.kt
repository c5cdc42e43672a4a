/*
 * Top-level Android UI helpers. Listener extensions reduce EditText and ViewPager callbacks to a
 * single lambda, and a coroutine helper filters an untyped list by type. Three builders turn ISO-2
 * country codes into SpanUtils text ordered by continent, and they share one path: a lone "ALL"
 * entry short-circuits to the localized "all" label. Otherwise the countries are sorted with
 * CountryByContinentComparator, grouped into an insertion-ordered map keyed by continent, and
 * written out with localized separators. Smaller helpers decode a picture code to a Bitmap, search
 * strings, swap a ViewStub for a ready view and gray out an ImageView.
 */
package com.ixvonia.ui.common

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.GetPicCodeEntity
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.util.CountryByContinentComparator
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.ui.common.util.ReflectUtils
import com.ixvonia.ui.common.util.SpanUtils
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only afterTextChanged reaches the lambda; the other two callbacks are no-ops. A null Editable
 * arrives as the string "null", because toString() on a nullable receiver returns that text.
 */
inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

inline fun ViewPager.onPageSelected(crossinline onPageSelected: (Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {}

        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }

    })
}

/**
 * Runs on Dispatchers.Default and returns an empty list when any is null or not a List. Null
 * elements and elements that fail the reified is-check are dropped, so listOf(1, "a", null, 2)
 * with T = Int gives [1, 2].
 */
suspend inline fun <reified T> any2List(any: Any?): List<T>{
    return withContext(Dispatchers.Default){
        val list = mutableListOf<T>()
        if (any != null && any is List<*>){
            for (obj in any){
                if (obj != null && obj is T){
                    list.add(obj)
                }
            }
        }
        return@withContext list
    }
}

/**
 * Creates an instance of the named controller class by reflection and calls startChatWeb on it.
 * Any Exception from the lookup or the call is logged and not rethrown, so the caller gets no
 * signal when the chat does not open.
 */
fun toOnlineService(){
    try {
        ReflectUtils.reflect("com.ixvonia.ui.common.udesk.UdeskWebController").newInstance().method<Void>("startChatWeb")
    } catch (e: Exception) {
        ULog.e(e)
    }
}

/**
 * Returns true only when both values were non-null and the block ran.
 */
inline fun <T1 : Any, T2 : Any> ifBothNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit): Boolean {
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
        return true
    } else {
        return false
    }
}

/**
 * The "ALL" label is used only when the list is exactly ["ALL"]. In any other list, "ALL" entries
 * are filtered out before the repository query. If the query returns null, map is null and nothing
 * is appended, so the span comes back unchanged.
 */
suspend inline fun queryCountryByIso2List(spanUtils: SpanUtils,iso2List: List<String>): SpanUtils{
    val repo = CountryRepository()
    if (iso2List.size == 1 && iso2List[0] == "ALL"){
        spanUtils.append(Utils.getApp().getString(R.string.ui_common_continent_all))
    } else {
        val countryList = repo.queryCountryByIso2List(RequestUtil.getLangType(),iso2List.filter { it!="ALL" })
        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== $countryList")
        Collections.sort(countryList, CountryByContinentComparator())
        val map: MutableMap<String, MutableList<CountryBean>>? =
        countryList?.groupByTo(mutableMapOf()) {
            // Countries with no continent are grouped under the localized "other" label.
            // getContinentResString then falls through to "other" again for that key.
            it.continent ?: Utils.getApp().getString(R.string.ui_common_continent_other)
        }
        ULog.d("map = $"+map)
        val delimiter = Utils.getApp().getString(R.string.ui_common_dawn_remark)
        val colon = Utils.getApp().getString(R.string.ui_common_colon_remark)
        // Example: Asia = [China, Japan] and European = [France] give "Asia :
        // China<delimiter>Japan", then a new line, then "Europe : France". The continent names are
        // bold and there is no newline before the first line.
        map?.entries?.forEachIndexed { index, entry ->
            if (index != 0) {
                spanUtils.appendLine()
            }
            spanUtils.append(getContinentResString(entry.key)).setBold()
            spanUtils.append(" $colon ")
            // The delimiter goes between names only, never after the last one.
            entry.value.forEachIndexed { i, countryBean ->
                if (i<entry.value.size-1){
                    spanUtils.append(countryBean.countryName)
                    spanUtils.append(delimiter)
                } else {
                    spanUtils.append(countryBean.countryName)
                }
            }
        }
    }
    return spanUtils
}

/**
 * 国家列表由调用方传入，无需再查表
 * @param span SpanUtils
 * @param list List<String>
 * @param queryCountryByIso2List List<CountryBean>
 * @return SpanUtils
 */
fun queryCountryByIso2List(span: SpanUtils, list: List<String>, queryCountryByIso2List: List<CountryBean>): SpanUtils{
    // Same output as the suspend version, but it uses the caller's country list instead of
    // querying. Collections.sort reorders that list in place, so the list must be mutable and the
    // caller sees the new order.
    if (list.size == 1 && list[0] == "ALL"){
        span.append(Utils.getApp().getString(R.string.ui_common_continent_all))
    } else {
        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== $queryCountryByIso2List")
        Collections.sort(queryCountryByIso2List, CountryByContinentComparator())
        val map: MutableMap<String, MutableList<CountryBean>> =
            queryCountryByIso2List.groupByTo(mutableMapOf()) {
                it.continent ?: Utils.getApp().getString(R.string.ui_common_continent_other)
            }
        ULog.d("map = $"+map)
        val delimiter = Utils.getApp().getString(R.string.ui_common_dawn_remark)
        val colon = Utils.getApp().getString(R.string.ui_common_colon_remark)
        map.entries.forEachIndexed { index, entry ->
            if (index != 0) {
                span.appendLine()
            }
            span.append(getContinentResString(entry.key)).setBold()
            span.append(" $colon ")
            entry.value.forEachIndexed { i, countryBean ->
                if (i<entry.value.size-1){
                    span.append(countryBean.countryName)
                    span.append(delimiter)
                } else {
                    span.append(countryBean.countryName)
                }
            }
        }
    }
    return span
}

/**
 * Flat variant: no continent headers, bold text or line breaks. Groups are joined with the same
 * delimiter as names, so [China, Japan] and [France] give
 * "China<delimiter>Japan<delimiter>France", in continent order. Like the grouped version, it sorts
 * the caller's list in place.
 */
fun queryCountryByIso2NoGroupingList(span: SpanUtils, list: List<String>, queryCountryByIso2List: List<CountryBean>): SpanUtils{
    if (list.size == 1 && list[0] == "ALL"){
        span.append(Utils.getApp().getString(R.string.ui_common_continent_all))
    } else {
        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== $queryCountryByIso2List")
        Collections.sort(queryCountryByIso2List, CountryByContinentComparator())
        val map: MutableMap<String, MutableList<CountryBean>> =
            queryCountryByIso2List.groupByTo(mutableMapOf()) {
                it.continent ?: Utils.getApp().getString(R.string.ui_common_continent_other)
            }

        ULog.d("map = $"+map)
        val delimiter = Utils.getApp().getString(R.string.ui_common_dawn_remark)
        map.entries.forEachIndexed { index, entry ->
            if (index != 0) {
                span.append(delimiter)
            }
            entry.value.forEachIndexed { i, countryBean ->
                if (i<entry.value.size-1){
                    span.append(countryBean.countryName)
                    span.append(delimiter)
                } else {
                    span.append(countryBean.countryName)
                }
            }
        }
    }
    return span
}

/**
 * Maps the continent keys stored on CountryBean to localized labels. Any unknown key, including
 * the localized "other" fallback used as a group key, yields the "other" label.
 */
fun getContinentResString(continent: String): String {
    return when(continent){
        "ALL" ->  Utils.getApp().getString(R.string.ui_common_continent_all)
        "Asia" ->  Utils.getApp().getString(R.string.ui_common_continent_asia)
        "European" ->  Utils.getApp().getString(R.string.ui_common_continent_europe)
        "Africa" ->  Utils.getApp().getString(R.string.ui_common_continent_africa)
        "NorthAmerica" ->  Utils.getApp().getString(R.string.ui_common_continent_north_america)
        "SouthAmerica" ->  Utils.getApp().getString(R.string.ui_common_continent_south_america)
        "Oceania" ->  Utils.getApp().getString(R.string.ui_common_continent_oceania)
        "Antarctica" ->  Utils.getApp().getString(R.string.ui_common_continent_australia)
        else ->  Utils.getApp().getString(R.string.ui_common_continent_other)
    }
}

/**
 * The cast fails with a ClassCastException if BaseApplication.getInstance() is not an Application.
 */
fun getApp(): Application {
    return BaseApplication.getInstance() as Application
}

/**
 * Returns null for a null entity, a null decode result or an empty byte array.
 * BitmapFactory.decodeByteArray also returns null when the bytes are not a decodable image.
 */
fun convertPic(picEntity: GetPicCodeEntity?): Bitmap?{
    picEntity?:return null
    val base64Image = picEntity.randomBitmap
    val imageBytes = EncodeUtils.base64Decode(base64Image)
    imageBytes?:return null
    if (imageBytes.isEmpty()){
        return null
    }
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

/**
 * Regex.matches requires the whole string to match, and \d+ needs at least one digit. So "123" is
 * true, while "" and "12a" are false.
 */
fun String?.isPureNumeric(): Boolean {
    if (this == null) {
        return false
    }
    val pattern = "\\d+"
    val regex = Regex(pattern)
    return regex.matches(this)
}

/**
 * Matching ignores case, and the next search starts one character after each hit, so overlapping
 * hits are all reported. "aAa".indexOfList("aa") returns [0, 1].
 */
fun String.indexOfList(keyword: String):List<Int>{
    val list = mutableListOf<Int>()
    var isContinue = true
    var startIndex = 0
    while (isContinue){
        val index = this.indexOf(string = keyword, startIndex = startIndex, ignoreCase = true)
        if (index >= 0 ){
            list.add(index)
            startIndex = index+1
        } else {
            isContinue = false
        }
    }
    return list
}

/**
 * Puts view at the stub's position with the stub's layout params and returns it. The stub is
 * detached, so a second call on the same stub reaches the throw because its parent is no longer a
 * ViewGroup.
 */
fun ViewStub.inflateView(view: View): View {
    val parent = parent
    if (parent != null && parent is ViewGroup) {
        replaceSelfWithView(this, view, parent)
        return view
    } else {
        throw IllegalStateException("ViewStub must have a non-null ViewGroup viewParent")
    }
}

private fun replaceSelfWithView(viewStub: ViewStub, view: View, parent: ViewGroup) {
    // The index must be read before removal, because the new view takes exactly that slot.
    val index = parent.indexOfChild(viewStub)
    // removeViewInLayout skips a layout request; the addView that follows requests one.
    parent.removeViewInLayout(viewStub)
    val layoutParams = viewStub.layoutParams
    parent.addView(view, index, layoutParams)
}

/**
 * Saturation 0 renders grayscale, and 1 leaves colors unchanged. Either way, this replaces any
 * color filter already set on the view.
 */
fun ImageView.setGrayed(isGrayed: Boolean){
    val matrix = ColorMatrix()
    val gray = if (isGrayed) 0f else 1f
    matrix.setSaturation(gray)
    this.colorFilter = ColorMatrixColorFilter(matrix)
}
