package com.syrono.data.transactions.datasource.impl.local

import com.syrono.data.transactions.datasource.impl.local.entities.Email
import com.syrono.data.transactions.datasource.impl.local.entities.Identity
import com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionIdentity
import com.syrono.model.AdditionalDataField

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

internal class TransactionsLocalDataSourceImplStoreAdditionalDataClosure(
    private val additionalData: HashMap<AdditionalDataField, String>,
    private val identity: AtomicReference<Identity?>,
    private val localDataSource: TransactionsLocalDataSourceImpl,
    private val transactionIdentity: TransactionIdentity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        additionalData.forEach { field ->
            when (field.key) {
                AdditionalDataField.PHONE_NUMBER -> {
                    val phoneNumber = PhoneNumber(
                        identityId = transactionIdentity.identity.id,
                        phoneNumber = field.value
                    )
                    localDataSource.appDataBase
                        .transactionIdentityDao()
                        .insert(phoneNumber)
                }

                AdditionalDataField.EMAIL -> {
                    val email = Email(
                        identityId = transactionIdentity.identity.id,
                        email = field.value
                    )
                    localDataSource.appDataBase
                        .transactionIdentityDao()
                        .insert(email)
                }

                AdditionalDataField.FIRST_NAME -> identity.set(identity.get()!!.copy(
                    firstName = field.value
                ))

                AdditionalDataField.MIDDLE_NAME -> identity.set(identity.get()!!.copy(
                    middleName = field.value
                ))

                AdditionalDataField.LAST_NAME -> identity.set(identity.get()!!.copy(
                    lastName = field.value
                ))

                AdditionalDataField.GENDER -> identity.set(identity.get()!!.copy(
                    gender = field.value
                ))

                AdditionalDataField.BIRTH_DATE -> identity.set(identity.get()!!.copy(
                    birthDate = field.value
                ))

                AdditionalDataField.COUNTRY_CODE -> identity.set(identity.get()!!.copy(
                    countryCode = field.value
                ))

                AdditionalDataField.BIRTH_LOCATION -> identity.set(identity.get()!!.copy(
                    birthLocation = field.value
                ))

                AdditionalDataField.DEATH_DATE -> identity.set(identity.get()!!.copy(
                    deathDate = field.value
                ))

                AdditionalDataField.ALIAS -> identity.set(identity.get()!!.copy(
                    alias = field.value
                ))

                AdditionalDataField.CLIENT_GUID -> identity.set(identity.get()!!.copy(
                    clientGuid = field.value
                ))

                AdditionalDataField.SSN -> identity.set(identity.get()!!.copy(
                    ssn = field.value
                ))

                AdditionalDataField.TIN -> identity.set(identity.get()!!.copy(
                    tin = field.value
                ))
                AdditionalDataField.MEDICAL_LICENSE -> identity.set(identity.get()!!.copy(
                    medicalLicense = field.value
                ))

                AdditionalDataField.INVESTOR_TYPE -> identity.set(identity.get()!!.copy(
                    investorType = field.value
                ))

                AdditionalDataField.IS_ACCREDITED_INVESTOR -> identity.set(identity.get()!!.copy(
                    isAccreditedInvestor = field.value
                ))

                AdditionalDataField.IS_PHONE_VALIDATED -> identity.set(identity.get()!!.copy(
                    isPhoneValidated = field.value.toBoolean()
                ))

                AdditionalDataField.DUI_NUMBER -> {}
            }
            // The identity is persisted after every entry, whatever the field.
            localDataSource.appDataBase
                .transactionIdentityDao()
                .update(identity.get()!!)
        }
    }
}
