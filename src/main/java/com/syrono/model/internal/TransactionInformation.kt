/*
 * Holds one transaction's identifiers; the restart helper gives it a new random id and clears
 * clientIdentifier.
 */
package com.syrono.model.internal

import java.util.UUID

data class TransactionInformation(
    var id: UUID = UUID.randomUUID(),
    var clientIdentifier: String? = null,
    val deviceId: String = "",
    val locale: String = "",
)

internal fun TransactionInformation.restartTransactionInformation() {
    id = UUID.randomUUID()
    clientIdentifier = null
}
