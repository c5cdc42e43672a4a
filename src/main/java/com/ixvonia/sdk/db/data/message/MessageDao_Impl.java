/*
 * Maps MessageBean objects to and from the `message` table through Room. It offers blocking reads
 * and writes, LiveData queries that re-run when the table changes, and a paging source over one
 * customer's messages. Writes go through three statement adapters built once in the constructor,
 * or through SQL bound by hand, inside a blocking call on the shared RoomDatabase that also wraps
 * them in a transaction. Reads prepare a statement, bind arguments by 1-based position, look up
 * each column by name, build a new MessageBean per row and close the statement in a finally block.
 * Booleans are stored as 0 or 1, isDelete may also be NULL, and token with customerId identifies a
 * row.
 */
package com.ixvonia.sdk.db.data.message;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every blocking method goes through DBUtil.performBlocking, which in Room checks the calling
 * thread, so those calls belong on a background thread unless the database allows main thread
 * queries. The LiveData and paging methods return at once and run their queries later.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
    // Database that owns the connections; every blocking call, the invalidation tracker behind the
    // LiveData queries and the paging source all go through it.
    private final RoomDatabase __db;

    // Insert adapter shared by insertMessage and insertMessageList; its SQL text and binding are
    // fixed at construction and reused on every call.
    private final EntityInsertAdapter<MessageBean> __insertAdapterOfMessageBean;

    // Delete adapter for deleteMessage; it matches rows on token and customerId only, so the other
    // fields of the passed bean play no part.
    private final EntityDeleteOrUpdateAdapter<MessageBean> __deleteAdapterOfMessageBean;

    // Update adapter for updateMessage; it overwrites all ten columns of the row matched by the
    // bean's token and customerId.
    private final EntityDeleteOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

    // Builds the three adapters up front; none of them touches the database until a DAO method
    // hands it a connection.
    public MessageDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Binds the ten columns of the INSERT in the same order as the column list in its SQL, so
        // changing one side requires changing the other.
        this.__insertAdapterOfMessageBean = new EntityInsertAdapter<MessageBean>() {
            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that breaks a uniqueness or primary key constraint
                // remove the conflicting row and store the new one instead of failing, so
                // insertMessage also overwrites a stored message with the same key.
                return "INSERT OR REPLACE INTO `message` (`title`,`content`,`createTime`,`token`,`messageType`,`ext`,`isRead`,`customerId`,`url`,`isDelete`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, final MessageBean entity) {
                // The null check chooses bindNull so a missing title is stored as SQL NULL; the
                // same pattern repeats for content, token, ext, customerId and url.
                if (entity.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getContent());
                }
                // createTime and messageType are primitives, so they are bound directly with no
                // NULL case; messageType widens from int to long.
                statement.bindLong(3, entity.getCreateTime());
                if (entity.getToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getToken());
                }
                statement.bindLong(5, entity.getMessageType());
                if (entity.getExt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getExt());
                }
                // isRead is a primitive boolean stored as 1 for true and 0 for false, so this
                // adapter never writes NULL into that column.
                final int _tmp = entity.isRead() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (entity.getCustomerId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getCustomerId());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getUrl());
                }
                // isDelete is a nullable Boolean, so three states can be stored: NULL, 1 or 0. A
                // row stored with NULL never matches the queries below that filter with isDelete =
                // ?, because a comparison with NULL is not true in SQL.
                final Integer _tmp_1 = entity.isDelete() == null ? null : (entity.isDelete() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
            }
        };
        // Binds only the two WHERE arguments. Room builds delete and update adapters from the
        // entity's primary key, so token and customerId together pick the row.
        this.__deleteAdapterOfMessageBean = new EntityDeleteOrUpdateAdapter<MessageBean>() {
            @Override
            protected String createQuery() {
                // If the bean's token or customerId is null, that position is bound to NULL; `=
                // NULL` is never true in SQL, so nothing is deleted and the count is 0.
                return "DELETE FROM `message` WHERE `token` = ? AND `customerId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, final MessageBean entity) {
                // Position 1 is token and position 2 is customerId, following the order of the
                // placeholders in the DELETE text.
                if (entity.getToken() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getToken());
                }
                if (entity.getCustomerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCustomerId());
                }
            }
        };
        // Binds positions 1 to 10 just like the insert adapter, then binds token and customerId
        // again at 11 and 12 for the WHERE clause.
        this.__updateAdapterOfMessageBean = new EntityDeleteOrUpdateAdapter<MessageBean>() {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and throw, backing out
                // that statement's change. SET writes back the same token and customerId that the
                // WHERE matched, so this update cannot move a row to a different key.
                return "UPDATE OR ABORT `message` SET `title` = ?,`content` = ?,`createTime` = ?,`token` = ?,`messageType` = ?,`ext` = ?,`isRead` = ?,`customerId` = ?,`url` = ?,`isDelete` = ? WHERE `token` = ? AND `customerId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, final MessageBean entity) {
                // Positions 1 to 10 follow the SET list in the SQL and must stay in the same order
                // as in the insert adapter's bind.
                if (entity.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getContent());
                }
                // There is no NULL path for createTime or messageType; whatever the primitive
                // fields hold is written.
                statement.bindLong(3, entity.getCreateTime());
                if (entity.getToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getToken());
                }
                statement.bindLong(5, entity.getMessageType());
                if (entity.getExt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getExt());
                }
                // Uses the same 1/0 encoding as the insert adapter, which fits the
                // non-zero-means-true decoding in every reader below.
                final int _tmp = entity.isRead() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (entity.getCustomerId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getCustomerId());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getUrl());
                }
                // Keeps the three-state encoding, so an update can set isDelete back to NULL when
                // the bean's isDelete is null.
                final Integer _tmp_1 = entity.isDelete() == null ? null : (entity.isDelete() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                // Positions 11 and 12 are the WHERE arguments. With a null token or customerId
                // they bind NULL and the update matches no row, and nothing signals this because
                // updateMessage discards the count.
                if (entity.getToken() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getToken());
                }
                if (entity.getCustomerId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getCustomerId());
                }
            }
        };
    }

    // Inserts one bean and returns the row ID SQLite assigns to it, read from the same connection
    // inside the write transaction.
    @Override
    public long insertMessage(final MessageBean message) {
        // getClass() on a null message throws NullPointerException before any database work
        // starts; the same guard opens each of the adapter-backed methods below.
        message.getClass();
        // false then true asks for a writable connection and a transaction, so the insert either
        // commits fully or not at all.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __insertAdapterOfMessageBean.insertAndReturnId(_connection, message);
        });
    }

    // Inserts every bean with the one prepared statement and returns their row IDs in the same
    // order as the input list.
    @Override
    public List<Long> insertMessageList(final List<MessageBean> messageList) {
        // A null list throws here, before a transaction opens. The whole list runs in one
        // transaction, so an exception partway through rolls back the rows already inserted.
        messageList.getClass();
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __insertAdapterOfMessageBean.insertAndReturnIdsList(_connection, messageList);
        });
    }

    // Returns how many rows the delete removed: 1 when a row with the bean's token and customerId
    // exists, 0 otherwise.
    @Override
    public int deleteMessage(final MessageBean message) {
        message.getClass();
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return __deleteAdapterOfMessageBean.handle(_connection, message);
        });
    }

    // Writes all columns of the matched row and returns nothing. The changed-row count from handle
    // is dropped, so callers cannot tell whether a row matched.
    @Override
    public void updateMessage(final MessageBean message) {
        message.getClass();
        // The block returns null only because performBlocking expects a value back from it.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __updateAdapterOfMessageBean.handle(_connection, message);
            return null;
        });
    }

    // Returns every row of one customer, whatever its deleted flag and read state. The order is
    // whatever SQLite yields, since the query has no ORDER BY.
    @Override
    public List<MessageBean> queryAllMessage(final String customerId) {
        // Filters on customerId only; a null customerId binds NULL, matches no row and gives an
        // empty list.
        final String _sql = "SELECT * FROM message WHERE customerId = ?";
        // true then false asks for a read-only connection without a transaction, which is enough
        // for a single SELECT.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Placeholders are numbered from 1; position 1 is the only argument of this query.
                int _argIndex = 1;
                if (customerId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customerId);
                }
                // Column positions are looked up by name once per query, not once per row. SELECT
                // * returns whatever columns the table has, and a missing one makes
                // getColumnIndexOrThrow throw before any row is read.
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                // The list starts empty and stays empty when no row matches, so callers get an
                // empty list rather than null.
                final List<MessageBean> _result = new ArrayList<MessageBean>();
                // step() moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    final MessageBean _item;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    // In SQLite, getLong on a NULL cell yields 0, so a missing createTime reads as
                    // 0.
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    // messageType is read as a long and narrowed to int, which keeps only the low
                    // 32 bits. Values written by this class always fit, because they come from an
                    // int.
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp;
                    // isRead decodes as non-zero means true. For example, 1 gives true, while 0,
                    // or a NULL cell read as 0, gives false.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_1;
                    // The NULL check comes first so all three stored states survive: NULL stays
                    // null, 0 becomes false and 1 becomes true.
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    // The explicit null test avoids unboxing a null Integer, which would throw
                    // NullPointerException.
                    _tmpIsDelete = _tmp_1 == null ? null : _tmp_1 != 0;
                    // Each row becomes a new MessageBean. The ten values are passed by position,
                    // so reordering the bean's constructor parameters would silently swap fields
                    // of the same type.
                    _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Returns a paging factory over one customer's messages with the given deleted flag, newest
    // first. No query runs until a DataSource is created and asked for a page.
    @Override
    public DataSource.Factory<Integer, MessageBean> queryAllMessageDataSource(final String customerId,
            final boolean isDelete) {
        // ORDER BY createTime DESC keeps pages ordered from newest to oldest; rows with equal
        // createTime have no defined order among themselves.
        final String _sql = "SELECT * FROM message WHERE customerId = ? AND isDelete = ? ORDER BY createTime DESC";
        // The query is acquired and bound once, when this method is called. The same
        // RoomSQLiteQuery is shared by every DataSource the factory creates, so every DataSource
        // pages with the same customerId and flag.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (customerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindText(_argIndex, customerId);
        }
        _argIndex = 2;
        // isDelete is encoded as 1 or 0 to match how the adapters store it; rows with NULL
        // isDelete appear in neither the true nor the false listing.
        final int _tmp = isDelete ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // create() runs again whenever the previous DataSource is invalidated, giving a fresh
        // source over the same bound query.
        return new DataSource.Factory<Integer, MessageBean>() {
            @Override
            @NonNull
            public LimitOffsetDataSource<MessageBean> create() {
                // The arguments are the database, the shared query, false for no transaction
                // around each page load, true to register the table observer at once, and the
                // table to watch. A write to `message` invalidates this source, so the pager
                // reloads.
                return new LimitOffsetDataSource<MessageBean>(__db, _statement, false, true, new String[] {"message"}) {
                    @Override
                    @NonNull
                    protected List<MessageBean> convertRows(@NonNull final SQLiteStatement statement) {
                        // Column positions are looked up per page, since each page load runs its
                        // own statement.
                        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content");
                        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
                        final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "token");
                        final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messageType");
                        final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext");
                        final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isRead");
                        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customerId");
                        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDelete");
                        final List<MessageBean> _result = new ArrayList<MessageBean>();
                        // Iterates only the rows of the current page; an empty page returns an
                        // empty list.
                        while (statement.step()) {
                            final MessageBean _item;
                            final String _tmpTitle;
                            if (statement.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = statement.getText(_columnIndexOfTitle);
                            }
                            final String _tmpContent;
                            if (statement.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = statement.getText(_columnIndexOfContent);
                            }
                            final long _tmpCreateTime;
                            _tmpCreateTime = statement.getLong(_columnIndexOfCreateTime);
                            final String _tmpToken;
                            if (statement.isNull(_columnIndexOfToken)) {
                                _tmpToken = null;
                            } else {
                                _tmpToken = statement.getText(_columnIndexOfToken);
                            }
                            final int _tmpMessageType;
                            _tmpMessageType = (int) (statement.getLong(_columnIndexOfMessageType));
                            final String _tmpExt;
                            if (statement.isNull(_columnIndexOfExt)) {
                                _tmpExt = null;
                            } else {
                                _tmpExt = statement.getText(_columnIndexOfExt);
                            }
                            final boolean _tmpIsRead;
                            final int _tmp_1;
                            _tmp_1 = (int) (statement.getLong(_columnIndexOfIsRead));
                            _tmpIsRead = _tmp_1 != 0;
                            final String _tmpCustomerId;
                            if (statement.isNull(_columnIndexOfCustomerId)) {
                                _tmpCustomerId = null;
                            } else {
                                _tmpCustomerId = statement.getText(_columnIndexOfCustomerId);
                            }
                            final String _tmpUrl;
                            if (statement.isNull(_columnIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = statement.getText(_columnIndexOfUrl);
                            }
                            final Boolean _tmpIsDelete;
                            final Integer _tmp_2;
                            if (statement.isNull(_columnIndexOfIsDelete)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = (int) (statement.getLong(_columnIndexOfIsDelete));
                            }
                            // Decodes isDelete into three states as the blocking readers do, with
                            // no unboxing when the cell is NULL.
                            _tmpIsDelete = _tmp_2 == null ? null : _tmp_2 != 0;
                            _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Observes all rows whose deleted and read flags equal the arguments, newest first. customerId
    // is not filtered, so rows of every customer are included.
    @Override
    public LiveData<List<MessageBean>> queryAllMessages(final boolean isDelete,
            final boolean isRead) {
        // Both flags compare against 0 or 1, so rows with NULL isDelete never appear here.
        final String _sql = "SELECT * FROM message WHERE isDelete = ? AND isRead = ? ORDER BY createTime DESC";
        // The LiveData re-runs this block and emits the new list whenever the `message` table is
        // invalidated, for example after any insert, delete or update in this class. false means
        // the query runs without a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"message"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // The block captures the arguments and binds them afresh on every re-run, because
                // the statement is prepared anew each time.
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                final int _tmp_1 = isRead ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp_1);
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final List<MessageBean> _result = new ArrayList<MessageBean>();
                while (_stmt.step()) {
                    final MessageBean _item;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp_2 != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_3 == null ? null : _tmp_3 != 0;
                    _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Observes up to limited of the newest rows of one customer with the given deleted flag, and
    // emits again when the table changes.
    @Override
    public LiveData<List<MessageBean>> queryNewMessages(final boolean isDelete,
            final String customerId, final int limited) {
        // Example: with limited = 20 and 50 matching rows, the 20 with the largest createTime are
        // emitted, largest first. limited = 0 yields an empty list, and in SQLite a negative LIMIT
        // means no limit.
        final String _sql = "SELECT * FROM message WHERE customerId = ? AND isDelete = ? ORDER BY createTime DESC LIMIT ? ";
        return __db.getInvalidationTracker().createLiveData(new String[] {"message"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customerId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customerId);
                }
                _argIndex = 2;
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 3;
                // limited is bound as a number at position 3, the LIMIT placeholder, after
                // customerId at 1 and the flag at 2.
                _stmt.bindLong(_argIndex, limited);
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final List<MessageBean> _result = new ArrayList<MessageBean>();
                while (_stmt.step()) {
                    final MessageBean _item;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp_1 != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_2 == null ? null : _tmp_2 != 0;
                    _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Observes one message picked by customerId and token, emitting null while no such row exists
    // and the bean once it appears.
    @Override
    public LiveData<MessageBean> obsMessage(final String token, final String customerId) {
        // The placeholder order is customerId then token, the reverse of the parameter order, and
        // the binding below follows the SQL.
        final String _sql = "SELECT * FROM message WHERE customerId = ? AND token = ?";
        // Every table change re-runs the query, so the same message may be emitted again,
        // unchanged, after an unrelated write to the table.
        return __db.getInvalidationTracker().createLiveData(new String[] {"message"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customerId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customerId);
                }
                _argIndex = 2;
                if (token == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, token);
                }
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final MessageBean _result;
                // Only the first row is read. If several rows matched, the rest would be ignored,
                // and which one comes first is not defined because there is no ORDER BY.
                if (_stmt.step()) {
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_1 == null ? null : _tmp_1 != 0;
                    _result = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                } else {
                    // No matching row gives a null value.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Blocking form of obsMessage: reads one row by customerId and token and returns it, or null
    // when none matches.
    @Override
    public MessageBean queryMessage(final String token, final String customerId) {
        // Same SQL as obsMessage; a null token or customerId binds NULL and finds nothing.
        final String _sql = "SELECT * FROM message WHERE customerId = ? AND token = ?";
        // Runs read-only with no transaction, and the statement closes in finally even if the
        // mapping throws.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customerId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customerId);
                }
                _argIndex = 2;
                if (token == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, token);
                }
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final MessageBean _result;
                // step() returning true means at least one row exists; only that row is mapped.
                if (_stmt.step()) {
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_1 == null ? null : _tmp_1 != 0;
                    _result = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                } else {
                    // Null is the not-found result, so callers must check for it before using the
                    // bean.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Observes how many unread rows one customer has with the given deleted flag, refreshed on
    // every change to the table.
    @Override
    public LiveData<Integer> queryUnReadMessageCount(final String customId,      final boolean isDelete){
        // isRead = 0 counts only rows stored as unread. COUNT(*) returns one row holding 0 when
        // nothing matches, so that case emits 0.
        final String _sql = "SELECT COUNT(*) From message WHERE customerId = ? AND isRead = 0 AND isDelete = ?";
        // No column lookup is needed, because COUNT(*) is the only result column and is read at
        // index 0.
        return __db.getInvalidationTracker().createLiveData(new String[] {"message"}, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                _argIndex = 2;
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                final Integer _result;
                // Example: with three unread, non-deleted rows for the customer, step() lands on
                // the single result row and getLong(0) gives 3.
                if (_stmt.step()){
                    final Integer _tmp_1;
                    if (_stmt.isNull(0)) {
                        _tmp_1 = null;
                    } else {
                         _tmp_1 = (int) (_stmt.getLong(0));
                    }
                    _result = _tmp_1;
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Returns rows matching token, customerId and the deleted flag; the list is empty when the
    // stored flag differs from the one asked for.
    @Override
    public List<MessageBean> queryMessageList(final String token, final String customId,
            final boolean isDelete) {
        // Here token comes first, so the positions are token at 1, customer at 2 and flag at 3,
        // unlike obsMessage.
        final String _sql = "SELECT * FROM message WHERE token =? AND customerId = ? AND isDelete = ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (token == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, token);
                }
                _argIndex = 2;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                _argIndex = 3;
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final List<MessageBean> _result = new ArrayList<MessageBean>();
                while (_stmt.step()) {
                    final MessageBean _item;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp_1 != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_2 == null ? null : _tmp_2 != 0;
                    _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Returns, as a blocking list, one customer's rows that have the given deleted flag, in no
    // defined order.
    @Override
    public List<MessageBean> queryMessageList(final String customId, final boolean isDelete) {
        // A customer with no rows, or whose rows all have NULL isDelete, gives an empty list.
        final String _sql = "SELECT * FROM message WHERE customerId = ? AND isDelete = ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                _argIndex = 2;
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final List<MessageBean> _result = new ArrayList<MessageBean>();
                while (_stmt.step()) {
                    final MessageBean _item;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp_1 != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_2 == null ? null : _tmp_2 != 0;
                    _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Works like the two-argument queryMessageList, narrowed further to one messageType.
    @Override
    public List<MessageBean> queryMessageListByMessageType(final String customId,
            final int messageType, final boolean isDelete) {
        // The placeholder order is customerId, flag, messageType, which differs from the parameter
        // order; the binding follows the SQL.
        final String _sql = "SELECT * FROM message WHERE customerId = ? AND isDelete = ? AND messageType = ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                _argIndex = 2;
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 3;
                // messageType is bound as a long and compared with the stored integer. A value
                // that no row has simply returns an empty list.
                _stmt.bindLong(_argIndex, messageType);
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                final int _columnIndexOfExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ext");
                final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelete");
                final List<MessageBean> _result = new ArrayList<MessageBean>();
                while (_stmt.step()) {
                    final MessageBean _item;
                    final String _tmpTitle;
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_columnIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_columnIndexOfContent);
                    }
                    final long _tmpCreateTime;
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    final String _tmpToken;
                    if (_stmt.isNull(_columnIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _stmt.getText(_columnIndexOfToken);
                    }
                    final int _tmpMessageType;
                    _tmpMessageType = (int) (_stmt.getLong(_columnIndexOfMessageType));
                    final String _tmpExt;
                    if (_stmt.isNull(_columnIndexOfExt)) {
                        _tmpExt = null;
                    } else {
                        _tmpExt = _stmt.getText(_columnIndexOfExt);
                    }
                    final boolean _tmpIsRead;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsRead));
                    _tmpIsRead = _tmp_1 != 0;
                    final String _tmpCustomerId;
                    if (_stmt.isNull(_columnIndexOfCustomerId)) {
                        _tmpCustomerId = null;
                    } else {
                        _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                    }
                    final String _tmpUrl;
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                    }
                    final Boolean _tmpIsDelete;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfIsDelete)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsDelete));
                    }
                    _tmpIsDelete = _tmp_2 == null ? null : _tmp_2 != 0;
                    _item = new MessageBean(_tmpTitle,_tmpContent,_tmpCreateTime,_tmpToken,_tmpMessageType,_tmpExt,_tmpIsRead,_tmpCustomerId,_tmpUrl,_tmpIsDelete);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Deletes every row of one customer whose token is not in msgIdList and returns how many rows
    // were removed.
    @Override
    public int deleteInvalidMessageList(final String customId, final List<String> msgIdList) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The IN list is built at call time because its length depends on msgIdList, so this SQL
        // cannot be fixed text like the others.
        _stringBuilder.append("Delete FROM message WHERE customerId = ? AND token NOT IN (");
        // size() throws NullPointerException on a null list, before the transaction opens.
        final int _inputSize = msgIdList.size();
        // Appends one ? per element, separated by commas. Example: three ids give "... token NOT
        // IN (?,?,?)", with customId at position 1 and the ids at 2, 3 and 4. An empty list gives
        // NOT IN (), which SQLite accepts and treats as true for every row, so all rows of the
        // customer are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // false then true means a writable connection inside a transaction, so the delete and the
        // count read after it see the same state.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                // The ids start at position 2 because position 1 holds customId.
                _argIndex = 2;
                // A null element binds NULL. In SQL, x NOT IN (..., NULL) is never true, so one
                // null id in the list stops every deletion.
                for (String _item : msgIdList) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // step() runs the DELETE once; its boolean result has no use for a statement that
                // returns no rows.
                _stmt.step();
                // Reads back from the connection the number of rows the DELETE just changed, and
                // returns it as the method's result.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    // Deletes one customer's rows created strictly before targetTime, whatever their read or
    // deleted flags, and returns how many were removed.
    @Override
    public int deleteInvalidTimeMessage(final String customId, final long targetTime) {
        // Example: targetTime = 1000 removes rows with createTime 999 or less and keeps a row at
        // exactly 1000. A NULL createTime compares as unknown, so that row is kept.
        final String _sql = "Delete FROM message WHERE customerId = ? AND createTime < ?";
        return DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                _argIndex = 2;
                // targetTime must be in the same unit as the createTime values stored through the
                // adapters, because the comparison is plain numeric.
                _stmt.bindLong(_argIndex, targetTime);
                _stmt.step();
                // Reads the count the same way as deleteInvalidMessageList; it is 0 when no row
                // was old enough.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        });
    }

    // Sets the read flag of every row with this token. customerId is not part of the WHERE, so
    // rows of other customers that share the token change as well.
    @Override
    public void updateMessageToRead(final String messageId, final boolean isRead) {
        // No count is returned, so a token that matches nothing passes silently; a null messageId
        // binds NULL and matches nothing.
        final String _sql = "UPDATE message SET isRead = ? WHERE token = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                final int _tmp = isRead ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                if (messageId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, messageId);
                }
                // Runs the UPDATE once. Because it writes to `message`, the LiveData queries above
                // are invalidated and emit again.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // Marks all rows of one customer read or unread at once, in both deleted states.
    @Override
    public void updateAllMessageToRead(final String customId, final boolean isRead) {
        // A null customId binds NULL and changes no row, since customerId = NULL is never true.
        final String _sql = "UPDATE message SET isRead = ? WHERE customerId = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                final int _tmp = isRead ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                if (customId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, customId);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // Sets the deleted flag for every row with this token, of any customer, while the rows stay in
    // the table. Only deleteMessage and the two delete methods above remove rows.
    @Override
    public void updateMessageToDelete(final String messageId, final boolean isDelete) {
        // Writes 1 or 0, never NULL, so a row whose flag was NULL becomes visible to the isDelete
        // = ? filters after this update.
        final String _sql = "UPDATE message SET isDelete = ? WHERE token = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                final int _tmp = isDelete ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                if (messageId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, messageId);
                }
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // Returns an empty list, meaning this DAO needs no type converters; every column maps directly
    // to text or an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
