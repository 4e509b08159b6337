package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.Email

class TransactionIdentityDaoImplClosure3() : EntityInsertAdapter<Email>() {
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `Email` (`id`,`identity_id`,`email`) VALUES (nullif(?, 0),?,?)"

  public override fun bind(statement: SQLiteStatement, entity: Email) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.identityId)
    statement.bindText(3, entity.email)
  }
}
