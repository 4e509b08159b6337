package com.syrono.data.transactions.datasource.impl.local.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.syrono.data.transactions.datasource.impl.local.entities.LivenessActionAttempt

class TransactionIdentityDaoImplClosure6() : EntityInsertAdapter<LivenessActionAttempt>() {
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `LivenessActionAttempt` (`liveness_action_attempt_id`,`document_id`,`action`,`is_valid`) VALUES (nullif(?, 0),?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: LivenessActionAttempt) {
    statement.bindLong(1, entity.livenessActionAttemptId)
    statement.bindText(2, entity.documentId)
    statement.bindText(3, entity.action)
    val _tmpIsValid: Int? = entity.isValid?.let{ if (it) 1 else 0 }
    if (_tmpIsValid == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpIsValid.toLong())
    }
  }
}
