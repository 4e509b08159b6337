package com.syrono

import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowIsoDep

/** IsoDep that sends its APDUs to the tag's NFC service, as the framework does, instead of Robolectric's queued answers. */
@Implements(IsoDep::class)
class ShadowChipIsoDep : ShadowIsoDep() {
    @RealObject
    private lateinit var isoDep: IsoDep

    /**
     * The data goes out raw, as the framework's IsoDep sends it. responseOrThrow throws when the
     * tag service reports a failure instead of returning bytes.
     */
    @Implementation
    override fun transceive(data: ByteArray): ByteArray =
        isoDep.tag.tagService.transceive(isoDep.tag.serviceHandle, data, true).responseOrThrow
}
