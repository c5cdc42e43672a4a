/*
 * Defines the Room database that stores profile, packet and report rows, reached through one
 * process-wide instance. getInstance returns that instance, and the private holder object builds
 * it on first use. Every DAO shares the single-thread query executor. When the database opens, the
 * Callback checks in the background that the file exists and posts true to databaseCreated, so
 * observers learn the storage is ready.
 */
package com.ixvonia.sdk.usim.core.db

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixvonia.sdk.usim.core.db.dao.ProfileDao
import com.ixvonia.sdk.usim.core.db.dao.SimPacketDao
import com.ixvonia.sdk.usim.core.db.dao.SimReportDao
import com.ixvonia.sdk.usim.core.db.table.ProfileBean
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.sdk.usim.core.db.table.SimReportBean
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sqlcipher.database.SupportFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Database(
        entities = [ProfileBean::class,SimPacketBean::class,SimReportBean::class], version = 1
)
abstract class SimDataBase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao

    abstract fun simPacketDao(): SimPacketDao

    abstract fun simReportDao(): SimReportDao


    /**
     * Starts with no value and is only ever set to true. Observers of databaseCreated get nothing
     * until the open callback finds the file.
     */
    private val mIsDatabaseCreated = MutableLiveData<Boolean>()

    val databaseCreated: LiveData<Boolean>
        get() = mIsDatabaseCreated

    private fun setDatabaseCreated() {
        // postValue is used because the caller runs on a background coroutine, and setValue would
        // throw off the main thread.
        mIsDatabaseCreated.postValue(true)
    }

    /**
     * 检测数据库是否存在
     */
    private fun updateDatabaseCreated(context: Context) {
        // Uses the same DATABASE_NAME as the builder, so the check finds the file Room opened. If
        // the file is missing, no value is posted.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated()
        }
    }

    /**
     * The holder is a Kotlin object, so the database is built lazily and once, under JVM class
     * initialization, the first time getInstance reads it.
     */
    private object DatabaseHolder {

        val database = run {
            // 开启数据库加密
            val factory: SupportFactory = SupportFactory("YOUR_DATABASE_PASSWORD".toByteArray())
            val allMigrations: MutableSet<Migration> = hashSetOf()

            // Both branches register the same executor, callback and migration set. Only the
            // second installs the SQLCipher open-helper factory.
            val builder = if ("YOUR_DATABASE_PASSWORD".isEmpty()) {
                Log.i("SimDataBase", "--->>holder() ! DATABASE_ENCRYPT&&not")
                Room.databaseBuilder(Utils.getContext(), SimDataBase::class.java, DATABASE_NAME)
                        .setQueryExecutor(singleThreadExecutor)
                        .addCallback(Callback()).apply {
                            allMigrations.forEach {
                                addMigrations(it)
                            }
                        }
            } else {
                Room.databaseBuilder(Utils.getContext(), SimDataBase::class.java, DATABASE_NAME)
                        .openHelperFactory(factory)
                        .setQueryExecutor(singleThreadExecutor)
                        .addCallback(Callback()).apply {
                            allMigrations.forEach {
                                addMigrations(it)
                            }
                        }
            }
            // Lets DAO methods with plain return types run on the main thread without Room
            // rejecting the call.
            builder.allowMainThreadQueries()
            builder.build()
        }

    }

    class Callback : androidx.room.RoomDatabase.Callback()  {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Log.i("SimDataBase", "RoomDatabase onCreate")
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            Log.d("SimDataBase", "RoomDatabase open")
            // Runs the file check on a background coroutine, off the thread that is opening the
            // database.
            GlobalScope.launch {
                getInstance().updateDatabaseCreated(Utils.getContext())
            }
        }
    }

    companion object {

        const val DATABASE_NAME = "database-sim.db"

        @Volatile
        internal var instance: SimDataBase? = null

        /**
         * One thread for Room's query executor, so queries Room runs in the background, such as
         * LiveData refreshes, run one at a time in order.
         */
        private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun getInstance(): SimDataBase {
            // Double-checked locking: the unlocked check skips the monitor once the field is set,
            // and @Volatile makes the write visible to other threads.
            if (instance == null) {
                synchronized(SimDataBase::class.java) {
                    if (instance == null) {
                        instance = DatabaseHolder.database
                    }
                }
            }
            return instance!!
        }
    }

}
