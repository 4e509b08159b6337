package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber

class TransactionIdentityDaoImplClosure2() : EntityInsertAdapter<PhoneNumber>() {
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `PhoneNumber` (`id`,`identity_id`,`phone_number`) VALUES (nullif(?, 0),?,?)"

  public override fun bind(statement: SQLiteStatement, entity: PhoneNumber) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.identityId)
    statement.bindText(3, entity.phoneNumber)
  }
}
