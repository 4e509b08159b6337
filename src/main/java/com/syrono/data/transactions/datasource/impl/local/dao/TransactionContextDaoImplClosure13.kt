package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessSettings

internal class `TransactionContextDaoImplClosure13` : EntityDeleteOrUpdateAdapter<LivenessSettings>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `LivenessSettings` SET `transaction_id` = ?,`enabled` = ?,`algorithm` = ? WHERE `transaction_id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: LivenessSettings) {
    statement.bindText(1, entity.transactionId)
    val _tmp: Int = if (entity.enabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindText(3, entity.algorithm)
    statement.bindText(4, entity.transactionId)
  }
}
