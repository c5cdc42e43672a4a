/*
 * Exposes the `order` table as a paged list of OrderBean values, sorted newest createTime first,
 * with orderSN ascending breaking ties. The factory hands out LimitOffsetDataSource instances that
 * share one prepared statement and read the table in LIMIT/OFFSET windows. Each data source
 * watches the "order" table, so a change to it invalidates the source and the pager builds a new
 * one through create. For each window, convertRows looks up the column positions once, then turns
 * every row into an OrderBean. Plain columns are read null-preserving, and four structured columns
 * are decoded from stored strings by this class's four converter instances.
 */
package com.ixvonia.ui.common.data.order;

import com.ixvonia.sdk.db.data.order.OrderBean;
import com.ixvonia.sdk.db.data.order.OrderDao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.ixvonia.sdk.client.bss.entity.request.DeliveryInfo;
import com.ixvonia.sdk.client.bss.entity.response.OfferData;
import com.ixvonia.sdk.client.bss.entity.response.OrderItem;
import com.ixvonia.sdk.client.bss.entity.response.PayInfo;
import com.ixvonia.sdk.db.data.DeliveryInfoConverters;
import com.ixvonia.sdk.db.data.OfferDataConverters;
import com.ixvonia.sdk.db.data.OrderItemConverters;
import com.ixvonia.sdk.db.data.PayInfoConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // The database the paging data sources query and register their table observer with.
  private final RoomDatabase __db;

  // Four converter fields, each decoding one string column per row: deliveryInfo, offerList,
  // orderItems and payInfo. They are created once with the DAO and shared by every page.
  private final DeliveryInfoConverters __deliveryInfoConverters = new DeliveryInfoConverters();

  private final OfferDataConverters __offerDataConverters = new OfferDataConverters();

  private final OrderItemConverters __orderItemConverters = new OrderItemConverters();

  private final PayInfoConverters __payInfoConverters = new PayInfoConverters();

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public DataSource.Factory<Integer, OrderBean> queryAllOrderList() {
    // The table name is back-quoted because ORDER is an SQL keyword. The secondary orderSN sort
    // gives rows with equal createTime a fixed order, which keeps LIMIT/OFFSET windows from
    // repeating or skipping rows between pages.
    final String _sql = "select * from `order` order by createTime DESC, orderSN ASC";
    // The statement takes no arguments. It is acquired once here and shared by every data source
    // this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, OrderBean>() {
      @Override
      public LimitOffsetDataSource<OrderBean> create() {
        // Arguments: the database, the shared query, false so pages are not read inside a
        // transaction, true so the invalidation observer is registered at once, and "order" as the
        // table to watch.
        return new LimitOffsetDataSource<OrderBean>(__db, _statement, false, true, "order") {
          @Override
          protected List<OrderBean> convertRows(Cursor cursor) {
            // Column positions are resolved once per page, not per row. Any column missing from
            // the result makes getColumnIndexOrThrow throw before a single bean is built.
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfCancelTime = CursorUtil.getColumnIndexOrThrow(cursor, "cancelTime");
            final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(cursor, "channelType");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(cursor, "currencyType");
            final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryInfo");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
            final int _cursorIndexOfGiveAmount = CursorUtil.getColumnIndexOrThrow(cursor, "giveAmount");
            final int _cursorIndexOfInvoiceStatus = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceStatus");
            final int _cursorIndexOfOfferList = CursorUtil.getColumnIndexOrThrow(cursor, "offerList");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            final int _cursorIndexOfOrderItems = CursorUtil.getColumnIndexOrThrow(cursor, "orderItems");
            final int _cursorIndexOfOrderSN = CursorUtil.getColumnIndexOrThrow(cursor, "orderSN");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatus");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            final int _cursorIndexOfOriginalAmount = CursorUtil.getColumnIndexOrThrow(cursor, "originalAmount");
            final int _cursorIndexOfPayInfo = CursorUtil.getColumnIndexOrThrow(cursor, "payInfo");
            final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(cursor, "payMethod");
            final int _cursorIndexOfPayTime = CursorUtil.getColumnIndexOrThrow(cursor, "payTime");
            final int _cursorIndexOfPromotionCode = CursorUtil.getColumnIndexOrThrow(cursor, "promotionCode");
            final int _cursorIndexOfPromotionName = CursorUtil.getColumnIndexOrThrow(cursor, "promotionName");
            final int _cursorIndexOfRefundTime = CursorUtil.getColumnIndexOrThrow(cursor, "refundTime");
            final int _cursorIndexOfThirdSn = CursorUtil.getColumnIndexOrThrow(cursor, "thirdSn");
            final int _cursorIndexOfTopupAmount = CursorUtil.getColumnIndexOrThrow(cursor, "topupAmount");
            final int _cursorIndexOfLangType = CursorUtil.getColumnIndexOrThrow(cursor, "langType");
            // Capacity equals the rows in this window, so at most one page size.
            final List<OrderBean> _result = new ArrayList<OrderBean>(cursor.getCount());
            while (cursor.moveToNext()) {
              final OrderBean _item;
              // Every scalar column follows this pattern: test isNull first and keep null, so a
              // missing value never turns into a number or an empty string.
              final Integer _tmpAmount;
              if (cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = cursor.getInt(_cursorIndexOfAmount);
              }
              // Time columns such as cancelTime, createTime, payTime and refundTime are read as
              // Long. Money counts such as amount, discountAmount and originalAmount are read as
              // Integer.
              final Long _tmpCancelTime;
              if (cursor.isNull(_cursorIndexOfCancelTime)) {
                _tmpCancelTime = null;
              } else {
                _tmpCancelTime = cursor.getLong(_cursorIndexOfCancelTime);
              }
              final String _tmpChannelType;
              if (cursor.isNull(_cursorIndexOfChannelType)) {
                _tmpChannelType = null;
              } else {
                _tmpChannelType = cursor.getString(_cursorIndexOfChannelType);
              }
              final Long _tmpCreateTime;
              if (cursor.isNull(_cursorIndexOfCreateTime)) {
                _tmpCreateTime = null;
              } else {
                _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
              }
              final String _tmpCurrencyType;
              if (cursor.isNull(_cursorIndexOfCurrencyType)) {
                _tmpCurrencyType = null;
              } else {
                _tmpCurrencyType = cursor.getString(_cursorIndexOfCurrencyType);
              }
              // deliveryInfo is stored as text. The raw value goes into _tmp and is passed to the
              // converter, which builds the DeliveryInfo object.
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfDeliveryInfo)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfDeliveryInfo);
              }
              final DeliveryInfo _tmpDeliveryInfo;
              _tmpDeliveryInfo = __deliveryInfoConverters.stringToDeliveryInfo(_tmp);
              final Integer _tmpDiscountAmount;
              if (cursor.isNull(_cursorIndexOfDiscountAmount)) {
                _tmpDiscountAmount = null;
              } else {
                _tmpDiscountAmount = cursor.getInt(_cursorIndexOfDiscountAmount);
              }
              // giveAmount and topupAmount are read with getDouble into Double, unlike the Integer
              // amount columns.
              final Double _tmpGiveAmount;
              if (cursor.isNull(_cursorIndexOfGiveAmount)) {
                _tmpGiveAmount = null;
              } else {
                _tmpGiveAmount = cursor.getDouble(_cursorIndexOfGiveAmount);
              }
              final String _tmpInvoiceStatus;
              if (cursor.isNull(_cursorIndexOfInvoiceStatus)) {
                _tmpInvoiceStatus = null;
              } else {
                _tmpInvoiceStatus = cursor.getString(_cursorIndexOfInvoiceStatus);
              }
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfOfferList)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfOfferList);
              }
              final List<OfferData> _tmpOfferList;
              // The offerList text becomes a List of OfferData through
              // OfferDataConverters.stringToOrder.
              _tmpOfferList = __offerDataConverters.stringToOrder(_tmp_1);
              final String _tmpOrderId;
              if (cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = cursor.getString(_cursorIndexOfOrderId);
              }
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfOrderItems)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfOrderItems);
              }
              final List<OrderItem> _tmpOrderItems;
              // The orderItems text becomes a List of OrderItem through the converter's
              // stringToOrder.
              _tmpOrderItems = __orderItemConverters.stringToOrder(_tmp_2);
              final String _tmpOrderSN;
              if (cursor.isNull(_cursorIndexOfOrderSN)) {
                _tmpOrderSN = null;
              } else {
                _tmpOrderSN = cursor.getString(_cursorIndexOfOrderSN);
              }
              final String _tmpOrderStatus;
              if (cursor.isNull(_cursorIndexOfOrderStatus)) {
                _tmpOrderStatus = null;
              } else {
                _tmpOrderStatus = cursor.getString(_cursorIndexOfOrderStatus);
              }
              final String _tmpOrderType;
              if (cursor.isNull(_cursorIndexOfOrderType)) {
                _tmpOrderType = null;
              } else {
                _tmpOrderType = cursor.getString(_cursorIndexOfOrderType);
              }
              final Integer _tmpOriginalAmount;
              if (cursor.isNull(_cursorIndexOfOriginalAmount)) {
                _tmpOriginalAmount = null;
              } else {
                _tmpOriginalAmount = cursor.getInt(_cursorIndexOfOriginalAmount);
              }
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfPayInfo)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfPayInfo);
              }
              final PayInfo _tmpPayInfo;
              // The payInfo text decodes to a single PayInfo object, not a list.
              _tmpPayInfo = __payInfoConverters.stringToOrder(_tmp_3);
              final String _tmpPayMethod;
              if (cursor.isNull(_cursorIndexOfPayMethod)) {
                _tmpPayMethod = null;
              } else {
                _tmpPayMethod = cursor.getString(_cursorIndexOfPayMethod);
              }
              final Long _tmpPayTime;
              if (cursor.isNull(_cursorIndexOfPayTime)) {
                _tmpPayTime = null;
              } else {
                _tmpPayTime = cursor.getLong(_cursorIndexOfPayTime);
              }
              final String _tmpPromotionCode;
              if (cursor.isNull(_cursorIndexOfPromotionCode)) {
                _tmpPromotionCode = null;
              } else {
                _tmpPromotionCode = cursor.getString(_cursorIndexOfPromotionCode);
              }
              final String _tmpPromotionName;
              if (cursor.isNull(_cursorIndexOfPromotionName)) {
                _tmpPromotionName = null;
              } else {
                _tmpPromotionName = cursor.getString(_cursorIndexOfPromotionName);
              }
              final Long _tmpRefundTime;
              if (cursor.isNull(_cursorIndexOfRefundTime)) {
                _tmpRefundTime = null;
              } else {
                _tmpRefundTime = cursor.getLong(_cursorIndexOfRefundTime);
              }
              final String _tmpThirdSn;
              if (cursor.isNull(_cursorIndexOfThirdSn)) {
                _tmpThirdSn = null;
              } else {
                _tmpThirdSn = cursor.getString(_cursorIndexOfThirdSn);
              }
              final Double _tmpTopupAmount;
              if (cursor.isNull(_cursorIndexOfTopupAmount)) {
                _tmpTopupAmount = null;
              } else {
                _tmpTopupAmount = cursor.getDouble(_cursorIndexOfTopupAmount);
              }
              // langType is read last, matching its position after the alphabetically ordered
              // columns.
              final String _tmpLangType;
              if (cursor.isNull(_cursorIndexOfLangType)) {
                _tmpLangType = null;
              } else {
                _tmpLangType = cursor.getString(_cursorIndexOfLangType);
              }
              // The 25 values are passed by position in OrderBean's constructor order: the columns
              // alphabetically from amount to topupAmount, then langType. Same-typed neighbours
              // such as cancelTime and createTime (both Long) would swap silently if that order
              // changed.
              _item = new OrderBean(_tmpAmount,_tmpCancelTime,_tmpChannelType,_tmpCreateTime,_tmpCurrencyType,_tmpDeliveryInfo,_tmpDiscountAmount,_tmpGiveAmount,_tmpInvoiceStatus,_tmpOfferList,_tmpOrderId,_tmpOrderItems,_tmpOrderSN,_tmpOrderStatus,_tmpOrderType,_tmpOriginalAmount,_tmpPayInfo,_tmpPayMethod,_tmpPayTime,_tmpPromotionCode,_tmpPromotionName,_tmpRefundTime,_tmpThirdSn,_tmpTopupAmount,_tmpLangType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Reports that no converter classes must be supplied to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
