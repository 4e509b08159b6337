/*
 * Implements HandleTransactionsUseCase by passing every transaction call straight to the injected
 * TransactionsRepository and returning its ResultInfo unchanged. The one exception is
 * nameToBase64, which does its own work and does not touch the repository. Because nothing is
 * cached or reordered here, any required call order is set by the repository.
 */
package com.syrono.domain.impl

import com.syrono.data.transactions.TransactionsRepository
import com.syrono.domain.HandleTransactionsUseCase
import com.syrono.model.AdditionalDataField
import com.syrono.model.ResultInfo
import java.util.Base64

class HandleTransactionsUseCaseImpl(private val transactionsRepository: TransactionsRepository) :
    HandleTransactionsUseCase {
    override suspend fun configureWithToken(token: String, accessCode: String): ResultInfo {
        return transactionsRepository.configureWithToken(token, accessCode)
    }

    override suspend fun requestSecurityCode(phoneNumber: String): ResultInfo {
        return transactionsRepository.requestSecurityCode(phoneNumber)
    }

    /**
     * Not suspending, so the repository call runs synchronously on the caller; returning a Unit
     * call just passes Unit through.
     */
    override fun bypassSecurityCode(phoneNumber: String) {
        return transactionsRepository.bypassSecurityCode(phoneNumber)
    }

    override suspend fun confirmSecurityCode(
        phoneNumber: String,
        securityCode: String
    ): ResultInfo {
        return transactionsRepository.confirmSecurityCode(phoneNumber, securityCode)
    }

    override fun setBusinessMetadata(businessMetadata: Map<String, String>) {
        return transactionsRepository.setBusinessMetadata(businessMetadata)
    }

    override suspend fun submitIdentification(additionalData: HashMap<AdditionalDataField, String>): ResultInfo {
        return transactionsRepository.submitIdentification(additionalData)
    }

    /**
     * Encodes the name's bytes (UTF-8 by Kotlin's default) with the standard padded Base64
     * alphabet. For example, "Ann" gives the bytes 41 6E 6E, which encode to "QW5u". An empty name
     * gives an empty string.
     */
    override fun nameToBase64(name: String): String {
        return Base64.getEncoder().encodeToString(name.toByteArray())
    }
}
