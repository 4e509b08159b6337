/*
 * Contract for reading an NFC tag with given credentials, optionally reporting progress, returning
 * TagContent or null.
 */
package com.syrono.identification.processor

import android.nfc.Tag
import com.syrono.data.transactions.model.NfcCredentials
import com.syrono.data.transactions.model.TagContent
import com.syrono.identification.view.nfc.config.EPassportScanProgress

interface NfcProcessor {
    fun readAndDecryptNfcTag(tag: Tag, nfcCredentials: NfcCredentials, onProgress: ((EPassportScanProgress) -> Unit)?): TagContent?
}
