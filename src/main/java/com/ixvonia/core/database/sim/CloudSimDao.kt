/*
 * Room DAO over cloud_sim_card: insert replaces any row with the same primary key, lookups go by
 * relation_id, and the remaining queries delete or blank rows.
 */
package com.ixvonia.core.database.sim

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CloudSimDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: CloudSimBean?)

    @Delete
    fun delete(data: CloudSimBean?)

    /**
     * Keeps the row but nulls its data fields; because recordTime becomes null, deleteOlderThan
     * never removes the row, since NULL < threshold is not true in SQL.
     */
    @Query("UPDATE cloud_sim_card SET errorCode = null,errorMsg= null ,recordTime= null,customerId= null,iccid=null WHERE relation_id=:relationId")
    fun deleteByRelationId(relationId: String)

    @Query("SELECT * FROM cloud_sim_card WHERE relation_id=:relationId")
    fun queryCloudSimByRelationId(relationId: String): CloudSimBean?

    @Query("SELECT * FROM cloud_sim_card WHERE relation_id=:relationId")
    fun queryCloudSimByRelationIdList(relationId: String): List<CloudSimBean>?

    @Query("DELETE FROM cloud_sim_card WHERE recordTime < :timeThreshold")
    fun deleteOlderThan(timeThreshold: Long)

    @Query("DELETE FROM cloud_sim_card;")
    fun deleteAllTable()
}
