// Stands in for an ICAO 9303 ePassport chip reached through Android's NFC service (the android.nfc.INfcTag behind a
// Tag and its IsoDep): it holds the passport's files made here from its MRZ and face JPEG (DG1, DG2, and an SOD signed
// by a document signer key made here), grants access only to BAC with the keys derived from that MRZ, and then
// answers SELECT and READ BINARY under 3DES secure messaging.
package com.syrono.stubs.nfc

import android.nfc.INfcTag
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import net.sf.scuba.data.Gender
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.crypto.engines.DESEngine
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac
import org.bouncycastle.crypto.paddings.ISO7816d4Padding
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * Builds DG1, DG2 and an SOD over their SHA-256 hashes at construction, then answers each
 * transceive through respond, which dispatches on the instruction byte. GET CHALLENGE stores
 * rndIc, MUTUAL AUTHENTICATE consumes it and sets the session keys and SSC, and later commands
 * with class bits 0x0C are MAC-checked and answered wrapped. Selecting the applet clears the
 * session and the selected file, so BAC must follow it before any file can be read.
 */
class EPassportChip(mrz: String, faceJpeg: ByteArray) : INfcTag.Default() {
    private val mrzInfo = MRZInfo(mrz)
    private val files: Map<Int, ByteArray>
    private val random = SecureRandom()
    private var rndIc: ByteArray? = null
    private var session: Triple<ByteArray, ByteArray, ByteArray>? = null // KSenc, KSmac, SSC
    private var selected: ByteArray? = null

