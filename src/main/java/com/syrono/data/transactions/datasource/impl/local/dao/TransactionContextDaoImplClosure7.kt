package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOption

internal class `TransactionContextDaoImplClosure7` : EntityInsertAdapter<RequiredFieldOption>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `RequiredFieldOption` (`option_id`,`required_field_id`,`created`,`updated`,`is_active`,`key`,`position`,`label`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldOption) {
    statement.bindLong(1, entity.optionId)
    statement.bindLong(2, entity.requiredFieldId)
    statement.bindText(3, entity.created)
    statement.bindText(4, entity.updated)
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    statement.bindText(6, entity.key)
    statement.bindLong(7, entity.position.toLong())
    statement.bindText(8, entity.label)
    statement.bindText(9, entity.languageCode)
  }
}
