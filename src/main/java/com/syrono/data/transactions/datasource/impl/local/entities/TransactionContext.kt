package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room POJO for the complete transaction context graph.
 *
 * Joins [TransactionInfo] with all related one-to-one and one-to-many entities
 * using Room [@Relation][androidx.room.Relation] annotations.
 *
 * Relations:
 * - **Embedded**: [TransactionInfo] core record
 * - **One-to-one**: [BusinessContext], [AppContext], [LivenessSettings]
 * - **One-to-many**: [Country], [CallingCode], [RequiredField] (each with nested options/choices)
 */
internal data class TransactionContext(
    @Embedded
    val transactionInfo: TransactionInfo,

    @Relation(
        parentColumn = "id",
        entityColumn = "transaction_id",
    )
    val businessContext: BusinessContext,

    @Relation(
        parentColumn = "id",
        entityColumn = "transaction_id",
    )
    val appContext: AppContext,

    @Relation(
        parentColumn = "id",
        entityColumn = "transaction_id",
    )
    val countries: List<Country>,

    @Relation(
        parentColumn = "id",
        entityColumn = "transaction_id",
    )
    val livenessSettings: LivenessSettings,

    @Relation(
        parentColumn = "id",
        entityColumn = "transaction_id",
    )
    val callingCodes: List<CallingCode>,

    @Relation(
        entity = RequiredField::class,
        parentColumn = "id",
        entityColumn = "transaction_id",
    )
    val requiredFields: List<RequiredFieldWithOptions>,

)