    init {
        val face = ImageIO.read(faceJpeg.inputStream())
        val faceInfo = FaceImageInfo(
            mrzInfo.gender ?: Gender.UNSPECIFIED, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 1, intArrayOf(0, 0, 0),
            intArrayOf(0, 0, 0), FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, FaceImageInfo.IMAGE_COLOR_SPACE_RGB24,
            FaceImageInfo.SOURCE_TYPE_STATIC_PHOTO_DIGITAL_CAM, 0, 0, arrayOf(), face.width, face.height,
            faceJpeg.inputStream(), faceJpeg.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG
        )
        val dg1 = DG1File(mrzInfo).encoded
        val dg2 = DG2File(listOf(FaceInfo(listOf(faceInfo)))).encoded
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
        val signer = X500Name("CN=Document Signer ${mrzInfo.issuingState}")
        // Issuer and subject are both the signer name, so the certificate is self-signed, whereas
        // a real document signer certificate is issued by its country's CSCA.
        val certificate = JcaX509CertificateConverter().getCertificate(
            JcaX509v3CertificateBuilder(signer, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + YEAR), signer, keys.public)
                .build(JcaContentSignerBuilder("SHA256withECDSA").build(keys.private))
        )
        val sha256 = { data: ByteArray -> MessageDigest.getInstance("SHA-256").digest(data) }
        val sod = SODFile("SHA-256", "SHA256withECDSA", mapOf(1 to sha256(dg1), 2 to sha256(dg2)), keys.private, certificate)
        // No EF.COM (011E) is held, though ICAO 9303 chips carry one, so selecting it gets 6A82
        // here.
        files = mapOf(0x0101 to dg1, 0x0102 to dg2, 0x011D to sod.encoded)
    }

    /** The tag Android hands to a reader callback when this chip is held to the phone. */
    val tag: Tag
        get() = Tag(
            byteArrayOf(0x08, 0x12, 0x34, 0x56), intArrayOf(TagTechnology.ISO_DEP),
            arrayOf(Bundle().apply { putByteArray(IsoDep.EXTRA_HIST_BYTES, byteArrayOf()) }), 1, 0L, this
        )

    /**
     * Presence, freshness and the 261-byte limit are fixed here, while Android gets them from the
     * NFC service and controller, so this tag never reports as lost.
     */
    override fun isTagUpToDate(cookie: Long) = true
    override fun isPresent(nativeHandle: Int) = true
    override fun getMaxTransceiveLength(technology: Int) = 261

    /**
     * Every exchange reports RESULT_SUCCESS here, unlike Android, where a transceive can fail or
     * find the tag lost.
     */
    override fun transceive(nativeHandle: Int, data: ByteArray, raw: Boolean) =
        TransceiveResult(TransceiveResult.RESULT_SUCCESS, respond(data))

    private fun respond(apdu: ByteArray): ByteArray {
        val header = apdu.copyOf(4)
        val lc = if (apdu.size > 5) apdu[4].toInt() and 0xFF else 0
        val data = apdu.copyOfRange(minOf(5, apdu.size), 5 + lc)
        val keys = session
        if (header[0].toInt() and 0x0C == 0x0C && keys != null) {
            val objects = tlvs(data)
            val commandMac = mac(keys.second, increment(keys.third), pad(header.copyOf(4).also { it[0] = 0x0C }),
                objects[0x87] ?: byteArrayOf(), objects[0x97] ?: byteArrayOf())
            if (!commandMac.contentEquals(objects[0x8E]?.copyOfRange(2, 10))) {
                session = null
                return sw(0x6988)
            }
            val plain = objects[0x87]?.let { unpad(des(keys.first, Cipher.DECRYPT_MODE, value(it).drop(1).toByteArray())) }
            val le = objects[0x97]?.let { value(it)[0].toInt() and 0xFF }
            val (body, status) = command(header, plain ?: byteArrayOf(), le, secure = true)
            val do87 = if (body.isEmpty()) byteArrayOf() else tlv(0x87, byteArrayOf(1) + des(keys.first, Cipher.ENCRYPT_MODE, pad(body)))
            val do99 = tlv(0x99, byteArrayOf((status shr 8).toByte(), status.toByte()))
            return do87 + do99 + tlv(0x8E, mac(keys.second, increment(keys.third), do87, do99)) + sw(0x9000)
        }
        val le = if (apdu.size == 5) apdu[4].toInt() and 0xFF else if (apdu.size > 5 + lc) apdu[5 + lc].toInt() and 0xFF else null
        val (body, status) = command(header, data, le, secure = false)
        return body + sw(status)
    }

    private fun command(header: ByteArray, data: ByteArray, le: Int?, secure: Boolean): Pair<ByteArray, Int> =
        when (header[1].toInt() and 0xFF) {
            0xA4 -> if (header[2].toInt() == 4) {
                session = null
                selected = null
                byteArrayOf() to if (data.contentEquals(APPLET)) 0x9000 else 0x6A82
            } else {
                val file = files[((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)]
                selected = file?.takeIf { secure }
                byteArrayOf() to if (file == null) 0x6A82 else if (secure) 0x9000 else 0x6982
            }
            0xB0 -> selected?.let { file ->
                val offset = ((header[2].toInt() and 0x7F) shl 8) or (header[3].toInt() and 0xFF)
                val length = if (le == null || le == 0) 256 else le
                if (offset > file.size) byteArrayOf() to 0x6B00
                else file.copyOfRange(offset, minOf(file.size, offset + length)) to 0x9000
            } ?: (byteArrayOf() to 0x6986)
            0x84 -> ByteArray(8).also { random.nextBytes(it); rndIc = it } to 0x9000
            0x82 -> mutualAuthenticate(data)
            else -> byteArrayOf() to 0x6D00
        }

    // BAC (ICAO 9303-11, 4.3): the terminal proves it knows the keys derived from the MRZ; both sides then hold
    // session keys from the exchanged key halves and a send sequence counter from the two challenges.
    private fun mutualAuthenticate(data: ByteArray): Pair<ByteArray, Int> {
        val seed = sha1(mrzInfo.documentNumber.padEnd(9, '<') + checkDigit(mrzInfo.documentNumber.padEnd(9, '<')) +
                mrzInfo.dateOfBirth + checkDigit(mrzInfo.dateOfBirth) +
                mrzInfo.dateOfExpiry + checkDigit(mrzInfo.dateOfExpiry)).copyOf(16)
        val kEnc = derive(seed, 1)
        val kMac = derive(seed, 2)
        val challenge = rndIc
        rndIc = null
        if (challenge == null || data.size != 40 || !mac(kMac, data.copyOf(32)).contentEquals(data.copyOfRange(32, 40))) {
            return byteArrayOf() to 0x6300
        }
        val s = des(kEnc, Cipher.DECRYPT_MODE, data.copyOf(32))
        if (!s.copyOfRange(8, 16).contentEquals(challenge)) return byteArrayOf() to 0x6300
        val rndIfd = s.copyOf(8)
        val kIc = ByteArray(16).also { random.nextBytes(it) }
        val eIc = des(kEnc, Cipher.ENCRYPT_MODE, challenge + rndIfd + kIc)
        val sessionSeed = ByteArray(16) { (s[16 + it].toInt() xor kIc[it].toInt()).toByte() }
        session = Triple(derive(sessionSeed, 1), derive(sessionSeed, 2), challenge.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8))
        return eIc + mac(kMac, eIc) to 0x9000
    }

    private fun derive(seed: ByteArray, counter: Int) = MessageDigest.getInstance("SHA-1")
        .digest(seed + byteArrayOf(0, 0, 0, counter.toByte())).copyOf(16)

    private fun sha1(text: String) = MessageDigest.getInstance("SHA-1").digest(text.toByteArray())

    private fun checkDigit(text: String) = text.mapIndexed { i, c ->
        val v = when (c) { in '0'..'9' -> c - '0'; in 'A'..'Z' -> c - 'A' + 10; else -> 0 }
        v * intArrayOf(7, 3, 1)[i % 3]
    }.sum() % 10

    private fun des(key: ByteArray, mode: Int, data: ByteArray): ByteArray =
        Cipher.getInstance("DESede/CBC/NoPadding").apply {
            init(mode, SecretKeySpec(key + key.copyOf(8), "DESede"), IvParameterSpec(ByteArray(8)))
        }.doFinal(data)

    private fun mac(key: ByteArray, vararg parts: ByteArray) = ISO9797Alg3Mac(DESEngine(), ISO7816d4Padding()).run {
        init(KeyParameter(key))
        parts.forEach { update(it, 0, it.size) }
        ByteArray(8).also { doFinal(it, 0) }
    }

    private fun increment(ssc: ByteArray): ByteArray {
        for (i in ssc.indices.reversed()) if (++ssc[i] != 0.toByte()) break
        return ssc.copyOf()
    }

    private fun pad(data: ByteArray) = (data + 0x80.toByte()).let { it + ByteArray((8 - it.size % 8) % 8) }

    private fun unpad(data: ByteArray) = data.copyOf(data.indexOfLast { it == 0x80.toByte() })

    private fun sw(status: Int) = byteArrayOf((status shr 8).toByte(), status.toByte())

    private fun tlv(tag: Int, value: ByteArray) = ByteArrayOutputStream().apply {
        write(tag)
        if (value.size > 127) write(0x81)
        write(value.size)
        write(value)
    }.toByteArray()

    // Data objects of a protected command, each kept whole (tag, length and value) as the MAC covers them.
    private fun tlvs(data: ByteArray): Map<Int, ByteArray> {
        val objects = mutableMapOf<Int, ByteArray>()
        var i = 0
        while (i < data.size) {
            val start = i
            val tag = data[i++].toInt() and 0xFF
            var length = data[i++].toInt() and 0xFF
            if (length == 0x81) length = data[i++].toInt() and 0xFF
            i += length
            objects[tag] = data.copyOfRange(start, i)
        }
        return objects
    }

    private fun value(tlv: ByteArray) = tlv.copyOfRange(if (tlv[1].toInt() and 0xFF == 0x81) 3 else 2, tlv.size)

    private companion object {
        val APPLET = byteArrayOf(0xA0.toByte(), 0, 0, 2, 0x47, 0x10, 1)
        const val YEAR = 365L * 24 * 60 * 60 * 1000
    }
}
