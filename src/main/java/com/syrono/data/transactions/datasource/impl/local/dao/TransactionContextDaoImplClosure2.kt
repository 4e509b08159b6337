package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessContext

internal class `TransactionContextDaoImplClosure2` : EntityInsertAdapter<BusinessContext>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `BusinessContext` (`business_context_id`,`transaction_id`,`created`,`updated`,`is_active`,`name`,`status`,`is_investor_business`,`is_reseller_client`,`business_type`,`implementation_type`,`email`,`country_code`,`default_workflow`,`minimum_app_version`,`is_geolocation_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: BusinessContext) {
    statement.bindText(1, entity.businessContextId)
    statement.bindText(2, entity.transactionId)
    statement.bindText(3, entity.created)
    statement.bindText(4, entity.updated)
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    statement.bindText(6, entity.name)
    statement.bindText(7, entity.status)
    val _tmp_1: Int = if (entity.isInvestorBusiness) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isResellerClient) 1 else 0
    statement.bindLong(9, _tmp_2.toLong())
    val _tmpBusinessType: String? = entity.businessType
    if (_tmpBusinessType == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpBusinessType)
    }
    val _tmpImplementationType: String? = entity.implementationType
    if (_tmpImplementationType == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpImplementationType)
    }
    val _tmpEmail: String? = entity.email
    if (_tmpEmail == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpEmail)
    }
    val _tmpCountryCode: String? = entity.countryCode
    if (_tmpCountryCode == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpCountryCode)
    }
    statement.bindLong(14, entity.defaultWorkflow)
    statement.bindText(15, entity.minimumAppVersion)
    val _tmp_3: Int = if (entity.isGeolocationEnabled) 1 else 0
    statement.bindLong(16, _tmp_3.toLong())
  }
}
