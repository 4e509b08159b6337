/*
 * Declares the Room database that owns the local tables for transaction data and exposes two DAOs,
 * through which the rest of the data layer reads and writes those tables. Room generates the
 * concrete subclass and the DAO implementations at build time, so an instance is obtained through
 * a Room builder rather than constructed directly.
 */
package com.syrono.data.transactions.datasource.impl.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.syrono.data.transactions.datasource.impl.local.dao.TransactionContextDao
import com.syrono.data.transactions.datasource.impl.local.dao.TransactionIdentityDao
import com.syrono.data.transactions.datasource.impl.local.entities.Address
import com.syrono.data.transactions.datasource.impl.local.entities.AppContext
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessContext
import com.syrono.data.transactions.datasource.impl.local.entities.BusinessMetadata
import com.syrono.data.transactions.datasource.impl.local.entities.CallingCode
import com.syrono.data.transactions.datasource.impl.local.entities.Country
import com.syrono.data.transactions.datasource.impl.local.entities.Document
import com.syrono.data.transactions.datasource.impl.local.entities.DocumentLivenessCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.Email
import com.syrono.data.transactions.datasource.impl.local.entities.Identity
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessActionAttempt
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessSettings
import com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredField
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoices
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldChoicesCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOption
import com.syrono.data.transactions.datasource.impl.local.entities.RequiredFieldOptionsCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionInfo

/**
 * Each listed entity gets a table, and all 19 share schema version 8. Adding, removing or changing
 * a column in any of them needs the version raised, and Room then needs a migration or a
 * destructive fallback on the builder, or it fails when opening an existing database.
 */
@Database(
    entities = [
        Address::class,
        AppContext::class,
        BusinessContext::class,
        BusinessMetadata::class,
        CallingCode::class,
        Country::class,
        Document::class,
        DocumentLivenessCrossRef::class,
        Email::class,
        Identity::class,
        LivenessActionAttempt::class,
        LivenessSettings::class,
        PhoneNumber::class,
        RequiredField::class,
        RequiredFieldChoices::class,
        RequiredFieldOption::class,
        RequiredFieldOptionsCrossRef::class,
        RequiredFieldChoicesCrossRef::class,
        TransactionInfo::class
    ],
    version = 8
)
/**
 * Being internal, this type can't be referenced from outside its module.
 */
internal abstract class AppDataBase : RoomDatabase(){

    /**
     * Room implements both getters, and the DAOs they return run their queries against this
     * instance's tables.
     */
    abstract fun transactionContextDao(): TransactionContextDao
    abstract fun transactionIdentityDao(): TransactionIdentityDao
}
