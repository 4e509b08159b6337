/*
 * Room query result pairing a document with the liveness action attempts linked to it.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class DocumentWithLiveness(
    @Embedded
    val document: Document,
    @Relation(
        parentColumn = "document_id",
        entityColumn = "liveness_action_attempt_id",
        associateBy = Junction(DocumentLivenessCrossRef::class)
    )
    val livenessActionAttempt: List<LivenessActionAttempt>?
)
