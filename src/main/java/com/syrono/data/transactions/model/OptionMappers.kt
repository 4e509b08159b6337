/*
 * Converts an Option into an IdRequiredFieldOption; Java callers reach this function through class
 * OptionKt.
 */
@file:JvmName("OptionKt")

package com.syrono.data.transactions.model

import com.syrono.model.IdRequiredFieldOption

/**
 * The arguments are positional, so reordering either constructor would silently swap same-typed
 * fields.
 */
fun Option.toIdRequiredFieldOption() =
    com.syrono.model.IdRequiredFieldOption(
        id, created, updated, isActive, key, position, label,languageCode
    )
