/*
 * Response holding the message returned after a security code is confirmed.
 */
package com.syrono.data.transactions.model

data class ConfirmSecurityCodeResult(
    val message: String
)
