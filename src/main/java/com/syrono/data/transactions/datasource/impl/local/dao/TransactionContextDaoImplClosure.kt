package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionInfo

internal class `TransactionContextDaoImplClosure` : EntityInsertAdapter<TransactionInfo>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TransactionInfo` (`id`,`client_identifier`,`device_id`,`locale`,`access_token`,`refresh_token`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TransactionInfo) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.clientIdentifier)
    statement.bindText(3, entity.deviceId)
    statement.bindText(4, entity.locale)
    statement.bindText(5, entity.accessToken)
    statement.bindText(6, entity.refreshToken)
  }
}
