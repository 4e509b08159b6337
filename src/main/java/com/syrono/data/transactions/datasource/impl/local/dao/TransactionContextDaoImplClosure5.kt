package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.Country

internal class `TransactionContextDaoImplClosure5` : EntityInsertAdapter<Country>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `Country` (`name`,`transaction_id`,`alpha2`,`alpha3`,`country_calling_code`,`is_banned`,`has_2d_barcode`,`has_nfc_passport`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Country) {
    statement.bindText(1, entity.name)
    statement.bindText(2, entity.transactionId)
    statement.bindText(3, entity.alpha2)
    statement.bindText(4, entity.alpha3)
    statement.bindText(5, entity.countryCallingCode)
    val _tmp: Int = if (entity.isBanned) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    val _tmp_1: Int = if (entity.has2dBarcode) 1 else 0
    statement.bindLong(7, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.hasNfcPassport) 1 else 0
    statement.bindLong(8, _tmp_2.toLong())
  }
}
