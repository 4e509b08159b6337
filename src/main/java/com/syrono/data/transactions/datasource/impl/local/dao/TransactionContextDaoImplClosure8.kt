package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOptionsCrossRef

internal class `TransactionContextDaoImplClosure8` :
    EntityInsertAdapter<RequiredFieldOptionsCrossRef>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `RequiredFieldOptionsCrossRef` (`required_field_id`,`option_id`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldOptionsCrossRef) {
    statement.bindLong(1, entity.requiredFieldId)
    statement.bindLong(2, entity.optionId)
  }
}
