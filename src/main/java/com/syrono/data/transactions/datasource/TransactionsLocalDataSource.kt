/*
 * Declares the on-device store for one verification transaction. It holds tokens, the
 * configuration from the server, phone details, location, country code, identity documents,
 * business metadata and additional data, which are read back as VerificationData. Most members are
 * synchronous, but token reads, configuration and document storing, and clearing suspend.
 */
package com.syrono.data.transactions.datasource

import com.syrono.data.transactions.exceptions.TransactionsLocalException
import com.syrono.data.transactions.model.Country
import com.syrono.data.transactions.model.IdentityDocument
import com.syrono.data.transactions.model.InitialConfiguration
import com.syrono.data.transactions.model.LivenessSettings
import com.syrono.data.transactions.model.Token
import com.syrono.data.transactions.model.VerificationData
import com.syrono.model.AdditionalDataField
import com.syrono.model.BusinessConfiguration
import com.syrono.model.IdType
import com.syrono.model.internal.TransactionInformation

import java.util.HashMap

internal interface TransactionsLocalDataSource {

    @Throws(TransactionsLocalException::class)
    suspend fun getAccessToken(): String

    /**
     * Takes the access code together with the InitialConfiguration type that
     * TransactionsRemoteDataSource.postToken returns.
     */
    suspend fun storeInitialConfiguration(
        accessCode: String,
        initialConfiguration: InitialConfiguration,
        transactionInformation: TransactionInformation
    )

    suspend fun getToken(): Token

    fun refreshToken(token: Token)

    fun getCountryList(): List<Country>

    fun getLivenessSettings(): LivenessSettings

    fun setLivenessSettings(enabled: Boolean)

    fun setClientGuid(clientGuid: String)

    fun getBusinessConfiguration(): BusinessConfiguration

    fun storePhoneNumber(phoneNumber: String)

    fun storeIsPhoneValidated(validated: Boolean)

    suspend fun storeDocument(identityDocument: IdentityDocument)

    fun deleteAllIdentityDocuments()

    fun deleteDocumentByPictureType(pictureType: String)

    fun getIdentityDocument(documentId: String): IdentityDocument

    fun getIdentityDocuments(): List<IdentityDocument>

    /**
     * Takes a document id and an identity id besides the document itself.
     */
    fun updateDocument(
        identityDocument: IdentityDocument,
        documentId: String,
        identityId: String
    )

    fun storeBusinessMetadata(
        businessMetadata: Map<String, String>
    )

    fun storeAdditionalData(
        additionalData: HashMap<AdditionalDataField, String>
    )

    fun storeLocation(
        lat: String,
        lon: String
    )

    fun storeCountryCode(
        code: String
    )

    fun storeTransactionId(
        transactionId: String
    )

    /**
     * The remote source's postTransaction and postBiometrics both accept this VerificationData
     * type.
     */
    fun getVerificationData(): VerificationData

    fun getVerificationDataBiometrics(): VerificationData

    fun getTransactionId(): String

    fun setIdType(idType: IdType)

    fun getIdType(): IdType

    /**
     * Suspends, unlike the synchronous deleters above.
     */
    suspend fun clearData()
}
