package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syrono.data.transactions.datasource.impl.local.entities.AppContext

internal class `TransactionContextDaoImplClosure3` : EntityInsertAdapter<AppContext>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `AppContext` (`app_context_id`,`transaction_id`,`has_aml_provider`,`created`,`updated`,`is_active`,`logo_dark`,`logo_light`,`redirect_back_link`,`access_code_prefix`,`phone_pin_timeout`,`phone_retry_attempt_limit`,`phone_use_automatic_bypass`,`accredited_investor_flow`,`business`,`welcome_message`,`completed_message`,`sms_verification_message`,`sms_corporate_on_board_message`,`sms_accredited_message`,`invalid_access_code_message`,`language_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: AppContext) {
    statement.bindLong(1, entity.appContextId)
    statement.bindText(2, entity.transactionId)
    val _tmp: Int = if (entity.hasAmlProvider) 1 else 0
    statement.bindLong(3, _tmp.toLong())
    statement.bindText(4, entity.created)
    statement.bindText(5, entity.updated)
    val _tmp_1: Int = if (entity.isActive) 1 else 0
    statement.bindLong(6, _tmp_1.toLong())
    statement.bindText(7, entity.logoDark)
    statement.bindText(8, entity.logoLight)
    statement.bindText(9, entity.redirectBackLink)
    statement.bindText(10, entity.accessCodePrefix)
    statement.bindLong(11, entity.phonePinTimeout)
    statement.bindLong(12, entity.phoneRetryAttemptLimit)
    val _tmp_2: Int = if (entity.phoneUseAutomaticBypass) 1 else 0
    statement.bindLong(13, _tmp_2.toLong())
    statement.bindText(14, entity.accreditedInvestorFlow)
    statement.bindText(15, entity.business)
    statement.bindText(16, entity.welcomeMessage)
    statement.bindText(17, entity.completedMessage)
    statement.bindText(18, entity.smsVerificationMessage)
    statement.bindText(19, entity.smsCorporateOnBoardMessage)
    statement.bindText(20, entity.smsAccreditedMessage)
    statement.bindText(21, entity.invalidAccessCodeMessage)
    statement.bindText(22, entity.languageCode)
  }
}
