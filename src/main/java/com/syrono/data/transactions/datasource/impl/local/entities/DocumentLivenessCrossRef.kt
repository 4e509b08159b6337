/*
 * Room join-table row linking one document to one liveness action attempt.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key rejects duplicate document-attempt pairs.
 */
@Entity(primaryKeys = ["document_id", "liveness_action_attempt_id"])
data class DocumentLivenessCrossRef(
    @ColumnInfo(name = "document_id")
    val documentId: String,
    @ColumnInfo(name = "liveness_action_attempt_id")
    val livenessActionAttemptId: Int,
)
