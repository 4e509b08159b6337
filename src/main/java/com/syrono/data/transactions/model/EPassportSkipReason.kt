/*
 * Lists the skip reasons, each paired with a fixed lowercase string code.
 */
package com.syrono.data.transactions.model

enum class EPassportSkipReason(val code: String) {
    NFC_UNAVAILABLE("nfc_unavailable"),
    NFC_MRZ_INVALID("nfc_mrz_invalid"),
    NFC_READ_FAILURE("nfc_read_failure"),
    NFC_SKIPPED("nfc_skipped"),
    UNKNOW("unknow"),
}
