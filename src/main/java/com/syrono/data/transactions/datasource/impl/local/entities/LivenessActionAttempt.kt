/*
 * Stores one liveness action result per row, linked to a document by documentId. This is not a
 * data class, so equality, hashing and the string form are written by hand over all four fields.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class LivenessActionAttempt(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "liveness_action_attempt_id")
    val livenessActionAttemptId: Int = 0,

    @ColumnInfo(name = "document_id")
    val documentId: String,

    @ColumnInfo(name = "action")
    val action: String,

    @ColumnInfo(name = "is_valid")
    val isValid: Boolean?
) {
    override fun toString(): String {
        return "LivenessActionAttempt(livenessActionAttemptId=$livenessActionAttemptId, documentId=$documentId, action=$action, isValid=$isValid)"
    }

    override fun hashCode(): Int {
        var result = livenessActionAttemptId.hashCode()
        result = 31 * result + documentId.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (isValid?.hashCode() ?: 0)
        return result
    }

    /**
     * The generated id takes part in equality, so an attempt built before insert (id 0) does not
     * equal the same row read back.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivenessActionAttempt) return false

        if (livenessActionAttemptId != other.livenessActionAttemptId) return false
        if (documentId != other.documentId) return false
        if (action != other.action) return false
        if (isValid != other.isValid) return false

        return true
    }
}
