/*
 * Stores and reads rows of the simPacket table as SimPacketBean objects through a RoomDatabase.
 * The constructor builds two adapters once: one holds the insert SQL, the other the delete-by-mid
 * SQL, and each binds a bean's fields to its placeholders. The insert and delete methods pass a
 * connection to those adapters. Every other method prepares its own SQL on the connection that
 * DBUtil.performBlocking supplies, binds any argument, steps the statement and closes it in a
 * finally block. Each read turns every result row into a new SimPacketBean, finding all seventeen
 * columns by name. Status filters compare lowercased text with 'expired', which splits rows into
 * expired and not-expired sets.
 */
package com.ixvonia.core.database.sim;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Writes go through DBUtil.performBlocking with read-only false and in-transaction true. Reads go
 * through it with read-only true and in-transaction false. The one exception is queryLiveData,
 * which goes through the invalidation tracker. Each call blocks the calling thread until the
 * database work has finished.
 */
public final class SimPacketDao_Impl implements SimPacketDao {
    /**
     * Reused by both delete and deleteAll. Its SQL matches rows only by the mid column, so the
     * bean's other fields play no part in which row is removed.
     */
    private final EntityDeleteOrUpdateAdapter<SimPacketBean> __deleteAdapterOfSimPacketBean;
    /**
     * Reused by both insert overloads so the column list and the binding order are defined in one
     * place. The single-bean and list forms therefore write rows the same way.
     */
    private final EntityInsertAdapter<SimPacketBean> __insertAdapterOfSimPacketBean;
    /**
     * Source of every connection these methods use, both through performBlocking and through the
     * invalidation tracker that queryLiveData relies on.
     */
    private final RoomDatabase __db;

