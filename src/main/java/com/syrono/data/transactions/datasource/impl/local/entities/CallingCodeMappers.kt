@file:JvmName("CallingCodeKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.CallingCode as CallingCodeModel

// The model maps a single calling code name to its code; only the first entry is stored.
fun CallingCodeModel.toCallingCodeEntity(transactionId: String): CallingCode {
    // Throws NoSuchElementException on an empty model; any entries after the first are dropped.
    val name = keys.first()
    val code = get(keys.first())

    return CallingCode(
        transactionId = transactionId,
        name = name,
        code = code
    )
}
