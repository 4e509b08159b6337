package com.syrono.identification.processor

import com.syrono.ShadowChipIsoDep
import com.syrono.component.ErrorLogger
import com.syrono.data.transactions.model.EPassportContent
import com.syrono.data.transactions.model.EPassportCredentials
import com.syrono.identification.processor.impl.EPassportProcessor
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import com.syrono.identification.view.nfc.config.EPassportScanProgress.*
import com.syrono.stubs.nfc.EPassportChip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** The chip of a passport made here is read over IsoDep by EPassportProcessor with the MRZ's access key. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowChipIsoDep::class])
class EPassportProcessorTest {
    private val processor = EPassportProcessor(object : ErrorLogger {
        override fun logException(tag: String, exception: Throwable) {}
        override fun logMessage(tag: String, message: String) {}
    })

    private val face = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(220, 180, 150); fillOval(20, 20, 80, 110) }
        ImageIO.write(image, "jpg", out)
    }.toByteArray()

    private val chip = EPassportChip(
        "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10", face)

    @Test
    fun chipIsReadWithBacAndItsGroupsMatchTheSecurityObject() {
        val steps = mutableListOf<EPassportScanProgress>()
        val content = processor.readAndDecryptNfcTag(chip.tag, EPassportCredentials("L898902C3", "740812", "120415")) {
            steps += it
        } as EPassportContent
        assertEquals(listOf(CONNECTING, AUTHENTICATING, READING_PERSONAL_DATA, READING_PHOTO, VERIFYING, COMPLETED), steps)
        assertTrue(content.isValid)
        assertEquals(listOf("ERIKSSON", "ANNA MARIA", "L898902C3", "740812"),
            listOf(content.primaryIdentifier, content.secondaryIdentifier, content.documentNumber, content.dateOfBirth))
        assertTrue(face.contentEquals(File(content.faceImagePath!!).readBytes()))
    }

    @Test
    fun wrongAccessKeyIsRefusedByTheChip() {
        val steps = mutableListOf<EPassportScanProgress>()
        assertNull(processor.readAndDecryptNfcTag(chip.tag, EPassportCredentials("L898902C3", "740813", "120415")) {
            steps += it
        })
        assertEquals(listOf(CONNECTING, AUTHENTICATING, ERROR), steps)
    }
}