    /**
     * Builds both adapters before any method can run, and none of the fields is reassigned
     * afterwards. Only the database reference is stored; no statement is prepared or run here.
     */
    public SimPacketDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Inserts a bean as one row with all seventeen columns, binding each field to the
        // placeholder in the same position as its column name in the SQL below.
        this.__insertAdapterOfSimPacketBean = new EntityInsertAdapter<SimPacketBean>() {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an error instead of
                // replacing or skipping the row. A caller that inserts a row already stored under
                // the same constrained key gets an exception rather than an update.
                return "INSERT OR ABORT INTO `simPacket` (`mid`,`customerId`,`goodsId`,`goodsName`,`status`,`createTime`,`effectiveTime`,`expiryTime`,`iccid`,`relationId`,`simRoute`,`esimIccid`,`isCloudSIM`,`orderSN`,`iso2List`,`period`,`packageFlow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indexes are 1-based and follow the column list above: mid is 1,
            // customerId is 2, and so on up to packageFlow at 17. Adding, removing or reordering a
            // column means changing both the SQL and these indexes together, or values land in the
            // wrong columns.
            @Override
            protected void bind(final SQLiteStatement statement, final SimPacketBean entity) {
                // A null field binds SQL NULL instead of a value. The same null check guards every
                // column so that nullable bean fields never throw while binding.
                if (entity.getMid() == null) {
                    statement.bindNull(1);
                } else {
                    // The Integer mid is bound as a long through intValue. Reads cast the long
                    // back to int, so the stored value makes a round trip unchanged.
                    statement.bindLong(1, entity.getMid().intValue());
                }
                if (entity.getCustomerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCustomerId());
                }
                if (entity.getGoodsId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getGoodsId());
                }
                if (entity.getGoodsName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getGoodsName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getStatus());
                }
                // The three time fields are Long, so they bind with longValue and no narrowing.
                // Reads return them as Long, or null where the column is NULL.
                if (entity.getCreateTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getCreateTime().longValue());
                }
                if (entity.getEffectiveTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getEffectiveTime().longValue());
                }
                if (entity.getExpiryTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getExpiryTime().longValue());
                }
                if (entity.getIccid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getIccid());
                }
                if (entity.getRelationId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getRelationId());
                }
                if (entity.getSimRoute() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getSimRoute());
                }
                if (entity.getEsimIccid() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getEsimIccid());
                }
                // isCloudSIM is bound as text, not as a number or boolean. Status filters and
                // reads treat it as a String as well.
                if (entity.isCloudSIM() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.isCloudSIM());
                }
                if (entity.getOrderSN() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getOrderSN());
                }
                if (entity.getIso2List() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getIso2List());
                }
                if (entity.getPeriod() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getPeriod().intValue());
                }
                // packageFlow is the last placeholder, so the null case returns straight after
                // binding NULL. Otherwise control falls through to the long bind below, and both
                // paths leave all seventeen placeholders bound.
                if (entity.getPackageFlow() == null) {
                    statement.bindNull(17);
                    return;
                }
                statement.bindLong(17, entity.getPackageFlow().longValue());
            }
        };
        // Deletes by mid alone. Two beans that differ in every field except mid remove the same
        // row.
        this.__deleteAdapterOfSimPacketBean = new EntityDeleteOrUpdateAdapter<SimPacketBean>() {
            @Override
            protected String createQuery() {
                // If the bean's mid is null, the placeholder becomes NULL, and `mid = NULL` is
                // never true in SQL. Such a delete removes no rows and raises no error.
                return "DELETE FROM `simPacket` WHERE `mid` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final SimPacketBean entity) {
                // Only placeholder 1 exists in the delete SQL, so mid is the only field read from
                // the bean here.
                if (entity.getMid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getMid().intValue());
                }
            }
        };
    }

    /**
     * Inserts one bean inside a read-write transaction. Any constraint conflict raised by the OR
     * ABORT insert is thrown to the caller.
     */
    @Override
    public void insert(final SimPacketBean data) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            this.__insertAdapterOfSimPacketBean.insert(_connection, data);
            return null;
        });
    }

    /**
     * All beans in the list are inserted inside one transaction opened by performBlocking. If one
     * insert aborts, the error ends the block, and the transaction is not committed for the rest.
     * An empty list runs no insert.
     */
    @Override
    public void insert(final List<SimPacketBean> data) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            this.__insertAdapterOfSimPacketBean.insert(_connection, data);
            return null;
        });
    }

    /**
     * Removes the row whose mid equals the bean's mid. A bean whose mid is absent from the table
     * changes nothing.
     */
    @Override
    public void delete(final SimPacketBean data) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            this.__deleteAdapterOfSimPacketBean.handle(_connection, data);
            return null;
        });
    }

    /**
     * Runs the mid-based delete once for each bean in the list, all inside one transaction. Beans
     * with a null mid match nothing, as with delete.
     */
    @Override
    public void deleteAll(final List<SimPacketBean> data) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            this.__deleteAdapterOfSimPacketBean.handleMultiple(_connection, data);
            return null;
        });
    }

    /**
     * Runs the interface's default updateAllValidPacket logic, passing this object so that logic
     * can call the other methods here. The block returns Unit.INSTANCE because the delegated call
     * is Kotlin-style and the lambda must return a value.
     */
    @Override
    public void updateAllValidPacket(final List<SimPacketBean> dataList) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            SimPacketDao.DefaultImpls.updateAllValidPacket(this, dataList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same pattern as updateAllValidPacket: the interface's default logic for the expired set runs
     * inside a read-write transaction opened by performBlocking.
     */
    @Override
    public void updateAllExpiredPacket(final List<SimPacketBean> dataList) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            SimPacketDao.DefaultImpls.updateAllExpiredPacket(this, dataList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes both the iccid and the list to the interface's default logic, inside the same
     * read-write transaction wrapper as the other update methods.
     */
    @Override
    public void updateExpiredPacketByIccid(final String iccid, final List<SimPacketBean> dataList) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            SimPacketDao.DefaultImpls.updateExpiredPacketByIccid(this, iccid, dataList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Counterpart of updateExpiredPacketByIccid for the not-expired set. It delegates to the
     * interface default with the same arguments inside a read-write transaction.
     */
    @Override
    public void updateValidPacketByIccid(final String iccid, final List<SimPacketBean> dataList) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            SimPacketDao.DefaultImpls.updateValidPacketByIccid(this, iccid, dataList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates to the interface's default deleteAllValidPacket, inside a read-write transaction.
     */
    @Override
    public void deleteAllValidPacket() {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            SimPacketDao.DefaultImpls.deleteAllValidPacket(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates to the interface's default deleteAllExpiredPacket, inside a read-write
     * transaction.
     */
    @Override
    public void deleteAllExpiredPacket() {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            SimPacketDao.DefaultImpls.deleteAllExpiredPacket(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns LiveData that runs SELECT * on the whole table and runs it again whenever the
     * invalidation tracker reports a change to simPacket. Observers receive a fresh list after
     * each change; the query does not run at the moment this method is called.
     */
    @Override
    public LiveData<List<SimPacketBean>> queryLiveData() {
        // The table-name array tells the tracker which table to watch. Passing false means the
        // query does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"simPacket"}, false, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM simPacket");
            try {
                // Columns are found by name and not by position, so the order of columns in the
                // SELECT * result does not matter. A missing column throws instead of silently
                // reading the wrong data.
                int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
                int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
                int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
                int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                int _columnIndexOfSimRoute = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simRoute");
                int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
                int _columnIndexOfIsCloudSIM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCloudSIM");
                int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderSN");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPackageFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageFlow");
                List<SimPacketBean> _result = new ArrayList<>();
                // step() moves to the next row and returns false after the last one. An empty
                // table therefore yields an empty list, never null.
                while (_stmt.step()) {
                    Integer _tmpmid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpmid = null;
                    } else {
                        // The stored integer is read as a long and narrowed to int, to fit
                        // SimPacketBean's Integer mid. isNull is checked first so that a NULL
                        // column becomes null instead of 0.
                        _tmpmid = (int) _stmt.getLong(_columnIndexOfMid);
                    }
                    String _tmpcustomerId = _stmt.isNull(_columnIndexOfCustomerId) ? null : _stmt.getText(_columnIndexOfCustomerId);
                    String _tmpgoodsId = _stmt.isNull(_columnIndexOfGoodsId) ? null : _stmt.getText(_columnIndexOfGoodsId);
                    String _tmpgoodsName = _stmt.isNull(_columnIndexOfGoodsName) ? null : _stmt.getText(_columnIndexOfGoodsName);
                    String _tmpstatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                    Long _tmpcreateTime = _stmt.isNull(_columnIndexOfCreateTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    Long _tmpeffectiveTime = _stmt.isNull(_columnIndexOfEffectiveTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEffectiveTime));
                    Long _tmpexpiryTime = _stmt.isNull(_columnIndexOfExpiryTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfExpiryTime));
                    String _tmpiccid = _stmt.isNull(_columnIndexOfIccid) ? null : _stmt.getText(_columnIndexOfIccid);
                    String _tmprelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                    String _tmpsimRoute = _stmt.isNull(_columnIndexOfSimRoute) ? null : _stmt.getText(_columnIndexOfSimRoute);
                    String _tmpesimIccid = _stmt.isNull(_columnIndexOfEsimIccid) ? null : _stmt.getText(_columnIndexOfEsimIccid);
                    String _tmpisCloudSIM = _stmt.isNull(_columnIndexOfIsCloudSIM) ? null : _stmt.getText(_columnIndexOfIsCloudSIM);
                    String _tmporderSN = _stmt.isNull(_columnIndexOfOrderSN) ? null : _stmt.getText(_columnIndexOfOrderSN);
                    String _tmpiso2List = _stmt.isNull(_columnIndexOfIso2List) ? null : _stmt.getText(_columnIndexOfIso2List);
                    Integer _tmpperiod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpperiod = null;
                    } else {
                        _tmpperiod = (int) _stmt.getLong(_columnIndexOfPeriod);
                    }
                    Long _tmppackageFlow = null;
                    if (!_stmt.isNull(_columnIndexOfPackageFlow)) {
                        _tmppackageFlow = _stmt.getLong(_columnIndexOfPackageFlow);
                    }
                    // Constructor arguments follow the same column order as the insert SQL. A row
                    // read here and written back through insert keeps each value in its column.
                    _result.add(new SimPacketBean(_tmpmid, _tmpcustomerId, _tmpgoodsId, _tmpgoodsName, _tmpstatus, _tmpcreateTime, _tmpeffectiveTime, _tmpexpiryTime, _tmpiccid, _tmprelationId, _tmpsimRoute, _tmpesimIccid, _tmpisCloudSIM, _tmporderSN, _tmpiso2List, _tmpperiod, _tmppackageFlow));
                }
                return _result;
            } finally {
                // The statement is closed in finally so that it is released even when a column
                // lookup or read throws partway through the rows.
                _stmt.close();
            }
        });
    }

    /**
     * Returns every row in the table as a list. The list is empty when the table holds no rows.
     */
    @Override
    public List<SimPacketBean> queryAll() {
        // Read-only and outside a transaction: the flags differ from the write methods, which pass
        // false and true.
        return DBUtil.performBlocking(this.__db, true, false, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM simPacket");
            try {
                int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
                int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
                int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
                int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                int _columnIndexOfSimRoute = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simRoute");
                int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
                int _columnIndexOfIsCloudSIM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCloudSIM");
                int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderSN");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPackageFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageFlow");
                List<SimPacketBean> _result = new ArrayList<>();
                while (_stmt.step()) {
                    Integer _tmpmid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpmid = null;
                    } else {
                        _tmpmid = (int) _stmt.getLong(_columnIndexOfMid);
                    }
                    String _tmpcustomerId = _stmt.isNull(_columnIndexOfCustomerId) ? null : _stmt.getText(_columnIndexOfCustomerId);
                    String _tmpgoodsId = _stmt.isNull(_columnIndexOfGoodsId) ? null : _stmt.getText(_columnIndexOfGoodsId);
                    String _tmpgoodsName = _stmt.isNull(_columnIndexOfGoodsName) ? null : _stmt.getText(_columnIndexOfGoodsName);
                    String _tmpstatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                    Long _tmpcreateTime = _stmt.isNull(_columnIndexOfCreateTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    Long _tmpeffectiveTime = _stmt.isNull(_columnIndexOfEffectiveTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEffectiveTime));
                    Long _tmpexpiryTime = _stmt.isNull(_columnIndexOfExpiryTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfExpiryTime));
                    String _tmpiccid = _stmt.isNull(_columnIndexOfIccid) ? null : _stmt.getText(_columnIndexOfIccid);
                    String _tmprelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                    String _tmpsimRoute = _stmt.isNull(_columnIndexOfSimRoute) ? null : _stmt.getText(_columnIndexOfSimRoute);
                    String _tmpesimIccid = _stmt.isNull(_columnIndexOfEsimIccid) ? null : _stmt.getText(_columnIndexOfEsimIccid);
                    String _tmpisCloudSIM = _stmt.isNull(_columnIndexOfIsCloudSIM) ? null : _stmt.getText(_columnIndexOfIsCloudSIM);
                    String _tmporderSN = _stmt.isNull(_columnIndexOfOrderSN) ? null : _stmt.getText(_columnIndexOfOrderSN);
                    String _tmpiso2List = _stmt.isNull(_columnIndexOfIso2List) ? null : _stmt.getText(_columnIndexOfIso2List);
                    Integer _tmpperiod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpperiod = null;
                    } else {
                        _tmpperiod = (int) _stmt.getLong(_columnIndexOfPeriod);
                    }
                    Long _tmppackageFlow = null;
                    if (!_stmt.isNull(_columnIndexOfPackageFlow)) {
                        _tmppackageFlow = _stmt.getLong(_columnIndexOfPackageFlow);
                    }
                    _result.add(new SimPacketBean(_tmpmid, _tmpcustomerId, _tmpgoodsId, _tmpgoodsName, _tmpstatus, _tmpcreateTime, _tmpeffectiveTime, _tmpexpiryTime, _tmpiccid, _tmprelationId, _tmpsimRoute, _tmpesimIccid, _tmpisCloudSIM, _tmporderSN, _tmpiso2List, _tmpperiod, _tmppackageFlow));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns only rows whose status, ignoring case, is expired. The row mapping below is the same
     * as in queryAll.
     */
    @Override
    public List<SimPacketBean> queryAllExpiredPacket() {
        return DBUtil.performBlocking(this.__db, true, false, _connection -> {
            // LOWER on both sides makes the match case-insensitive: 'EXPIRED', 'Expired' and
            // 'expired' all match. A NULL status gives NULL for the comparison, so such rows are
            // left out.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM simPacket WHERE LOWER(status) == LOWER('EXPIRED')");
            try {
                int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
                int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
                int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
                int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                int _columnIndexOfSimRoute = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simRoute");
                int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
                int _columnIndexOfIsCloudSIM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCloudSIM");
                int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderSN");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPackageFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageFlow");
                List<SimPacketBean> _result = new ArrayList<>();
                while (_stmt.step()) {
                    Integer _tmpmid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpmid = null;
                    } else {
                        _tmpmid = (int) _stmt.getLong(_columnIndexOfMid);
                    }
                    String _tmpcustomerId = _stmt.isNull(_columnIndexOfCustomerId) ? null : _stmt.getText(_columnIndexOfCustomerId);
                    String _tmpgoodsId = _stmt.isNull(_columnIndexOfGoodsId) ? null : _stmt.getText(_columnIndexOfGoodsId);
                    String _tmpgoodsName = _stmt.isNull(_columnIndexOfGoodsName) ? null : _stmt.getText(_columnIndexOfGoodsName);
                    String _tmpstatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                    Long _tmpcreateTime = _stmt.isNull(_columnIndexOfCreateTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    Long _tmpeffectiveTime = _stmt.isNull(_columnIndexOfEffectiveTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEffectiveTime));
                    Long _tmpexpiryTime = _stmt.isNull(_columnIndexOfExpiryTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfExpiryTime));
                    String _tmpiccid = _stmt.isNull(_columnIndexOfIccid) ? null : _stmt.getText(_columnIndexOfIccid);
                    String _tmprelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                    String _tmpsimRoute = _stmt.isNull(_columnIndexOfSimRoute) ? null : _stmt.getText(_columnIndexOfSimRoute);
                    String _tmpesimIccid = _stmt.isNull(_columnIndexOfEsimIccid) ? null : _stmt.getText(_columnIndexOfEsimIccid);
                    String _tmpisCloudSIM = _stmt.isNull(_columnIndexOfIsCloudSIM) ? null : _stmt.getText(_columnIndexOfIsCloudSIM);
                    String _tmporderSN = _stmt.isNull(_columnIndexOfOrderSN) ? null : _stmt.getText(_columnIndexOfOrderSN);
                    String _tmpiso2List = _stmt.isNull(_columnIndexOfIso2List) ? null : _stmt.getText(_columnIndexOfIso2List);
                    Integer _tmpperiod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpperiod = null;
                    } else {
                        _tmpperiod = (int) _stmt.getLong(_columnIndexOfPeriod);
                    }
                    Long _tmppackageFlow = null;
                    if (!_stmt.isNull(_columnIndexOfPackageFlow)) {
                        _tmppackageFlow = _stmt.getLong(_columnIndexOfPackageFlow);
                    }
                    _result.add(new SimPacketBean(_tmpmid, _tmpcustomerId, _tmpgoodsId, _tmpgoodsName, _tmpstatus, _tmpcreateTime, _tmpeffectiveTime, _tmpexpiryTime, _tmpiccid, _tmprelationId, _tmpsimRoute, _tmpesimIccid, _tmpisCloudSIM, _tmporderSN, _tmpiso2List, _tmpperiod, _tmppackageFlow));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns rows whose status is anything other than expired, ignoring case. This is the set
     * treated as valid by the methods that share the "Valid" name.
     */
    @Override
    public List<SimPacketBean> queryAllValidPacket() {
        return DBUtil.performBlocking(this.__db, true, false, _connection -> {
            // A NULL status makes `!=` yield NULL, which is not true. Rows with no status appear
            // neither here nor in queryAllExpiredPacket; a row with status 'ACTIVE' appears only
            // here.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM simPacket WHERE LOWER(status) != LOWER('EXPIRED')");
            try {
                int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
                int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
                int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
                int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                int _columnIndexOfSimRoute = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simRoute");
                int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
                int _columnIndexOfIsCloudSIM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCloudSIM");
                int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderSN");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPackageFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageFlow");
                List<SimPacketBean> _result = new ArrayList<>();
                while (_stmt.step()) {
                    Integer _tmpmid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpmid = null;
                    } else {
                        _tmpmid = (int) _stmt.getLong(_columnIndexOfMid);
                    }
                    String _tmpcustomerId = _stmt.isNull(_columnIndexOfCustomerId) ? null : _stmt.getText(_columnIndexOfCustomerId);
                    String _tmpgoodsId = _stmt.isNull(_columnIndexOfGoodsId) ? null : _stmt.getText(_columnIndexOfGoodsId);
                    String _tmpgoodsName = _stmt.isNull(_columnIndexOfGoodsName) ? null : _stmt.getText(_columnIndexOfGoodsName);
                    String _tmpstatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                    Long _tmpcreateTime = _stmt.isNull(_columnIndexOfCreateTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    Long _tmpeffectiveTime = _stmt.isNull(_columnIndexOfEffectiveTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEffectiveTime));
                    Long _tmpexpiryTime = _stmt.isNull(_columnIndexOfExpiryTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfExpiryTime));
                    String _tmpiccid = _stmt.isNull(_columnIndexOfIccid) ? null : _stmt.getText(_columnIndexOfIccid);
                    String _tmprelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                    String _tmpsimRoute = _stmt.isNull(_columnIndexOfSimRoute) ? null : _stmt.getText(_columnIndexOfSimRoute);
                    String _tmpesimIccid = _stmt.isNull(_columnIndexOfEsimIccid) ? null : _stmt.getText(_columnIndexOfEsimIccid);
                    String _tmpisCloudSIM = _stmt.isNull(_columnIndexOfIsCloudSIM) ? null : _stmt.getText(_columnIndexOfIsCloudSIM);
                    String _tmporderSN = _stmt.isNull(_columnIndexOfOrderSN) ? null : _stmt.getText(_columnIndexOfOrderSN);
                    String _tmpiso2List = _stmt.isNull(_columnIndexOfIso2List) ? null : _stmt.getText(_columnIndexOfIso2List);
                    Integer _tmpperiod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpperiod = null;
                    } else {
                        _tmpperiod = (int) _stmt.getLong(_columnIndexOfPeriod);
                    }
                    Long _tmppackageFlow = null;
                    if (!_stmt.isNull(_columnIndexOfPackageFlow)) {
                        _tmppackageFlow = _stmt.getLong(_columnIndexOfPackageFlow);
                    }
                    _result.add(new SimPacketBean(_tmpmid, _tmpcustomerId, _tmpgoodsId, _tmpgoodsName, _tmpstatus, _tmpcreateTime, _tmpeffectiveTime, _tmpexpiryTime, _tmpiccid, _tmprelationId, _tmpsimRoute, _tmpesimIccid, _tmpisCloudSIM, _tmporderSN, _tmpiso2List, _tmpperiod, _tmppackageFlow));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Combines the iccid match with the not-expired filter. It returns rows that have this iccid
     * and whose status is non-null and not expired in any case.
     */
    @Override
    public List<SimPacketBean> queryAllValidPacketByIccid(final String iccid) {
        return DBUtil.performBlocking(this.__db, true, false, _connection -> {
            // The iccid placeholder must be bound before the first step(). That is why the binding
            // comes before the column lookups and the loop.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM simPacket WHERE iccid = ? AND LOWER(status) != LOWER('EXPIRED')");
            try {
                // A null iccid binds NULL, and `iccid = NULL` never matches. The result is then an
                // empty list, even for rows whose iccid column is NULL.
                if (iccid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, iccid);
                }
                int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
                int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
                int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
                int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                int _columnIndexOfSimRoute = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simRoute");
                int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
                int _columnIndexOfIsCloudSIM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCloudSIM");
                int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderSN");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPackageFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageFlow");
                List<SimPacketBean> _result = new ArrayList<>();
                while (_stmt.step()) {
                    Integer _tmpmid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpmid = null;
                    } else {
                        _tmpmid = (int) _stmt.getLong(_columnIndexOfMid);
                    }
                    String _tmpcustomerId = _stmt.isNull(_columnIndexOfCustomerId) ? null : _stmt.getText(_columnIndexOfCustomerId);
                    String _tmpgoodsId = _stmt.isNull(_columnIndexOfGoodsId) ? null : _stmt.getText(_columnIndexOfGoodsId);
                    String _tmpgoodsName = _stmt.isNull(_columnIndexOfGoodsName) ? null : _stmt.getText(_columnIndexOfGoodsName);
                    String _tmpstatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                    Long _tmpcreateTime = _stmt.isNull(_columnIndexOfCreateTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    Long _tmpeffectiveTime = _stmt.isNull(_columnIndexOfEffectiveTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEffectiveTime));
                    Long _tmpexpiryTime = _stmt.isNull(_columnIndexOfExpiryTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfExpiryTime));
                    String _tmpiccid = _stmt.isNull(_columnIndexOfIccid) ? null : _stmt.getText(_columnIndexOfIccid);
                    String _tmprelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                    String _tmpsimRoute = _stmt.isNull(_columnIndexOfSimRoute) ? null : _stmt.getText(_columnIndexOfSimRoute);
                    String _tmpesimIccid = _stmt.isNull(_columnIndexOfEsimIccid) ? null : _stmt.getText(_columnIndexOfEsimIccid);
                    String _tmpisCloudSIM = _stmt.isNull(_columnIndexOfIsCloudSIM) ? null : _stmt.getText(_columnIndexOfIsCloudSIM);
                    String _tmporderSN = _stmt.isNull(_columnIndexOfOrderSN) ? null : _stmt.getText(_columnIndexOfOrderSN);
                    String _tmpiso2List = _stmt.isNull(_columnIndexOfIso2List) ? null : _stmt.getText(_columnIndexOfIso2List);
                    Integer _tmpperiod;
                    if (_stmt.isNull(_columnIndexOfPeriod)) {
                        _tmpperiod = null;
                    } else {
                        _tmpperiod = (int) _stmt.getLong(_columnIndexOfPeriod);
                    }
                    Long _tmppackageFlow = null;
                    if (!_stmt.isNull(_columnIndexOfPackageFlow)) {
                        _tmppackageFlow = _stmt.getLong(_columnIndexOfPackageFlow);
                    }
                    _result.add(new SimPacketBean(_tmpmid, _tmpcustomerId, _tmpgoodsId, _tmpgoodsName, _tmpstatus, _tmpcreateTime, _tmpeffectiveTime, _tmpexpiryTime, _tmpiccid, _tmprelationId, _tmpsimRoute, _tmpesimIccid, _tmpisCloudSIM, _tmporderSN, _tmpiso2List, _tmpperiod, _tmppackageFlow));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns the first row whose relationId matches, or null when none does. The caller must
     * handle a null result.
     */
    @Override
    public SimPacketBean queryPacketByRelationId(final String relationId) {
        return DBUtil.performBlocking(this.__db, true, false, _connection -> {
            // limit 1 without ORDER BY returns one matching row. When several rows share a
            // relationId, which one comes back is not fixed by this query.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM simPacket WHERE relationId==? limit 1");
            try {
                if (relationId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, relationId);
                }
                int _columnIndexOfMid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mid");
                int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                int _columnIndexOfGoodsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsId");
                int _columnIndexOfGoodsName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "goodsName");
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int _columnIndexOfEffectiveTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "effectiveTime");
                int _columnIndexOfExpiryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTime");
                int _columnIndexOfIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iccid");
                int _columnIndexOfRelationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relationId");
                int _columnIndexOfSimRoute = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "simRoute");
                int _columnIndexOfEsimIccid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esimIccid");
                int _columnIndexOfIsCloudSIM = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCloudSIM");
                int _columnIndexOfOrderSN = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderSN");
                int _columnIndexOfIso2List = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso2List");
                int _columnIndexOfPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period");
                int _columnIndexOfPackageFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageFlow");
                // The result starts as null and is replaced only if step() finds a row. A missing
                // relationId, or a null one (which binds NULL and cannot match), yields null.
                SimPacketBean _result = null;
                // if, not while: at most one row is read, matching the limit 1 in the SQL.
                if (_stmt.step()) {
                    Integer _tmpmid;
                    if (_stmt.isNull(_columnIndexOfMid)) {
                        _tmpmid = null;
                    } else {
                        _tmpmid = (int) _stmt.getLong(_columnIndexOfMid);
                    }
                    String _tmpcustomerId = _stmt.isNull(_columnIndexOfCustomerId) ? null : _stmt.getText(_columnIndexOfCustomerId);
                    String _tmpgoodsId = _stmt.isNull(_columnIndexOfGoodsId) ? null : _stmt.getText(_columnIndexOfGoodsId);
                    String _tmpgoodsName = _stmt.isNull(_columnIndexOfGoodsName) ? null : _stmt.getText(_columnIndexOfGoodsName);
                    String _tmpstatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                    Long _tmpcreateTime = _stmt.isNull(_columnIndexOfCreateTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreateTime));
                    Long _tmpeffectiveTime = _stmt.isNull(_columnIndexOfEffectiveTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEffectiveTime));
                    Long _tmpexpiryTime = _stmt.isNull(_columnIndexOfExpiryTime) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfExpiryTime));
                    String _tmpiccid = _stmt.isNull(_columnIndexOfIccid) ? null : _stmt.getText(_columnIndexOfIccid);
                    String _tmprelationId = _stmt.isNull(_columnIndexOfRelationId) ? null : _stmt.getText(_columnIndexOfRelationId);
                    String _tmpsimRoute = _stmt.isNull(_columnIndexOfSimRoute) ? null : _stmt.getText(_columnIndexOfSimRoute);
                    String _tmpesimIccid = _stmt.isNull(_columnIndexOfEsimIccid) ? null : _stmt.getText(_columnIndexOfEsimIccid);
                    String _tmpisCloudSIM = _stmt.isNull(_columnIndexOfIsCloudSIM) ? null : _stmt.getText(_columnIndexOfIsCloudSIM);
                    String _tmporderSN = _stmt.isNull(_columnIndexOfOrderSN) ? null : _stmt.getText(_columnIndexOfOrderSN);
                    String _tmpiso2List = _stmt.isNull(_columnIndexOfIso2List) ? null : _stmt.getText(_columnIndexOfIso2List);
                    Integer _tmpperiod = _stmt.isNull(_columnIndexOfPeriod) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPeriod));
                    Long _tmppackageFlow = _stmt.isNull(_columnIndexOfPackageFlow) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfPackageFlow));
                    _result = new SimPacketBean(_tmpmid, _tmpcustomerId, _tmpgoodsId, _tmpgoodsName, _tmpstatus, _tmpcreateTime, _tmpeffectiveTime, _tmpexpiryTime, _tmpiccid, _tmprelationId, _tmpsimRoute, _tmpesimIccid, _tmpisCloudSIM, _tmporderSN, _tmpiso2List, _tmpperiod, _tmppackageFlow);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Removes every row with this iccid, whatever its status. A null iccid binds NULL and deletes
     * nothing.
     */
    @Override
    public void deleteByIccid(final String iccid) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            String _sql = "DELETE FROM simPacket WHERE iccid = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // The bind happens before step(), which runs the DELETE. The return value of
                // step() is not used, so the number of rows removed is not reported.
                if (iccid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, iccid);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Removes the not-expired rows for one iccid and leaves its expired rows in place. Rows with a
     * NULL status are kept as well, because the != comparison yields NULL for them.
     */
    @Override
    public void deleteValidPacketByIccid(final String iccid) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            // The filter matches the one in queryAllValidPacketByIccid. The rows this deletes are
            // the same rows that query would return for the same iccid.
            String _sql = "DELETE FROM simPacket WHERE iccid = ? AND LOWER(status) != LOWER('EXPIRED')";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                if (iccid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, iccid);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Removes only the expired rows for one iccid, matching status in any case. Its not-expired
     * rows and its rows with a NULL status stay.
     */
    @Override
    public void deleteExpiredPacketByIccid(final String iccid) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            // Uses == where deleteValidPacketByIccid uses !=. Together the two remove every row
            // for the iccid except those with a NULL status.
            String _sql = "DELETE FROM simPacket WHERE iccid = ? AND LOWER(status) == LOWER('EXPIRED')";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                if (iccid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, iccid);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Deletes every row in simPacket with no filter, inside a read-write transaction. The table
     * itself and its schema remain.
     */
    @Override
    public void deleteAllTable() {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            String _sql = "DELETE FROM simPacket";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * The empty list means no type converters are needed. Every bean field maps straight to an
     * SQLite integer or text column, as the binds and reads above show.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
