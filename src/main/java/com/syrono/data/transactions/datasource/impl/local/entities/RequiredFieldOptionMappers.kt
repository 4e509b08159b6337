package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.Option

/** Converts a domain [com.syrono.data.transactions.model.Option] to a Room [RequiredFieldOption]. */
internal fun Option.toOptionEntity(requiredFieldId: Int): RequiredFieldOption =
    RequiredFieldOption(
        optionId = id,
        requiredFieldId = requiredFieldId,
        created = created,
        updated = updated,
        isActive = isActive,
        key = key,
        position = position,
        label = label,
        languageCode = languageCode,
    )

/** Converts a Room [RequiredFieldOption] to a domain [Option]. */
internal fun RequiredFieldOption.toOptionModel(): Option =
    Option(
        id = optionId,
        created = created,
        updated = updated,
        isActive = isActive,
        key = key,
        position = position,
        label = label,
        languageCode = languageCode,
    )
