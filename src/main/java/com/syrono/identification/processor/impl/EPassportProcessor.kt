/*
 * Reads an ePassport chip in one blocking call and reports each stage through onProgress, from
 * CONNECTING to COMPLETED, or ERROR on failure. Access is opened with PACE or, if that fails, with
 * BAC. DG1 and DG2 are read whole, and the face image is written to a temp file. Both groups are
 * then hashed with the SOD's algorithm and compared with its stored hashes. Any exception inside
 * the try is logged and yields null, and the IsoDep connection is closed in every case.
 */
package com.syrono.identification.processor.impl

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.syrono.component.ErrorLogger
import com.syrono.data.transactions.model.EPassportContent
import com.syrono.data.transactions.model.EPassportCredentials
import com.syrono.data.transactions.model.NfcCredentials
import com.syrono.data.transactions.model.TagContent
import com.syrono.identification.processor.NfcProcessor
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import net.sf.scuba.smartcards.CardService
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import java.io.File
import java.security.MessageDigest

/**
 * Reads an ICAO 9303 ePassport chip over IsoDep with JMRTD.
 *
 * <p>Access is granted with PACE when the chip offers it, else with BAC, both keyed by the document number, date of
 * birth and date of expiry read from the MRZ. The personal data (DG1) and the face (DG2) are read and checked against
 * the hashes of the document security object (SOD).</p>
 *
 * @see NfcProcessor
 */
internal class EPassportProcessor(private val errorLogger: ErrorLogger) : NfcProcessor {

    override fun readAndDecryptNfcTag(
        tag: Tag,
        nfcCredentials: NfcCredentials,
        onProgress: ((EPassportScanProgress) -> Unit)?
    ): TagContent? {
        // Callers must pass EPassportCredentials; any other type throws here, outside the try, so
        // no ERROR is reported and the exception reaches the caller.
        val credentials = nfcCredentials as EPassportCredentials
        // A tag without IsoDep support reports ERROR and returns null before anything is opened.
        val isoDep = IsoDep.get(tag) ?: return null.also { onProgress?.invoke(EPassportScanProgress.ERROR) }
        return try {
            onProgress?.invoke(EPassportScanProgress.CONNECTING)
            isoDep.timeout = TIMEOUT_MILLISECONDS
            val cardService = CardService.getInstance(isoDep)
            cardService.open()
            val service = PassportService(
                cardService,
                PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                PassportService.DEFAULT_MAX_BLOCKSIZE,
                false,
                true
            )
            service.open()

            onProgress?.invoke(EPassportScanProgress.AUTHENTICATING)
            val bacKey = BACKey(credentials.documentNumber, credentials.dateOfBirth.toMrzDate(), credentials.expirationDate.toMrzDate())
            val paceSucceeded = doPace(service, bacKey)
            // The select follows the PACE attempt because its argument tells JMRTD whether PACE
            // succeeded; BAC, when needed, runs after the select.
            service.sendSelectApplet(paceSucceeded)
            if (!paceSucceeded) service.doBAC(bacKey)

            onProgress?.invoke(EPassportScanProgress.READING_PERSONAL_DATA)
            // The DG1 bytes are kept, not only parsed, because they are hashed against the SOD
            // below.
            val dg1Bytes = service.getInputStream(PassportService.EF_DG1, PassportService.DEFAULT_MAX_BLOCKSIZE).readBytes()
            val mrzInfo = DG1File(dg1Bytes.inputStream()).mrzInfo

            onProgress?.invoke(EPassportScanProgress.READING_PHOTO)
            val dg2Bytes = service.getInputStream(PassportService.EF_DG2, PassportService.DEFAULT_MAX_BLOCKSIZE).readBytes()
            val faceImageInfo = DG2File(dg2Bytes.inputStream()).faceInfos.flatMap { it.faceImageInfos }.firstOrNull()
            // Only the first face image is used, and exactly imageLength bytes of it are read; if
            // there is no face image, both the bytes and the path are null.
            val faceImage = faceImageInfo?.imageInputStream?.use { it.readNBytes(faceImageInfo.imageLength) }
            // The image goes to a new file in the default temp directory so its path can be
            // returned along with the bytes.
            val faceImagePath = faceImage?.let { image ->
                File.createTempFile("epassport_face", ".jpg").apply { writeBytes(image) }.path
            }

            onProgress?.invoke(EPassportScanProgress.VERIFYING)
            val sodFile = SODFile(service.getInputStream(PassportService.EF_SOD, PassportService.DEFAULT_MAX_BLOCKSIZE))
            val digest = MessageDigest.getInstance(sodFile.digestAlgorithm)
            val hashes = sodFile.dataGroupHashes
            // The SOD hashes are keyed by data group number, so 1 is DG1 and 2 is DG2. If either
            // hash differs, isValid is false, but the content is still returned.
            val isValid = hashes[1].contentEquals(digest.digest(dg1Bytes)) &&
                    hashes[2].contentEquals(digest.digest(dg2Bytes))
            service.close()

            EPassportContent(
                isValid = isValid,
                documentCode = mrzInfo.documentCode,
                issuingState = mrzInfo.issuingState,
                primaryIdentifier = mrzInfo.primaryIdentifier.replace("<", " ").trim(),
                secondaryIdentifier = mrzInfo.secondaryIdentifier.replace("<", " ").trim(),
                nationality = mrzInfo.nationality,
                documentNumber = mrzInfo.documentNumber,
                dateOfBirth = mrzInfo.dateOfBirth,
                gender = mrzInfo.gender,
                dateOfExpiry = mrzInfo.dateOfExpiry,
                optionalData1 = mrzInfo.optionalData1,
                optionalData2 = mrzInfo.optionalData2,
                faceImagePath = faceImagePath,
                faceImage = faceImage,
            ).also { onProgress?.invoke(EPassportScanProgress.COMPLETED) }
        } catch (e: Exception) {
            errorLogger.logException(TAG, e)
            onProgress?.invoke(EPassportScanProgress.ERROR)
            null
        } finally {
            runCatching { isoDep.close() }
        }
    }

    /**
     * Returns true only when EF.CardAccess lists a PACEInfo and doPACE completes. If there is no
     * PACEInfo, it returns false. Any exception is logged as a message rather than as an exception
     * and also gives false, so the caller uses BAC.
     */
    private fun doPace(service: PassportService, bacKey: BACKey): Boolean =
        try {
            val cardAccessFile = CardAccessFile(
                service.getInputStream(PassportService.EF_CARD_ACCESS, PassportService.DEFAULT_MAX_BLOCKSIZE)
            )
            cardAccessFile.securityInfos.filterIsInstance<PACEInfo>().firstOrNull()?.let { paceInfo ->
                service.doPACE(bacKey, paceInfo.objectIdentifier, PACEInfo.toParameterSpec(paceInfo.parameterId), null)
                true
            } ?: false
        } catch (e: Exception) {
            // No EF.CardAccess or PACE refused: the chip is read with BAC.
            errorLogger.logMessage(TAG, "PACE not available: ${e.message}")
            false
        }

    // The MRZ parser gives dates as yyyy-MM-dd; the access key takes them as in the MRZ, yyMMdd.
    private fun String.toMrzDate() = filter(Char::isDigit).takeLast(6)

    companion object {
        private const val TAG = "EPassportProcessor"
        // Ten seconds, set on IsoDep before the first command is sent to the chip.
        private const val TIMEOUT_MILLISECONDS = 10000
    }
}
