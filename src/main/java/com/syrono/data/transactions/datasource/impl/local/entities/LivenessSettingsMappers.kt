/*
 * Converts liveness settings between the model and the Room entity, attaching the transaction id
 * on the way in.
 */
@file:JvmName("LivenessSettingKt")

package com.syrono.data.transactions.datasource.impl.local.entities

fun com.syrono.data.transactions.model.LivenessSettings.toLivenessSettingsEntity(transactionId: String) = LivenessSettings(
    transactionId = transactionId,
    enabled = enabled,
    algorithm = algorithm
)

/**
 * The transaction id is dropped here.
 */
fun LivenessSettings.toLivenessSettingsModel() = com.syrono.data.transactions.model.LivenessSettings(
    enabled = enabled,
    algorithm = algorithm

)
