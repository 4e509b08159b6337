package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.BusinessMetadata

class TransactionIdentityDaoImplClosure5() : EntityInsertAdapter<BusinessMetadata>() {
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `BusinessMetadata` (`id`,`identity_id`,`key`,`value`) VALUES (nullif(?, 0),?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: BusinessMetadata) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.identityId)
    statement.bindText(3, entity.key)
    statement.bindText(4, entity.value)
  }
}
