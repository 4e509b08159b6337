/*
 * Declares the Room table that keeps one business context per business_context_id, with
 * transaction_id recording the transaction it was saved for.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names the table after the class. A second row with an existing
 * business_context_id clashes on the primary key, and transaction_id has no foreign key or index
 * here.
 */
@Entity
data class BusinessContext(
    @PrimaryKey
    @ColumnInfo("business_context_id")
    val businessContextId: String,

    @ColumnInfo("transaction_id")
    val transactionId: String,

    @ColumnInfo("created")
    val created: String,

    @ColumnInfo("updated")
    val updated: String,

    @ColumnInfo("is_active")
    val isActive: Boolean,

    @ColumnInfo("name")
    val name: String,

    @ColumnInfo("status")
    val status: String,

    @ColumnInfo("is_investor_business")
    val isInvestorBusiness: Boolean,

    @ColumnInfo("is_reseller_client")
    val isResellerClient: Boolean,

    @ColumnInfo("business_type")
    val businessType: String?,

    @ColumnInfo("implementation_type")
    val implementationType: String?,

    @ColumnInfo("email")
    val email: String?,

    @ColumnInfo("country_code")
    val countryCode: String?,

    @ColumnInfo("default_workflow")
    val defaultWorkflow: Int,

    @ColumnInfo("minimum_app_version")
    val minimumAppVersion: String,

    @ColumnInfo("is_geolocation_enabled")
    val isGeolocationEnabled: Boolean
)
