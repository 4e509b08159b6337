/*
 * Converts the domain app context into its table row, and the JVM name makes Java callers see
 * these functions on a class named AppContextKt.
 */
@file:JvmName("AppContextKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.AppContext as AppContextModel

/**
 * Copies the model field by field and adds the given transaction id. Nullable fields become "" or
 * false, so a stored empty string can mean either missing or empty; for example, a null
 * welcomeMessage is saved as "". The remaining fields are copied as they are.
 */
fun AppContextModel.toAppContextEntity(transactionId: String) = AppContext(
    appContextId = this.id,
    transactionId = transactionId,
    hasAmlProvider = this.hasAmlProvider ?: false,
    created = this.created ?: "",
    updated = this.updated ?: "",
    isActive = this.isActive,
    logoDark = this.logoDark,
    logoLight = this.logoLight,
    redirectBackLink = this.redirectBackLink ?: "",
    accessCodePrefix = this.accessCodePrefix ?: "",
    phonePinTimeout = this.phonePinTimeout,
    phoneRetryAttemptLimit = this.phoneRetryAttemptLimit,
    phoneUseAutomaticBypass = this.phoneUseAutomaticBypass,
    accreditedInvestorFlow = this.accreditedInvestorFlow ?: "",
    business = this.business,
    welcomeMessage = this.welcomeMessage ?: "",
    completedMessage = this.completedMessage ?: "",
    smsVerificationMessage = this.smsVerificationMessage ?: "",
    smsCorporateOnBoardMessage = this.smsCorporateOnBoardMessage ?: "",
    smsAccreditedMessage = this.smsAccreditedMessage ?: "",
    invalidAccessCodeMessage = this.invalidAccessCodeMessage ?: "",
    languageCode = this.languageCode,
)
