/*
 * Room DAO that stores and reads one transaction context: a TransactionInfo row plus its business,
 * app and liveness data, countries, required fields with their options and choices, and calling
 * codes. Reads start from the first transactioninfo row, and Room fills in the related rows.
 * Writes go through insert(TransactionContext), which puts every part in one database transaction:
 * parent rows first, then link rows. Every insert replaces a row whose key already exists, so
 * saving a context again overwrites it rather than failing.
 */
package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.syrono.data.transactions.datasource.impl.local.entities.AppContext
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessContext
import com.syrono.data.transactions.datasource.impl.local.entities.CallingCode
import com.syrono.data.transactions.datasource.impl.local.entities.Country
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessSettings
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredField
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoices
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoicesCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOption
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOptionsCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldWithOptions
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionContext
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionInfo

@Dao
internal abstract class TransactionContextDao {

    /**
     * Flattens each field's options into link rows pairing the field id with an option id. For
     * example, fields A with options 1 and 2 and B with none give (A,1) and (A,2). An empty input
     * list gives an empty result.
     */
    private fun getRequiredFieldOptionsCrossRefs(requiredFields: List<RequiredFieldWithOptions>): List<RequiredFieldOptionsCrossRef> {
        val requiredFieldOptionsCrossRef = mutableListOf<RequiredFieldOptionsCrossRef>()
        requiredFields.forEach { r ->
            requiredFieldOptionsCrossRef.addAll(
                r.requiredFieldsOptions.map {
                    RequiredFieldOptionsCrossRef(
                        requiredFieldId = r.requiredField.requiredFieldId,
                        optionId = it.optionId,
                    )
                },
            )
        }
        return requiredFieldOptionsCrossRef
    }

    /**
     * Builds the same per-pair link rows for choices, taking each choice's requiredFieldChoicesId.
     * For example, field A with choices 5 and 6 gives (A,5) and (A,6).
     */
    private fun getRequiredFieldChoicesCrossRefs(requiredFields: List<RequiredFieldWithOptions>): List<RequiredFieldChoicesCrossRef> {
        val requiredFieldChoicesCrossRef = mutableListOf<RequiredFieldChoicesCrossRef>()
        requiredFields.forEach { r ->
            requiredFieldChoicesCrossRef.addAll(
                r.requiredFieldsChoices.map {
                    RequiredFieldChoicesCrossRef(
                        requiredFieldId = r.requiredField.requiredFieldId,
                        requiredFieldChoiceId = it.requiredFieldChoicesId
                    )
                }
            )
        }
        return requiredFieldChoicesCrossRef
    }

    @Transaction
    @Query("SELECT * FROM transactioninfo LIMIT 1")
    abstract suspend fun getTransactionContext(): TransactionContext?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(transactionInfo: TransactionInfo)

    @Update
    abstract suspend fun update(transactionInfo: TransactionInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(businessContext: BusinessContext)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(appContext: AppContext)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(livenessSettings: LivenessSettings)

    @Update
    abstract suspend fun update(livenessSettings: LivenessSettings)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllCountries(countries: List<Country>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllRequiredFields(requiredField: List<RequiredField>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllRequiredFieldsOptions(requiredFieldOptions: List<RequiredFieldOption>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllRequiredFieldsOptionsRef(requiredFieldOptionsCrossRefs: List<RequiredFieldOptionsCrossRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllRequiredFieldsChoicesRef(requiredFieldChoicesCrossRef: List<RequiredFieldChoicesCrossRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllRequiredFieldsChoices(requiredFieldChoices: List<RequiredFieldChoices>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAllCallingCodes(callingCode: List<CallingCode>)

    /**
     * Room overrides this open method to wrap it in a transaction, so a failure part-way rolls
     * back every insert. Fields, options and choices are written before the link rows so that each
     * link points at rows already saved. An option or choice shared by several fields is written
     * once per field, and REPLACE leaves a single row for it.
     */
    @Transaction
    open suspend fun insert(context: TransactionContext) {
        insert(context.transactionInfo)
        insert(context.businessContext)
        insert(context.appContext)
        insert(context.livenessSettings)
        insertAllCountries(context.countries)
        insertAllRequiredFields(context.requiredFields.map { it.requiredField })
        insertAllRequiredFieldsOptions(context.requiredFields.flatMap { it.requiredFieldsOptions })
        insertAllRequiredFieldsChoices(context.requiredFields.flatMap { it.requiredFieldsChoices })
        // The link rows are built from the same requiredFields list that supplied the rows above,
        // so their ids match.
        insertAllRequiredFieldsOptionsRef(getRequiredFieldOptionsCrossRefs(context.requiredFields))
        insertAllRequiredFieldsChoicesRef(getRequiredFieldChoicesCrossRefs(context.requiredFields))
        insertAllCallingCodes(context.callingCodes)
    }
}
