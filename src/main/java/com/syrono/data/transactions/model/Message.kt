/*
 * Wraps a single message id string as an immutable value.
 */
package com.syrono.data.transactions.model

data class Message(
    val id: String
)
