/*
 * A Room entity holding one transaction's app settings, keyed by the context id and tied to a
 * transaction through its id string. Its columns cover branding logos, phone verification limits,
 * message texts and a language code.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AppContext(
    @PrimaryKey
    @ColumnInfo(name = "app_context_id") val appContextId: Int,
    @ColumnInfo(name = "transaction_id") val transactionId: String,
    @ColumnInfo(name = "has_aml_provider") val hasAmlProvider: Boolean,
    @ColumnInfo(name = "created") val created: String,
    @ColumnInfo(name = "updated") val updated: String,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    @ColumnInfo(name = "logo_dark") val logoDark: String,
    @ColumnInfo(name = "logo_light") val logoLight: String,
    @ColumnInfo(name = "redirect_back_link") val redirectBackLink: String,
    @ColumnInfo(name = "access_code_prefix") val accessCodePrefix: String,
    @ColumnInfo(name = "phone_pin_timeout") val phonePinTimeout: Int,
    @ColumnInfo(name = "phone_retry_attempt_limit") val phoneRetryAttemptLimit: Int,
    @ColumnInfo(name = "phone_use_automatic_bypass") val phoneUseAutomaticBypass: Boolean,
    @ColumnInfo(name = "accredited_investor_flow") val accreditedInvestorFlow: String,
    @ColumnInfo(name = "business") val business: String,
    @ColumnInfo(name = "welcome_message") val welcomeMessage: String,
    @ColumnInfo(name = "completed_message") val completedMessage: String,
    @ColumnInfo(name = "sms_verification_message") val smsVerificationMessage: String,
    @ColumnInfo(name = "sms_corporate_on_board_message") val smsCorporateOnBoardMessage: String,
    @ColumnInfo(name = "sms_accredited_message") val smsAccreditedMessage: String,
    @ColumnInfo(name = "invalid_access_code_message") val invalidAccessCodeMessage: String,
    @ColumnInfo(name = "language_code") val languageCode: String,
)
