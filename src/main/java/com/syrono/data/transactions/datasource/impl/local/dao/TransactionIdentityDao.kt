/*
 * Room data-access object for one locally stored identity record, its phone number, email and
 * business metadata, and identity documents linked many-to-many to liveness action attempts
 * through a cross-reference table. Saving a document with liveness data runs as one transaction:
 * first the document, then the attempts, then link rows built from the attempts' generated row
 * ids. Clearing documents deletes link rows before attempts and documents, also inside one
 * transaction.
 */
package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.syrono.data.transactions.datasource.impl.local.entities.BusinessMetadata
import com.syrono.data.transactions.datasource.impl.local.entities.Document
import com.syrono.data.transactions.datasource.impl.local.entities.DocumentLivenessCrossRef
import com.syrono.data.transactions.datasource.impl.local.entities.DocumentWithLiveness
import com.syrono.data.transactions.datasource.impl.local.entities.Email
import com.syrono.data.transactions.datasource.impl.local.entities.Identity
import com.syrono.data.transactions.datasource.impl.local.entities.LivenessActionAttempt
import com.syrono.data.transactions.datasource.impl.local.entities.PhoneNumber
import com.syrono.data.transactions.datasource.impl.local.entities.TransactionIdentity

@Dao
internal abstract class TransactionIdentityDao {

    @Insert
    abstract suspend fun insert(identity: Identity)

    @Update
    abstract suspend fun update(identity: Identity)

    @Query("SELECT * FROM identity LIMIT 1")
    @Transaction
    abstract suspend fun getTransactionIdentity(): TransactionIdentity?

    @Insert
    abstract suspend fun insertAllBusinessMetadata(businessMetadata: List<BusinessMetadata>)

    @Insert
    abstract suspend fun insert(phoneNumber: PhoneNumber)

    @Insert
    abstract suspend fun insert(email: Email)

    /**
     * Returns the row ids Room generated for the inserted attempts, one per attempt, which the
     * document insert turns into link rows.
     */
    @Insert
    abstract suspend fun insertAllLivenessActionAttempt(livenessActionAttempts: List<LivenessActionAttempt>): List<Long>

    @Transaction
    open suspend fun insert(documentWithLiveness: DocumentWithLiveness) {
        val document = documentWithLiveness.document
        insert(document)
        // if there is no liveness info, exit right away
        val livenessActionAttempts = documentWithLiveness.livenessActionAttempt ?: return
        // insert the liveness action attempts and link them to the document
        val ids= insertAllLivenessActionAttempt(livenessActionAttempts)
        // Each generated id becomes one cross-ref row pairing it with this document's id, so ids
        // [7, 8] give rows (documentId, 7) and (documentId, 8).
        val crossref = getDocumentLivenessCrossRef(documentWithLiveness, ids)
        insertAllDocumentLivenessCrossRef(crossref)
    }

    private fun getDocumentLivenessCrossRef(
        documentWithLiveness: DocumentWithLiveness,
        ids: List<Long>?
    ): List<DocumentLivenessCrossRef> {
       // A null id list yields an empty list, so the cross-ref insert then writes no rows.
       return ids?.map { DocumentLivenessCrossRef(documentWithLiveness.document.documentId, it.toInt()) }.orEmpty()
    }

    @Insert
    abstract suspend fun insertAllDocumentLivenessCrossRef(documentLivenessCrossRef: List<DocumentLivenessCrossRef>)

    /**
     * This query deletes only matching document rows, not their cross-ref or attempt rows.
     */
    @Query("DELETE FROM document WHERE document_type = :documentType")
    abstract suspend fun deleteByDocumentType(documentType: String)

    @Query("DELETE FROM document")
    abstract suspend fun deleteAllDocuments()

    @Query("DELETE FROM LivenessActionAttempt")
    abstract suspend fun deleteAllLivenessActionAttempts()

    @Query("DELETE FROM DocumentLivenessCrossRef")
    abstract suspend fun deleteAllDocumentLivenessCrossRefs()

    @Insert
    abstract suspend fun insert(document: Document)

    /**
     * Returns null when no document has that id.
     */
    @Transaction
    @Query("SELECT * FROM document WHERE document_id = :documentId")
    abstract suspend fun get(documentId: String): Document?

    @Transaction
    @Query("SELECT * FROM document")
    abstract suspend fun getAll(): List<Document>?

    @Update
    abstract suspend fun update(document: Document)

    @Transaction
    open suspend fun deleteAllIdentityDocuments() {
        // Link rows go first so no cross-ref is left pointing at a removed attempt or document;
        // @Transaction makes the three deletes succeed or fail together.
        deleteAllDocumentLivenessCrossRefs()
        deleteAllLivenessActionAttempts()
        deleteAllDocuments()
    }
}
