/*
 * Stores an onboarding transaction's configuration and the user's collected identity data in the
 * app database. storeInitialConfiguration must run first: it turns the configuration into a
 * TransactionContext, inserts it, and creates the matching identity row. Reads of context data
 * (tokens, countries, liveness settings, business configuration) go through an in-memory cache
 * that is loaded from the database only when empty; writes to the context update the database and
 * then empty the cache so the next read reloads it. Identity data (phone, email, documents,
 * metadata, personal fields) is not cached and is read again from the identity DAO on each call.
 * Most methods are not suspend functions, so they wrap the DAO calls in runBlocking and block the
 * calling thread until the database work finishes.
 */
package com.syrono.data.transactions.datasource.impl.local

import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.data.transactions.datasource.impl.local.database.AppDataBase
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessMetadata
import com.syrono.data.transactions.datasource.impl.local.entities.DocumentWithLiveness
import com.syrono.data.transactions.datasource.impl.local.entities.Email
import com.syrono.data.transactions.datasource.impl.local.entities.Identity
import com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldWithOptions
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionContext
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionIdentity
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionInfo
import com.syrono.data.transactions.datasource.impl.local.entities.toAppContextEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toBusinessContextEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toCallingCodeEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toCountryEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toCountryModel
import com.syrono.data.transactions.datasource.impl.local.entities.toDocument
import com.syrono.data.transactions.datasource.impl.local.entities.toIdentityDocument
import com.syrono.data.transactions.datasource.impl.local.entities.toLivenessActionsAttemptsEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toLivenessSettingsEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toLivenessSettingsModel
import com.syrono.data.transactions.datasource.impl.local.entities.toOptionEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toRequiredFieldChoicesEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toRequiredFieldEntity
import com.syrono.data.transactions.datasource.impl.local.entities.toRequiredFieldModel
import com.syrono.data.transactions.datasource.impl.local.entities.toVerificationData
import com.syrono.data.transactions.datasource.impl.local.entities.toVerificationDataBiometrics
import com.syrono.data.transactions.exceptions.TransactionsLocalException
import com.syrono.data.transactions.model.Country
import com.syrono.data.transactions.model.IdentityDocument
import com.syrono.data.transactions.model.InitialConfiguration
import com.syrono.data.transactions.model.LivenessSettings
import com.syrono.data.transactions.model.Token
import com.syrono.data.transactions.model.VerificationData
import com.syrono.data.transactions.model.toIdRequiredField
import com.syrono.model.AdditionalDataField
import com.syrono.model.BusinessConfiguration
import com.syrono.model.ErrorType
import com.syrono.model.IdType
import com.syrono.model.internal.TransactionInformation

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class TransactionsLocalDataSourceImpl(
    internal val appDataBase: AppDataBase
) : TransactionsLocalDataSource {

    /**
     * Cached copy of the stored transaction context. It is null until storeInitialConfiguration
     * sets it or fetchTransactionContextIfNeeded loads it. refreshToken, setLivenessSettings and
     * clearData reset it to null so that stale values are never served after a write.
     */
    private val transactionContextReference = AtomicReference<TransactionContext>()

    override suspend fun storeInitialConfiguration(
        accessCode: String,
        initialConfiguration: InitialConfiguration,
        transactionInformation: TransactionInformation
    ) {
        // The transaction id is the string form of transactionInformation.id. Every child entity
        // built below is keyed by this id. The business context's name is stored as the client
        // identifier, which getBusinessConfiguration later returns as the name.
        val transactionInfo = TransactionInfo(
            id = transactionInformation.id.toString(),
            clientIdentifier = initialConfiguration.businessContext.name,
            deviceId = transactionInformation.deviceId,
            locale = transactionInformation.locale,
            accessToken = initialConfiguration.accessToken,
            refreshToken = initialConfiguration.refreshToken
        )

        val businessContext = initialConfiguration.businessContext.toBusinessContextEntity(
            transactionInfo.id
        )

        val appContext = initialConfiguration.businessContext.appContext.toAppContextEntity(
            transactionInfo.id
        )

        // Countries are sorted by name before they are stored. getCountryList sorts them again
        // after mapping to models, so callers get name order either way.
        val countries = initialConfiguration.businessContext.countryList.map {
            it.toCountryEntity(transactionInfo.id)
        }.sortedBy { it.name }

        val requiredFields = initialConfiguration.businessContext.appContext.requiredFields.map { field ->
            val requiredField = field.toRequiredFieldEntity(transactionInfo.id)
            // Null and empty option lists both become an empty list. Options and choices are keyed
            // by the field's own id, not the transaction id, so each one links to its parent
            // required field.
            val options = if (field.options.isNullOrEmpty()) {
                emptyList()
            } else {
                field.options.map { it.toOptionEntity(field.id) }
            }
            val choices = if (field.choices.isNullOrEmpty()) {
                emptyList()
            } else {
                field.choices.map { it.toRequiredFieldChoicesEntity(field.id) }
            }
            // Bundles each required field with its options and choices so that one context insert
            // writes the whole tree.
            RequiredFieldWithOptions(requiredField, options, choices)
        }

        val livenessSettings = initialConfiguration.businessContext.livenessSettings.toLivenessSettingsEntity(
            transactionInfo.id
        )

        val callingCodes = initialConfiguration.businessContext.callingCodes.map {
            it.toCallingCodeEntity(transactionInfo.id)
        }.sortedBy { it.name }

        val transactionContext = TransactionContext(
            transactionInfo = transactionInfo,
            businessContext = businessContext,
            appContext = appContext,
            countries = countries,
            livenessSettings = livenessSettings,
            callingCodes = callingCodes,
            requiredFields = requiredFields
        )

        // The context is inserted before the identity row, and both use the same transaction id.
        // The identity row is what getTransactionIdentity later finds, so every identity-related
        // method fails until this step has run.
        appDataBase.transactionContextDao().insert(transactionContext)
        createTransactionIdentity(transactionId = transactionInfo.id, accessCode = accessCode)

        // The cache is primed with the context that was just inserted, so reads that follow skip
        // the database round trip.
        transactionContextReference.set(transactionContext)
    }

    override suspend fun getAccessToken(): String {
        fetchTransactionContextIfNeeded()
        // Throws TransactionsLocalException when neither the cache nor the database holds a
        // context, for example before configuration or after clearData.
        return transactionContextReference.get()?.transactionInfo?.accessToken
            ?: throw TransactionsLocalException(
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = "SDK not configured, make sure to invoke `OnBoardId.configureWithToken(API_KEY)`"
            )
    }

    /**
     * Copies the cached transaction info with the new tokens. requireNotNull throws
     * IllegalArgumentException if either token is null, before anything is written.
     */
    override fun refreshToken(token: Token) {
        fetchTransactionContextIfNeeded()
        val transactionInfo = transactionContextReference.get().transactionInfo.copy(
            accessToken = requireNotNull(token.access),
            refreshToken = requireNotNull(token.refresh)
        )
        runBlocking { appDataBase.transactionContextDao().update(transactionInfo) }
        // The cache still holds the old tokens, so it is cleared. The next getAccessToken or
        // getToken then reloads the updated row.
        invalidateTransactionContext()
    }

    override suspend fun getToken(): Token {
        fetchTransactionContextIfNeeded()
        // Unlike getAccessToken, a missing context or token here throws IllegalArgumentException
        // from requireNotNull rather than TransactionsLocalException.
        val accessToken = requireNotNull(transactionContextReference.get()?.transactionInfo?.accessToken)
        val refreshToken = requireNotNull(transactionContextReference.get()?.transactionInfo?.refreshToken)
        return Token(access = accessToken, refresh = refreshToken)
    }

    override fun getCountryList(): List<Country> {
        fetchTransactionContextIfNeeded()
        // Entities are mapped to Country models and sorted by the model name. A missing context
        // throws IllegalArgumentException.
        return requireNotNull(
            transactionContextReference.get()?.countries?.map { it.toCountryModel() }
                ?.sortedBy { it.name }
        )
    }

    override fun getLivenessSettings(): LivenessSettings {
        fetchTransactionContextIfNeeded()
        // Throws IllegalArgumentException when no context is available.
        return requireNotNull(transactionContextReference.get()?.livenessSettings?.toLivenessSettingsModel())
    }

    override fun setLivenessSettings(enabled: Boolean) {
        fetchTransactionContextIfNeeded()
        // Only the enabled flag changes; the rest of the stored liveness settings are kept. The
        // cache is cleared afterwards so getLivenessSettings reflects the new flag.
        val livenessSettings = transactionContextReference.get().livenessSettings.copy(enabled = enabled)
        runBlocking { appDataBase.transactionContextDao().update(livenessSettings) }
        invalidateTransactionContext()
    }

    /**
     * Updates only the identity row. The context cache is not involved, so no invalidation is
     * needed, and getBusinessConfiguration still sees the new guid because it reads the identity
     * directly.
     */
    override fun setClientGuid(clientGuid: String) {
        val transactionIdentity = getTransactionIdentity()
        val updatedIdentity = transactionIdentity.identity.copy(clientGuid = clientGuid)
        runBlocking {
            appDataBase.transactionIdentityDao().update(updatedIdentity)
        }
    }

    override fun getBusinessConfiguration(): BusinessConfiguration {
        fetchTransactionContextIfNeeded()
        // The identity is read straight from the DAO and may be null. In that case clientGuid is
        // null rather than an exception being thrown.
        val transactionIdentity = runBlocking { appDataBase.transactionIdentityDao().getTransactionIdentity() }
        val transactionContext = transactionContextReference.get()
        val transactionInfo = transactionContext?.transactionInfo
        val appContext = transactionContext?.appContext
        val businessContext = transactionContext?.businessContext
        // Each stored field passes through two conversions: entity to RequiredField model, then to
        // the IdRequiredField form that BusinessConfiguration expects.
        val requiredFields = transactionContext?.requiredFields?.map {
            it.toRequiredFieldModel()
        }?.map {
            it.toIdRequiredField()
        }
        // With no context, every field here is null except isGeolocationEnabled, which falls back
        // to false.
        return BusinessConfiguration(
            name = transactionInfo?.clientIdentifier,
            identificationId = transactionInfo?.id,
            //appContext
            welcomeMessage = appContext?.welcomeMessage,
            logoLight = appContext?.logoLight,
            idRequiredFields = requiredFields,
            //businessContext
            minimumAppVersion = businessContext?.minimumAppVersion,
            //appContext
            phonePinTimeout = appContext?.phonePinTimeout,
            phoneRetryAttemptLimit = appContext?.phoneRetryAttemptLimit,
            phoneUseAutomaticBypass = appContext?.phoneUseAutomaticBypass,
            clientGuid = transactionIdentity?.identity?.clientGuid,
            redirectBackLink = appContext?.redirectBackLink,
            completedMessage = appContext?.completedMessage,
            isGeolocationEnabled = businessContext?.isGeolocationEnabled ?: false
        )
    }

    /**
     * Copies the current identity with the new flag and writes the whole row back. Other identity
     * fields keep their stored values.
     */
    override fun storeIsPhoneValidated(validated: Boolean) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            val updatedIdentity = transactionIdentity.identity.copy(
                isPhoneValidated = validated
            )
            appDataBase.transactionIdentityDao().update(updatedIdentity)
        }
    }

    /**
     * Inserts a new PhoneNumber row linked to the current identity's id instead of changing a
     * column on the identity itself.
     */
    override fun storePhoneNumber(phoneNumber: String) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            appDataBase.transactionIdentityDao().insert(
                PhoneNumber(
                    identityId = transactionIdentity.identity.id,
                    phoneNumber = phoneNumber
                )
            )
        }
    }

    /**
     * Each stored document gets a fresh random UUID. The liveness attempts entity is written only
     * when the document has attempts, and it is keyed by that same document id.
     */
    override suspend fun storeDocument(identityDocument: IdentityDocument) {
        val transactionIdentity = getTransactionIdentity()
        val documentId = UUID.randomUUID().toString()
        appDataBase.transactionIdentityDao().insert(
            DocumentWithLiveness(
                document = identityDocument.toDocument(
                    identityId = transactionIdentity.identity.id,
                    documentId = documentId
                ),
                livenessActionAttempt = identityDocument.livenessActionAttempts?.toLivenessActionsAttemptsEntity(
                    documentId
                )
            )
        )

    }

    /**
     * Removes documents through a single DAO call. The identity row and its other data are left as
     * they are.
     */
    override fun deleteAllIdentityDocuments() {
        runBlocking {
            appDataBase.transactionIdentityDao().deleteAllIdentityDocuments()
        }
    }

    /**
     * The picture type string is passed unchanged to the DAO's delete by document type.
     */
    override fun deleteDocumentByPictureType(pictureType: String) {
        runBlocking {
            appDataBase.transactionIdentityDao().deleteByDocumentType(pictureType)
        }
    }

    /**
     * Uses the ids the caller supplies instead of looking up the current identity, so the caller
     * must pass the ids of an existing document row.
     */
    override fun updateDocument(identityDocument: IdentityDocument, documentId: String, identityId: String) {
        runBlocking {
            appDataBase.transactionIdentityDao().update(
                document = identityDocument.toDocument(
                    identityId = identityId,
                    documentId = documentId
                )
            )
        }
    }

    override fun getIdentityDocument(documentId: String): IdentityDocument {
        return runBlocking {
            // Throws IllegalArgumentException when no document has the given id.
            requireNotNull(appDataBase.transactionIdentityDao().get(documentId)).toIdentityDocument()
        }

    }

    override fun getIdentityDocuments(): List<IdentityDocument> {
        return runBlocking {
            // A null result from the DAO is treated as no documents and returns an empty list.
            appDataBase.transactionIdentityDao().getAll().orEmpty().map { it.toIdentityDocument() }
        }
    }

    /**
     * Each map entry becomes one BusinessMetadata row for the current identity. An empty map
     * inserts an empty list.
     */
    override fun storeBusinessMetadata(businessMetadata: Map<String, String>) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            appDataBase.transactionIdentityDao().insertAllBusinessMetadata(
                businessMetadata.map {
                    BusinessMetadata(
                        identityId = transactionIdentity.identity.id,
                        key = it.key,
                        value = it.value,
                    )
                }
            )
        }
    }

    /**
     * PHONE_NUMBER and EMAIL insert separate child rows. Every other field is folded into a
     * running copy of the identity. Because updatedIdentity accumulates across iterations, each
     * update writes every field applied so far. For example, a map holding FIRST_NAME and
     * LAST_NAME causes two updates, and the second carries both names. HashMap iteration order is
     * not defined.
     */
    override fun storeAdditionalData(additionalData: HashMap<AdditionalDataField, String>) {
        val transactionIdentity = getTransactionIdentity()
        var updatedIdentity = transactionIdentity.identity
        runBlocking {
            additionalData.forEach { field ->
                when (field.key) {
                    AdditionalDataField.PHONE_NUMBER -> {
                        val phoneNumber = PhoneNumber(
                            identityId = transactionIdentity.identity.id,
                            phoneNumber = field.value
                        )
                        appDataBase
                            .transactionIdentityDao()
                            .insert(phoneNumber)
                    }

                    AdditionalDataField.EMAIL -> {
                        val email = Email(
                            identityId = transactionIdentity.identity.id,
                            email = field.value
                        )
                        appDataBase
                            .transactionIdentityDao()
                            .insert(email)
                    }

                    AdditionalDataField.FIRST_NAME -> updatedIdentity = updatedIdentity.copy(
                        firstName = field.value
                    )

                    AdditionalDataField.MIDDLE_NAME -> updatedIdentity = updatedIdentity.copy(
                        middleName = field.value
                    )

                    AdditionalDataField.LAST_NAME -> updatedIdentity = updatedIdentity.copy(
                        lastName = field.value
                    )

                    AdditionalDataField.GENDER -> updatedIdentity = updatedIdentity.copy(
                        gender = field.value
                    )

                    AdditionalDataField.BIRTH_DATE -> updatedIdentity = updatedIdentity.copy(
                        birthDate = field.value
                    )

                    AdditionalDataField.COUNTRY_CODE -> updatedIdentity = updatedIdentity.copy(
                        countryCode = field.value
                    )

                    AdditionalDataField.BIRTH_LOCATION -> updatedIdentity = updatedIdentity.copy(
                        birthLocation = field.value
                    )

                    AdditionalDataField.DEATH_DATE -> updatedIdentity = updatedIdentity.copy(
                        deathDate = field.value
                    )

                    AdditionalDataField.ALIAS -> updatedIdentity = updatedIdentity.copy(
                        alias = field.value
                    )

                    AdditionalDataField.CLIENT_GUID -> updatedIdentity = updatedIdentity.copy(
                        clientGuid = field.value
                    )

                    AdditionalDataField.SSN -> updatedIdentity = updatedIdentity.copy(
                        ssn = field.value
                    )

                    AdditionalDataField.TIN -> updatedIdentity = updatedIdentity.copy(
                        tin = field.value
                    )
                    AdditionalDataField.MEDICAL_LICENSE -> updatedIdentity = updatedIdentity.copy(
                        medicalLicense = field.value
                    )

                    AdditionalDataField.INVESTOR_TYPE -> updatedIdentity = updatedIdentity.copy(
                        investorType = field.value
                    )

                    AdditionalDataField.IS_ACCREDITED_INVESTOR -> updatedIdentity = updatedIdentity.copy(
                        isAccreditedInvestor = field.value
                    )

                    // toBoolean gives true only for "true" in any letter case. Every other value,
                    // including "1", stores false.
                    AdditionalDataField.IS_PHONE_VALIDATED -> updatedIdentity = updatedIdentity.copy(
                        isPhoneValidated = field.value.toBoolean()
                    )

                    // DUI_NUMBER changes nothing, yet the identity is still written again by the
                    // update below.
                    AdditionalDataField.DUI_NUMBER -> {}
                }
                // The identity is persisted after every entry, whatever the field.
                appDataBase
                    .transactionIdentityDao()
                    .update(updatedIdentity)
            }
        }
    }

    /**
     * Coordinates are stored as strings exactly as given, with no parsing or range checks.
     */
    override fun storeLocation(lat: String, lon: String) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            val updatedIdentity = transactionIdentity.identity.copy(
                lat = lat,
                lon = lon
            )
            appDataBase.transactionIdentityDao().update(updatedIdentity)
        }
    }

    /**
     * Overwrites the same countryCode column that storeAdditionalData sets for COUNTRY_CODE. The
     * later call wins.
     */
    override fun storeCountryCode(code: String) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            val updatedIdentity = transactionIdentity.identity.copy(
                countryCode = code
            )
            appDataBase.transactionIdentityDao().update(updatedIdentity)
        }
    }

    /**
     * Stored as a metadata row under a fixed key that getTransactionId searches for. Calling this
     * again adds another row with the same key rather than replacing the first one.
     */
    override fun storeTransactionId(transactionId: String) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            appDataBase.transactionIdentityDao().insertAllBusinessMetadata(
                listOf(
                    BusinessMetadata(
                        identityId = transactionIdentity.identity.id,
                        key = "TRANSACTION_ID_KEY",
                        value = transactionId
                    )
                )
            )
        }
    }

    override fun getVerificationData(): VerificationData {
        // Replaces the liveness settings with the ones from the context. This requires a stored
        // context and throws IllegalArgumentException without one.
        return getTransactionIdentity().toVerificationData().copy(livenessSettings = getLivenessSettings())
    }

    override fun getVerificationDataBiometrics(): VerificationData {
        return getTransactionIdentity().toVerificationDataBiometrics()
    }

    override fun getTransactionId(): String {
        // Returns the value of the first row with the key, in the order the DAO lists them. first
        // throws NoSuchElementException if storeTransactionId was never called.
        return getTransactionIdentity().businessMetadata.first {
            it.key == "TRANSACTION_ID_KEY"
        }.value
    }

    override suspend fun clearData() {
        // The deletion runs in a coroutine launched from GlobalScope's context, and join suspends
        // this call until every table is cleared. Only then is the cache emptied, so later reads
        // find nothing and throw.
        val scope = CoroutineScope(context = GlobalScope.coroutineContext)
        scope.launch {
            appDataBase.clearAllTables()
        }.join()
        invalidateTransactionContext()
    }

    override fun setIdType(idType: IdType) {
        val transactionIdentity = getTransactionIdentity()
        runBlocking {
            // Saved as a metadata row under the key that getIdType reads, holding the IdType's
            // type string.
            appDataBase.transactionIdentityDao().insertAllBusinessMetadata(
                listOf(
                    BusinessMetadata(
                        identityId = transactionIdentity.identity.id,
                        key = "ID_TYPE_KEY",
                        value = idType.type
                    )
                )
            )
        }
    }

    override fun getIdType(): IdType {
        // Throws NoSuchElementException when no ID type was stored. The stored string is converted
        // back with IdType.fromType.
        val idTypeString = getTransactionIdentity().businessMetadata.first {
            it.key == "ID_TYPE_KEY"
        }.value
        // A stored string that fromType does not recognise becomes an IllegalArgumentException
        // that includes the value.
        return IdType.fromType(idTypeString) ?: throw IllegalArgumentException("Unknown idType: $idTypeString")
    }

    /**
     * Loads the context only when the cache is empty. If the DAO also returns null, the cache
     * stays null and the next call queries the database again.
     */
    private fun fetchTransactionContextIfNeeded() {
        runBlocking {
            if (transactionContextReference.get() == null) {
                transactionContextReference.set(appDataBase.transactionContextDao().getTransactionContext())
            }
        }
    }

    /**
     * Clears the cache. The next context read calls fetchTransactionContextIfNeeded, which reloads
     * the stored row.
     */
    private fun invalidateTransactionContext() {
        runBlocking {
            transactionContextReference.set(null)
        }
    }

    /**
     * Reads the identity fresh on every call, so each identity method sees the latest writes.
     * Throws TransactionsLocalException when no identity row exists, meaning
     * storeInitialConfiguration has not run or clearData has run since.
     */
    private fun getTransactionIdentity(): TransactionIdentity {
        return runBlocking {
            appDataBase.transactionIdentityDao().getTransactionIdentity()
        } ?: throw TransactionsLocalException(
            errorType = ErrorType.UNEXPECTED_ERROR,
            message = "SDK not configured, make sure to invoke `OnBoardId.configureWithToken(API_KEY)`"
        )
    }

    private suspend fun createTransactionIdentity(transactionId: String, accessCode: String) {
        // The new identity starts with isPhoneValidated false. A blank access code (empty or only
        // whitespace) is replaced with a random UUID, so the client guid always holds a non-blank
        // value.
        appDataBase.transactionIdentityDao().insert(Identity(transactionId, isPhoneValidated = false, clientGuid = accessCode.ifBlank { UUID.randomUUID().toString() }))
    }

}
