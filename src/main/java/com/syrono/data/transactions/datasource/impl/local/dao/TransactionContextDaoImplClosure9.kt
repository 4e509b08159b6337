package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoicesCrossRef

internal class `TransactionContextDaoImplClosure9` :
    EntityInsertAdapter<RequiredFieldChoicesCrossRef>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `RequiredFieldChoicesCrossRef` (`required_field_id`,`required_field_choice_id`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldChoicesCrossRef) {
    statement.bindLong(1, entity.requiredFieldId)
    statement.bindLong(2, entity.requiredFieldChoiceId)
  }
}
