/*
 * Implements the GlobalRegionDao contract on a Room database whose GlobalRegion table has two text
 * columns, location and regionName. Inserts go through a reusable insertion adapter and deletes
 * through a shared statement, and each runs inside a transaction. Reads build a RoomSQLiteQuery,
 * bind at most one argument, and turn each cursor row into a GlobalRegionBean by finding its
 * columns by name. The LiveData variants hand their query to Room's invalidation tracker, which
 * reruns it after writes to GlobalRegion. The plain variants run it once on the calling thread and
 * return the result directly.
 */
package com.ixvonia.ui.common.data.global.region;

import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean;
import com.ixvonia.sdk.db.data.global.region.GlobalRegionDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GlobalRegionDao_Impl implements GlobalRegionDao {
    /**
     * Every method uses this database for its statements, queries and transactions.
     */
    private final RoomDatabase __db;
    /**
     * One compiled INSERT statement, reused for each bean in a batch.
     */
    private final EntityInsertionAdapter<GlobalRegionBean> __insertionAdapterOfGlobalRegionBean;
    /**
     * Shared DELETE statement. It must be acquired before each use and released afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Both columns map straight to String, so no type converters are needed and the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public GlobalRegionDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfGlobalRegionBean = new EntityInsertionAdapter<GlobalRegionBean>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint throws. insert() then skips
                // setTransactionSuccessful, so rows already written in the same batch roll back as
                // well.
                return "INSERT OR ABORT INTO `GlobalRegion` (`location`,`regionName`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, GlobalRegionBean value) {
                // Placeholders are 1-based. Index 1 is location and index 2 is regionName, in the
                // column order of the INSERT. A null field is stored as SQL NULL.
                if (value.getLocation() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocation());
                }
                if (value.getRegionName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRegionName());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM GlobalRegion";
            }
        };
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public void insert(final List<GlobalRegionBean> data) {
        // Throws if called while a suspending transaction is open, because this method blocks the
        // calling thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each bean becomes one INSERT, and all of them share a single commit. For example, a
            // list of three beans gives three rows and one commit. An empty list writes nothing.
            this.__insertionAdapterOfGlobalRegionBean.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public void update(final List<GlobalRegionBean> data) {
        // Wraps the interface's default update in a transaction. Everything it writes commits
        // together, or is rolled back if it throws.
        this.__db.beginTransaction();
        try {
            GlobalRegionDao.DefaultImpls.update(this, data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public void delete() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It therefore goes back to the shared pool even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            // There is no WHERE clause, so every row in GlobalRegion is removed.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public LiveData<List<GlobalRegionBean>> queryLiveData() {
        // The second argument is 0 because this query has no placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GlobalRegion", 0);
        // Room reruns call() after writes invalidate GlobalRegion and delivers the fresh list to
        // observers. The false flag means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"GlobalRegion"}, false, new Callable<List<GlobalRegionBean>>() {
            @Override
            protected void finalize() {
                // The query can be rerun at any time while the LiveData exists. It is therefore
                // released only when this callable is finalized, not after each run.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<GlobalRegionBean> call() throws Exception {
                // Columns are found by name because SELECT * fixes no order. A missing column
                // throws instead of reading the wrong field.
                Cursor query = DBUtil.query(GlobalRegionDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "regionName");
                    // The list is sized to the cursor's row count, so adding the rows never grows
                    // it.
                    ArrayList<GlobalRegionBean> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL column becomes a null field in the bean rather than an empty
                        // string.
                        arrayList.add(new GlobalRegionBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public LiveData<List<GlobalRegionBean>> queryLiveData(final int limitSize) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GlobalRegion limit ?", 1);
        // The limit is bound as an integer. SQLite treats a negative LIMIT as no limit. So 3
        // returns at most three rows, 0 returns an empty list, and -1 returns all rows.
        acquire.bindLong(1, limitSize);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"GlobalRegion"}, false, new Callable<List<GlobalRegionBean>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<GlobalRegionBean> call() throws Exception {
                Cursor query = DBUtil.query(GlobalRegionDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "regionName");
                    ArrayList<GlobalRegionBean> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new GlobalRegionBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public LiveData<List<GlobalRegionBean>> queryWithoutLocationLiveData(final String location) {
        // In SQL, != never matches against NULL. A null argument therefore yields an empty list.
        // Rows whose location is NULL are left out for every argument. For example, "DE" returns
        // every row except those with location "DE" or NULL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GlobalRegion WHERE location !=?", 1);
        if (location == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, location);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"GlobalRegion"}, false, new Callable<List<GlobalRegionBean>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<GlobalRegionBean> call() throws Exception {
                Cursor query = DBUtil.query(GlobalRegionDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "regionName");
                    ArrayList<GlobalRegionBean> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new GlobalRegionBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public List<GlobalRegionBean> query() {
        // Runs once and synchronously, unlike the LiveData version. The query is released right
        // after the cursor closes, because nothing reruns it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GlobalRegion", 0);
        // Checked after acquiring the query but before executing it. If this throws, the acquired
        // query is not released.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "regionName");
            ArrayList<GlobalRegionBean> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new GlobalRegionBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public GlobalRegionBean queryByName(final String name) {
        // A null name binds NULL, and "= NULL" matches nothing, so the method returns null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GlobalRegion WHERE regionName =?", 1);
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        GlobalRegionBean globalRegionBean = null;
        String str = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "regionName");
            // Only the first matching row is read. If several rows share the name, the row SQLite
            // returns first wins. If no row matches, the result stays null.
            if (query.moveToFirst()) {
                globalRegionBean = new GlobalRegionBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? str : query.getString(columnIndexOrThrow2));
            }
            return globalRegionBean;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.ixvonia.ui.common.data.global.region.GlobalRegionDao
    public GlobalRegionBean queryGlobalRegionByIso2(final String location) {
        // LIMIT 1 stops SQLite after the first match. An absent or null location gives no row, so
        // the method returns null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GlobalRegion WHERE location=? LIMIT 1", 1);
        if (location == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, location);
        }
        this.__db.assertNotSuspendingTransaction();
        GlobalRegionBean globalRegionBean = null;
        String str = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "regionName");
            // With no row the cursor cannot move to first, and the method returns the null set
            // before the try.
            if (query.moveToFirst()) {
                globalRegionBean = new GlobalRegionBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? str : query.getString(columnIndexOrThrow2));
            }
            return globalRegionBean;
        } finally {
            // The cursor is closed before the query is released, whether the method returns or
            // throws.
            query.close();
            acquire.release();
        }
    }
}
