package com.syrono.identification.processor.detection.impl.ocr.config

/**
 * The fields read from the text of an ID.
 */
enum class Field {
    /**
     * Plain constants with no data; anything that stores a name or ordinal depends on this
     * spelling and order.
     */
    FIRST_NAME,
    LAST_NAME,
    GENDER,
    DATE_OF_BIRTH,
    PLACE_OF_BIRTH,
    DATE_OF_ISSUE,
    PLACE_OF_ISSUE,
    DATE_OF_EXPIRATION,
    IDENTIFICATION_ID,
    ID,
    IS_BORN_IN_COUNTRY,
}
