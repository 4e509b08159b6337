/*
 * Turns each single-entry map of action to validity into an unsaved attempt row for the given
 * document.
 */
@file:JvmName("LivenessActionAttemptKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.LivenessActionAttempts

/**
 * An empty map throws from first().
 */
fun LivenessActionAttempts.toLivenessActionsAttemptsEntity(documentId: String) = this.map { map ->
    LivenessActionAttempt(
        documentId = documentId,
        action = map.keys.first(),
        isValid = map.get(map.keys.first())
    )
}
