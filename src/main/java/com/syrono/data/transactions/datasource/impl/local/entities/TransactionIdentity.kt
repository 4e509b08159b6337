package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room POJO for the identity graph.
 *
 * Maps to a Room [@Relation][Relation] query that joins an [Identity] with its
 * related one-to-many children ([PhoneNumber], [Email], [Address]) and the
 * [DocumentWithLiveness] aggregate.
 */
internal data class TransactionIdentity(
    @Embedded
    val identity: Identity,

    @Relation(parentColumn = "id", entityColumn = "identity_id")
    val phoneNumbers: List<PhoneNumber>,

    @Relation(parentColumn = "id", entityColumn = "identity_id")
    val emails: List<Email>,

    @Relation(parentColumn = "id", entityColumn = "identity_id")
    private val addresses: List<Address>,

    @Relation(
        entity = Document::class,
        parentColumn = "id",
        entityColumn = "identity_id",
    )
    val documentWithLiveness: List<DocumentWithLiveness>,

    @Relation(parentColumn = "id", entityColumn = "identity_id")
    val businessMetadata: List<BusinessMetadata>,

)
