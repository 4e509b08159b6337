package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.DocumentLivenessCrossRef

class TransactionIdentityDaoImplClosure7() : EntityInsertAdapter<DocumentLivenessCrossRef>() {
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `DocumentLivenessCrossRef` (`document_id`,`liveness_action_attempt_id`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: DocumentLivenessCrossRef) {
    statement.bindText(1, entity.documentId)
    statement.bindLong(2, entity.livenessActionAttemptId)
  }
}
