/*
 * Collapses metadata rows into a lookup map.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * For a repeated key the later row's value wins, and an empty list gives an empty map.
 */
fun List<BusinessMetadata>.toMap(): Map<String, String> {
    return associate { it.key to it.value }
}
