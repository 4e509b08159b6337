package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoices

internal class `TransactionContextDaoImplClosure10` :
    EntityInsertAdapter<RequiredFieldChoices>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `RequiredFieldChoices` (`required_field_choice_id`,`required_field_id`,`created`,`updated`,`is_active`,`name`,`data_type`,`regex`,`keypad`,`label`,`description`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RequiredFieldChoices) {
    statement.bindLong(1, entity.requiredFieldChoicesId)
    statement.bindLong(2, entity.requiredFieldId)
    val _tmpCreated: String? = entity.created
    if (_tmpCreated == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpCreated)
    }
    val _tmpUpdated: String? = entity.updated
    if (_tmpUpdated == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpUpdated)
    }
    val _tmpIsActive: Int? = entity.isActive?.let { if (it) 1 else 0 }
    if (_tmpIsActive == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpIsActive.toLong())
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpName)
    }
    val _tmpDataType: String? = entity.dataType
    if (_tmpDataType == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpDataType)
    }
    val _tmpRegex: String? = entity.regex
    if (_tmpRegex == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpRegex)
    }
    val _tmpKeypad: String? = entity.keypad
    if (_tmpKeypad == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpKeypad)
    }
    val _tmpLabel: String? = entity.label
    if (_tmpLabel == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpLabel)
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpDescription)
    }
    val _tmpLanguageCode: String? = entity.languageCode
    if (_tmpLanguageCode == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpLanguageCode)
    }
  }
}
