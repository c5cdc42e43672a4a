/*
 * Reads the `order` table as a paged list of OrderBean for paging lists, newest orders first.
 * queryAllOrderList builds one SQL query and returns a factory; each data source the factory makes
 * runs that query one page at a time and turns each page of rows into beans. Four converter
 * instances rebuild delivery info, offers, order items and pay info from the text stored in their
 * columns, and the remaining 21 columns are read directly as numbers or text. The class has no
 * write methods.
 */
package com.ixvonia.sdk.db.data.order;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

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
  // Database that each paged data source reads from and watches for changes to the `order` table.
  private final RoomDatabase __db;

  // Converters are held as fields and shared by every page of every data source this DAO creates.
  private final DeliveryInfoConverters __deliveryInfoConverters = new DeliveryInfoConverters();

  private final OfferDataConverters __offerDataConverters = new OfferDataConverters();

  private final OrderItemConverters __orderItemConverters = new OrderItemConverters();

  private final PayInfoConverters __payInfoConverters = new PayInfoConverters();

  public OrderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public DataSource.Factory<Integer, OrderBean> queryAllOrderList() {
    // `order` is in backticks because ORDER is an SQL keyword. Rows with the same createTime are
    // ordered by orderSN, so the row order is fixed and neighbouring pages neither repeat nor skip
    // rows.
    final String _sql = "select * from `order` order by createTime DESC, orderSN ASC";
    // The query takes no arguments, so 0 parameters are declared. The single query object is
    // shared by every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, OrderBean>() {
      @Override
      public LimitOffsetDataSource<OrderBean> create() {
        // A data source is fixed once loaded, so the factory makes a new one each time the list
        // has to reload, for example after the `order` table changes. The arguments ask for no
        // transaction, an invalidation observer registered at once, and the table to watch.
        // LimitOffsetDataSource adds LIMIT and OFFSET to the shared query, so with pages of 20 the
        // second page reads 20 rows starting at offset 20.
        return new LimitOffsetDataSource<OrderBean>(__db, _statement, false, true, new String[] {"order"}) {
          @Override
          protected List<OrderBean> convertRows(@NonNull final SQLiteStatement statement) {
            // convertRows runs once for each page, so these 25 column lookups happen once per
            // page. A missing column throws rather than mapping values to the wrong fields.
            final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "amount");
            final int _columnIndexOfCancelTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cancelTime");
            final int _columnIndexOfChannelType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channelType");
            final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
            final int _columnIndexOfCurrencyType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "currencyType");
            final int _columnIndexOfDeliveryInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deliveryInfo");
            final int _columnIndexOfDiscountAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "discountAmount");
            final int _columnIndexOfGiveAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "giveAmount");
            final int _columnIndexOfInvoiceStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "invoiceStatus");
            final int _columnIndexOfOfferList = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "offerList");
            final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderId");
            final int _columnIndexOfOrderItems = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderItems");
            final int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderSN");
            final int _columnIndexOfOrderStatus = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderStatus");
            final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderType");
            final int _columnIndexOfOriginalAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "originalAmount");
            final int _columnIndexOfPayInfo = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "payInfo");
            final int _columnIndexOfPayMethod = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "payMethod");
            final int _columnIndexOfPayTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "payTime");
            final int _columnIndexOfPromotionCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "promotionCode");
            final int _columnIndexOfPromotionName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "promotionName");
            final int _columnIndexOfRefundTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "refundTime");
            final int _columnIndexOfThirdSn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thirdSn");
            final int _columnIndexOfTopupAmount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "topupAmount");
            final int _columnIndexOfLangType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "langType");
            final List<OrderBean> _result = new ArrayList<OrderBean>();
            // Each step advances the statement by one row of the current page, and the loop ends
            // after the last row, so an empty page gives an empty list.
            while (statement.step()) {
              final OrderBean _item;
              final Integer _tmpAmount;
              if (statement.isNull(_columnIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                // Integer columns are read as long and narrowed to int, so a stored 5000000000
                // would come back as 705032704. The same applies to discountAmount and
                // originalAmount.
                _tmpAmount = (int) (statement.getLong(_columnIndexOfAmount));
              }
              final Long _tmpCancelTime;
              if (statement.isNull(_columnIndexOfCancelTime)) {
                _tmpCancelTime = null;
              } else {
                // Time columns keep the full long and are boxed, so NULL stays distinct from zero.
                _tmpCancelTime = (long) (statement.getLong(_columnIndexOfCancelTime));
              }
              final String _tmpChannelType;
              if (statement.isNull(_columnIndexOfChannelType)) {
                _tmpChannelType = null;
              } else {
                _tmpChannelType = statement.getText(_columnIndexOfChannelType);
              }
              final Long _tmpCreateTime;
              if (statement.isNull(_columnIndexOfCreateTime)) {
                _tmpCreateTime = null;
              } else {
                _tmpCreateTime = (long) (statement.getLong(_columnIndexOfCreateTime));
              }
              final String _tmpCurrencyType;
              if (statement.isNull(_columnIndexOfCurrencyType)) {
                _tmpCurrencyType = null;
              } else {
                _tmpCurrencyType = statement.getText(_columnIndexOfCurrencyType);
              }
              final DeliveryInfo _tmpDeliveryInfo;
              final String _tmp;
              if (statement.isNull(_columnIndexOfDeliveryInfo)) {
                _tmp = null;
              } else {
                _tmp = statement.getText(_columnIndexOfDeliveryInfo);
              }
              // Text from the column, or null if it is NULL, goes to the converter, which builds
              // the DeliveryInfo; how a null column ends up depends on the converter.
              _tmpDeliveryInfo = __deliveryInfoConverters.stringToDeliveryInfo(_tmp);
              final Integer _tmpDiscountAmount;
              if (statement.isNull(_columnIndexOfDiscountAmount)) {
                _tmpDiscountAmount = null;
              } else {
                _tmpDiscountAmount = (int) (statement.getLong(_columnIndexOfDiscountAmount));
              }
              final Double _tmpGiveAmount;
              if (statement.isNull(_columnIndexOfGiveAmount)) {
                _tmpGiveAmount = null;
              } else {
                // giveAmount and topupAmount are read as doubles, unlike the other amount columns,
                // which are read as ints.
                _tmpGiveAmount = (double) (statement.getDouble(_columnIndexOfGiveAmount));
              }
              final String _tmpInvoiceStatus;
              if (statement.isNull(_columnIndexOfInvoiceStatus)) {
                _tmpInvoiceStatus = null;
              } else {
                _tmpInvoiceStatus = statement.getText(_columnIndexOfInvoiceStatus);
              }
              final List<OfferData> _tmpOfferList;
              final String _tmp_1;
              if (statement.isNull(_columnIndexOfOfferList)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = statement.getText(_columnIndexOfOfferList);
              }
              // The offerList and orderItems columns each hold a whole list in one text value, and
              // separate converters build that list.
              _tmpOfferList = __offerDataConverters.stringToOrder(_tmp_1);
              final String _tmpOrderId;
              if (statement.isNull(_columnIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = statement.getText(_columnIndexOfOrderId);
              }
              final List<OrderItem> _tmpOrderItems;
              final String _tmp_2;
              if (statement.isNull(_columnIndexOfOrderItems)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = statement.getText(_columnIndexOfOrderItems);
              }
              _tmpOrderItems = __orderItemConverters.stringToOrder(_tmp_2);
              final String _tmpOrderSN;
              if (statement.isNull(_columnIndexOfOrderSN)) {
                _tmpOrderSN = null;
              } else {
                _tmpOrderSN = statement.getText(_columnIndexOfOrderSN);
              }
              final String _tmpOrderStatus;
              if (statement.isNull(_columnIndexOfOrderStatus)) {
                _tmpOrderStatus = null;
              } else {
                _tmpOrderStatus = statement.getText(_columnIndexOfOrderStatus);
              }
              final String _tmpOrderType;
              if (statement.isNull(_columnIndexOfOrderType)) {
                _tmpOrderType = null;
              } else {
                _tmpOrderType = statement.getText(_columnIndexOfOrderType);
              }
              final Integer _tmpOriginalAmount;
              if (statement.isNull(_columnIndexOfOriginalAmount)) {
                _tmpOriginalAmount = null;
              } else {
                _tmpOriginalAmount = (int) (statement.getLong(_columnIndexOfOriginalAmount));
              }
              final PayInfo _tmpPayInfo;
              final String _tmp_3;
              if (statement.isNull(_columnIndexOfPayInfo)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = statement.getText(_columnIndexOfPayInfo);
              }
              // payInfo is read back into a single PayInfo object by its own converter.
              _tmpPayInfo = __payInfoConverters.stringToOrder(_tmp_3);
              final String _tmpPayMethod;
              if (statement.isNull(_columnIndexOfPayMethod)) {
                _tmpPayMethod = null;
              } else {
                _tmpPayMethod = statement.getText(_columnIndexOfPayMethod);
              }
              final Long _tmpPayTime;
              if (statement.isNull(_columnIndexOfPayTime)) {
                _tmpPayTime = null;
              } else {
                _tmpPayTime = (long) (statement.getLong(_columnIndexOfPayTime));
              }
              final String _tmpPromotionCode;
              if (statement.isNull(_columnIndexOfPromotionCode)) {
                _tmpPromotionCode = null;
              } else {
                _tmpPromotionCode = statement.getText(_columnIndexOfPromotionCode);
              }
              final String _tmpPromotionName;
              if (statement.isNull(_columnIndexOfPromotionName)) {
                _tmpPromotionName = null;
              } else {
                _tmpPromotionName = statement.getText(_columnIndexOfPromotionName);
              }
              final Long _tmpRefundTime;
              if (statement.isNull(_columnIndexOfRefundTime)) {
                _tmpRefundTime = null;
              } else {
                _tmpRefundTime = (long) (statement.getLong(_columnIndexOfRefundTime));
              }
              final String _tmpThirdSn;
              if (statement.isNull(_columnIndexOfThirdSn)) {
                _tmpThirdSn = null;
              } else {
                _tmpThirdSn = statement.getText(_columnIndexOfThirdSn);
              }
              final Double _tmpTopupAmount;
              if (statement.isNull(_columnIndexOfTopupAmount)) {
                _tmpTopupAmount = null;
              } else {
                _tmpTopupAmount = (double) (statement.getDouble(_columnIndexOfTopupAmount));
              }
              final String _tmpLangType;
              if (statement.isNull(_columnIndexOfLangType)) {
                _tmpLangType = null;
              } else {
                _tmpLangType = statement.getText(_columnIndexOfLangType);
              }
              // The arguments are passed by position, 25 of them, in the same order as the column
              // lookups above. If OrderBean's constructor order changes, this call has to change
              // with it, or values of the same type will land silently in the wrong fields.
              _item = new OrderBean(_tmpAmount,_tmpCancelTime,_tmpChannelType,_tmpCreateTime,_tmpCurrencyType,_tmpDeliveryInfo,_tmpDiscountAmount,_tmpGiveAmount,_tmpInvoiceStatus,_tmpOfferList,_tmpOrderId,_tmpOrderItems,_tmpOrderSN,_tmpOrderStatus,_tmpOrderType,_tmpOriginalAmount,_tmpPayInfo,_tmpPayMethod,_tmpPayTime,_tmpPromotionCode,_tmpPromotionName,_tmpRefundTime,_tmpThirdSn,_tmpTopupAmount,_tmpLangType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Empty because all four converters are created here as fields rather than supplied by the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
