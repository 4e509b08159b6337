package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessSettings

internal class `TransactionContextDaoImplClosure4` : EntityInsertAdapter<LivenessSettings>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `LivenessSettings` (`transaction_id`,`enabled`,`algorithm`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: LivenessSettings) {
    statement.bindText(1, entity.transactionId)
    val _tmp: Int = if (entity.enabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindText(3, entity.algorithm)
  }
}
