package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.CallingCode

internal class `TransactionContextDaoImplClosure11` : EntityInsertAdapter<CallingCode>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `CallingCode` (`transaction_id`,`name`,`code`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CallingCode) {
    statement.bindText(1, entity.transactionId)
    statement.bindText(2, entity.name)
    val _tmpCode: String? = entity.code
    if (_tmpCode == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpCode)
    }
  }
}
