/*
 * Runs drawn pictures through a PictureProcessor built from real components. These are an
 * edge-detection TensorFlow Lite interpreter, ML Kit text, face and barcode clients, and one
 * processor per picture type. Most tests build a Picture with the validations it should check,
 * pass it to processPicture, and read back the validations map and picture metadata. One test
 * calls start and then processImageFrame with a YuvFrame, which turns an RGB image into a
 * YUV_420_888 ImageProxy. The text parsers are also called directly through
 * IdTextContentParserFactory.
 */
package com.syrono.identification.processor

import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.syrono.data.transactions.model.IdTextContent
import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.identification.card
import com.syrono.identification.drawCard
import com.syrono.identification.face
import com.syrono.identification.genericLines
import com.syrono.identification.image
import com.syrono.identification.licenceBack
import com.syrono.identification.passport
import com.syrono.identification.render
import com.syrono.identification.save
import com.syrono.identification.analyzer.impl.IdAnalyzer
import com.syrono.identification.analyzer.impl.LivenessAnalyzer
import com.syrono.identification.analyzer.impl.SelfieAnalyzer
import com.syrono.identification.data.ID_FEATURES_DETECTION_CONFIG
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Validation
import com.syrono.identification.di.barcodeDetectionOptions
import com.syrono.identification.di.idFaceDetectionOptions
import com.syrono.identification.di.loadEdgeDetectionModel
import com.syrono.identification.di.selfieFaceDetectionOptions
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.detection.impl.BarcodeDetector
import com.syrono.identification.processor.detection.impl.EdgeDetector
import com.syrono.identification.processor.detection.impl.FaceIdDetector
import com.syrono.identification.processor.detection.impl.FaceSelfieDetector
import com.syrono.identification.processor.detection.impl.FeaturesDetector
import com.syrono.identification.processor.detection.impl.IdTextDetector
import com.syrono.identification.processor.detection.impl.PassportMrzDetector
import com.syrono.identification.processor.detection.impl.ocr.parser.IdTextContentParserFactory
import com.syrono.identification.processor.impl.BackIdProcessor
import com.syrono.identification.processor.impl.FrontIdProcessor
import com.syrono.identification.processor.impl.LivenessProcessor
import com.syrono.identification.processor.impl.PassportProcessor
import com.syrono.identification.processor.impl.SelfieProcessor
import com.syrono.identification.processor.util.impl.DefaultBitmapDecoder
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.tensorflow.lite.Interpreter
import java.awt.Color
import java.awt.Font
import java.awt.RadialGradientPaint
import java.awt.image.BufferedImage
import java.awt.image.ConvolveOp
import java.awt.image.Kernel
import java.io.File
import java.nio.ByteBuffer
import java.util.EnumMap

/** Pictures made here (java.awt, headless) go through PictureProcessor built as identificationModule builds it. */
@RunWith(RobolectricTestRunner::class)
class PictureProcessorTest {

    /**
     * Built once per test instance. The ID processors share one edge detector and text recognizer,
     * and the selfie and liveness processors share one selfie face detector.
     */
    private val processor = run {
        val interpreter = Interpreter(loadEdgeDetectionModel(RuntimeEnvironment.getApplication().assets),
            Interpreter.Options().apply { setNumThreads(4) })
        val edgeDetector = EdgeDetector(interpreter)
        val decoder = DefaultBitmapDecoder()
        val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val idFaceDetector = FaceIdDetector(FaceDetection.getClient(idFaceDetectionOptions()))
        val selfieFaceDetector = FaceSelfieDetector(FaceDetection.getClient(selfieFaceDetectionOptions()))
        PictureProcessor(
            FrontIdProcessor(edgeDetector, IdAnalyzer(), decoder, FeaturesDetector(ID_FEATURES_DETECTION_CONFIG),
                idFaceDetector, IdTextDetector(textRecognizer, IdTextContentParserFactory())),
            BackIdProcessor(edgeDetector, IdAnalyzer(), decoder, FeaturesDetector(ID_FEATURES_DETECTION_CONFIG),
                BarcodeDetector(BarcodeScanning.getClient(barcodeDetectionOptions()))),
            PassportProcessor(edgeDetector, IdAnalyzer(), decoder, FeaturesDetector(ID_FEATURES_DETECTION_CONFIG),
                idFaceDetector, PassportMrzDetector(textRecognizer)),
            SelfieProcessor(selfieFaceDetector, SelfieAnalyzer(), decoder),
            LivenessProcessor(selfieFaceDetector, LivenessAnalyzer(), decoder)
        )
    }

    /**
     * Each requested validation goes in with a null value, so the map holds only the checks asked
     * for, and each starts out unset.
     */
    private fun picture(type: PictureType, idType: IdType, file: File, vararg validations: Validation) =
        Picture(type, idType, file, EnumMap<Validation, Boolean?>(Validation::class.java).apply {
            validations.forEach { put(it, null) }
        })

    /**
     * country defaults to null; the ID-text tests pass usa so the text is parsed for that country.
     */
    private fun process(picture: Picture, country: IdCountry? = null) =
        runBlocking { processor.processPicture(picture, picture.idType, country) }

    @Test
    fun backOfDriverLicenceBarcodeIsFoundAndParsed() {
        val back = licenceBack()
        // Only the barcode check is requested, yet ID_EDGE also comes back as true.
        val result = process(picture(PictureType.BACK, IdType.DRIVERS_LICENSE, back, Validation.BARCODE))

        assertEquals(true, result.validations[Validation.BARCODE])
        assertEquals(true, result.validations[Validation.ID_EDGE])
        val licence = result.pictureMetadata.barcode!!.driverLicense!!
        // Dates come back in ISO form: for example, DBA08312029 in the barcode text becomes the
        // expiry date 2029-08-31.
        assertEquals(listOf("ALEX", "JAMES", "SAMPLE", "F"), listOf(licence.firstName, licence.middleName, licence.lastName, licence.gender))
        assertEquals(listOf("D1234568", "CA", "95822"), listOf(licence.licenseNumber, licence.addressState, licence.addressZip))
        assertEquals(listOf("1990-08-31", "2024-08-31", "2029-08-31"), listOf(licence.birthDate, licence.issueDate, licence.expiryDate))
    }

    @Test
    fun licenceBarcodeWithoutNamesAndWithAnUnknownIssueDateIsStillParsed() {
        // Removes the three name fields and replaces the issue date with text that is not a date.
        val back = licenceBack { it.replace("DCSSAMPLE\nDACALEX\nDADJAMES\n", "").replace("DBD08312024", "DBDNONE") }
        val licence = process(picture(PictureType.BACK, IdType.DRIVERS_LICENSE, back, Validation.BARCODE)).pictureMetadata.barcode!!.driverLicense!!

        // The missing names come back as null, while the unreadable issue date comes back as an
        // empty string.
        assertEquals(listOf(null, null, "D1234568", "", "2029-08-31"),
            listOf(licence.firstName, licence.lastName, licence.licenseNumber, licence.issueDate, licence.expiryDate))
    }

    @Test
    fun backWithoutBarcodeFailsTheBarcodeCheck() {
        // A generic card that has no barcode at all.
        val result = process(picture(PictureType.BACK, IdType.DRIVERS_LICENSE, card {}, Validation.BARCODE))

        assertEquals(false, result.validations[Validation.BARCODE])
        assertNull(result.pictureMetadata.barcode)
        // Here the failed barcode check leaves the whole result invalid.
        assertFalse(result.isValid)
    }

    @Test
    fun passportMrzIsReadParsedAndCheckDigitsValidated() {
        // No validations are requested, yet MRZ_TEXT and ID_FACE are both filled in for a passport
        // front.
        val valid = process(picture(PictureType.FRONT, IdType.PASSPORT, passport("L898902C36UTO7408122F1204159ZE184226B<<<<<10")))
        assertEquals(true, valid.validations[Validation.MRZ_TEXT])
        assertEquals(true, valid.validations[Validation.ID_FACE])
        val mrz = valid.pictureMetadata.passportContent!!
        assertEquals(listOf("ERIKSSON", "ANNA MARIA", "L898902C3", "UTO", "1974-08-12", "F", "2012-04-15"),
            listOf(mrz.lastName, mrz.firstName, mrz.passportNumber, mrz.nationality, mrz.birthDate, mrz.gender, mrz.expirationDate))

        // The birth date check digit (2) changed to 3
        val wrong = process(picture(PictureType.FRONT, IdType.PASSPORT, passport("L898902C36UTO7408123F1204159ZE184226B<<<<<10")))
        assertEquals(false, wrong.validations[Validation.MRZ_TEXT])
        // The parsed content is still returned, but it is marked not valid.
        assertFalse(wrong.pictureMetadata.passportContent!!.isValid)

        // A holder born more than 80 years ago
        val older = process(picture(PictureType.FRONT, IdType.PASSPORT, passport("L898902C36UTO4008129F1204159ZE184226B<<<<<18")))
        // Two-digit years resolve differently: birth year 40 becomes 1940 rather than 2040, while
        // expiry year 12 becomes 2012.
        assertEquals(listOf("1940-08-12", "2012-04-15"), older.pictureMetadata.passportContent!!.let { listOf(it.birthDate, it.expirationDate) })
    }

    @Test
    fun frontOfIdTextIsParsedForTheCountryAndFaceFound() {
        // An empty line list leaves only the licence text drawn below on the card.
        val front = card(lines = emptyList()) { g ->
            g.color = Color(20, 20, 40)
            g.font = Font("DejaVu Sans", Font.BOLD, 34)
            g.drawString("California", 330, 100)
            g.drawString("USA DRIVER LICENSE", 330, 145)
            g.font = Font("DejaVu Sans", Font.BOLD, 30)
            // Each label shares a line with its value, except ISS, whose date is on the following
            // line.
            listOf("DL D1234568", "EXP 08/31/2029", "LN SAMPLE", "FN ALEX", "DOB 08/31/1990", "SEX F", "ISS", "08/31/2024")
                .forEachIndexed { i, line -> g.drawString(line, 360, 200 + 48 * i) }
            // The face sits on the left, clear of the text column that starts at x 360.
            g.face(100, 200, 180, 230)
        }
        val result = process(picture(PictureType.FRONT, IdType.DRIVERS_LICENSE, front), usa)

        assertEquals(true, result.validations[Validation.ID_FACE])
        assertEquals(true, result.pictureMetadata.idTextReadable)
        val text = result.pictureMetadata.idTextContent!!
        // identificationId is read from the line DL D1234568.
        assertEquals(listOf("ALEX", "SAMPLE", "F", "D1234568"), listOf(text.firstName, text.lastName, text.gender, text.identificationId))
        assertEquals(listOf("1990-08-31", "2024-08-31", "2029-08-31"), listOf(text.dateOfBirth, text.dateOfIssue, text.dateOfExpiration))
    }

    @Test
    fun idTextEndingInALabelLeavesThatFieldEmpty() {
        val parsers = IdTextContentParserFactory()
        // Builds raw text from chunks joined by <<, the same separator seen in the processed raw
        // text checked further down.
        fun text(vararg chunks: String) = IdTextContent(isValid = false, confidence = 1f, rawText = chunks.joinToString("<<"))
        val mexico = arrayOf("MÉXICO", "INSTITUTO NACIONAL ELECTORAL", "CREDENCIAL PARA VOTAR", "SEXO H")

        val names = parsers.parse("MEX", IdType.GOVERNMENT_ID, text(*mexico, "NOMBRE", "JUAN"))
        // SEXO H maps to gender M. A NOMBRE label followed by a single chunk leaves both first and
        // last names null.
        assertEquals(listOf("M", null, null), listOf(names.gender, names.firstName, names.lastName))
        // A date label with nothing after it gives no birth date.
        assertNull(parsers.parse("MEX", IdType.GOVERNMENT_ID, text(*mexico, "FECHA DE NACIMIENTO")).dateOfBirth)
        val salvador = parsers.parse("SLV", IdType.GOVERNMENT_ID,
            text("AB1234567", "RN", "PN", "República de El Salvador", "Apellidos / Surname", "PEREZ", "Nombres / Given Names"))
        // The surname follows its label. Ending on the given-names label leaves an empty string
        // rather than null.
        assertEquals(listOf("PEREZ", ""), listOf(salvador.lastName, salvador.firstName))
        val california = parsers.parse("USA", IdType.DRIVERS_LICENSE, text("California", "USA DRIVER LICENSE", "LN SAMPLE", "ISS"))
        // Ending on the ISS label gives a null issue date, while the earlier LN line still yields
        // the last name.
        assertEquals(listOf("SAMPLE", null), listOf(california.lastName, california.dateOfIssue))

        // Too short to be the ID
        assertFalse(parsers.isValidIdText("SLV", IdType.GOVERNMENT_ID, text("AB1234567", "RN")))
        assertFalse(parsers.isValidIdText("USA", IdType.DRIVERS_LICENSE, text("California")))
    }

    @Test
    fun textOfAnotherIdIsKeptButNotParsed() {
        // Generic card lines plus a face, parsed as a US driver licence.
        val result = process(picture(PictureType.FRONT, IdType.DRIVERS_LICENSE, card { it.face(680, 220, 180, 230) }), usa)

        assertEquals(false, result.pictureMetadata.idTextReadable)
        // The raw text is kept, with its chunks joined by <<, starting from the card's first line.
        assertTrue(result.pictureMetadata.idTextContent!!.rawText!!.startsWith("STATE IDENTIFICATION<<"))
        assertNull(result.pictureMetadata.idTextContent!!.firstName)
    }

    @Test
    fun selfieFaceOffCentreFails() {
        // The face is drawn at x 0, so its centre sits at 132 instead of the frame's centre at
        // 240.
        val selfie = process(picture(PictureType.SELFIE, IdType.PASSPORT, image(480, 640) { it.face(0, 150, 264, 340) },
            Validation.SELFIE))

        assertEquals(false, selfie.validations[Validation.SELFIE])
    }

    @Test
    fun selfieFaceIsFoundAndLivenessFrameFillsRotationAndEyes() {
        val selfie = process(picture(PictureType.SELFIE, IdType.DRIVERS_LICENSE, image(480, 640) { it.face(108, 150, 264, 340) },
            Validation.SELFIE))
        assertEquals(true, selfie.validations[Validation.SELFIE])
        assertEquals(true, selfie.pictureMetadata.selfieFaceDetected)

        // A face turned about 50 degrees toward the image's right, as a camera frame rotated by 90 degrees
        val metadata = PictureMetadata(livenessActionAttempts = LivenessActionAttempts().apply {
            add(mutableMapOf(LivenessAction.TURN_LEFT_FACE.description to null))
        })
        // The face is drawn in upright 480 by 640 coordinates and rotated -90 degrees into a 640
        // by 480 frame: an upright point (x, y) lands at (y, 480 − x).
        val frame = render(640, 480) { it.rotate(-Math.PI / 2); it.translate(-480, 0); it.face(108, 150, 264, 340, turn = 50.0) }
        // start is called for this ID type and LIVENESS before the frame is processed.
        processor.start(IdType.DRIVERS_LICENSE, PictureType.LIVENESS)
        // The frame result is nullable, so the !! fails the test if nothing comes back.
        val result = runBlocking { processor.processImageFrame(YuvFrame(frame, 90), IdType.DRIVERS_LICENSE, PictureType.LIVENESS, metadata) }!!

        assertEquals(AnalysisResult.LIVENESS_ACTION_VALID, result.analysisResult)
        // A face drawn with a turn of 50 must report a rotation above 35 degrees.
        assertTrue(result.detectionResult.selfieFaceRotationY > 35)
        assertEquals(true, result.detectionResult.selfieHasTwoEyesVisible)
        // A width of 480 means the frame was analysed after applying its 90-degree rotation, not
        // as the 640-wide buffer.
        assertEquals(480, result.detectionResult.analyzedImageSize.width)
        // The attempt map passed in was updated in place to true.
        assertEquals(true, metadata.livenessActionAttempts!![0][LivenessAction.TURN_LEFT_FACE.description])
    }

    @Test
    fun qualityFlagsAndMetricsFollowTheImage() {
        val sharp = render(1000, 640) { g -> drawCard(g, genericLines) {} }
        // A 15 by 15 box blur with each weight 1/225 keeps overall brightness. EDGE_NO_OP leaves a
        // 7-pixel border unfiltered.
        val blurred = ConvolveOp(Kernel(15, 15, FloatArray(225) { 1f / 225 }), ConvolveOp.EDGE_NO_OP, null).filter(sharp, null)
        // Black at alpha 230 keeps about 25/255, roughly 10%, of each pixel's brightness.
        val dark = render(1000, 640) { g -> g.drawImage(sharp, 0, 0, null); g.color = Color(0, 0, 0, 230); g.fillRect(0, 0, 1000, 640) }
        val glaring = render(1000, 640) { g ->
            g.drawImage(sharp, 0, 0, null)
            // Solid white out to 60% of the 160-pixel radius, fading to transparent at the edge.
            // The oval filled below spans 440 to 760 and 140 to 460, centred on 600, 300.
            g.paint = RadialGradientPaint(600f, 300f, 160f, floatArrayOf(0.6f, 1f), arrayOf(Color.WHITE, Color(255, 255, 255, 0)))
            g.fillOval(440, 140, 320, 320)
        }
        val checks = listOf(Validation.LIGHT, Validation.GLARE, Validation.BLUR)
        // The quality checks are not requested, yet the sharp card reports all three as true.
        val results = listOf(sharp, blurred, dark, glaring).map { image ->
            process(picture(PictureType.BACK, IdType.GOVERNMENT_ID, save(image))).let { r ->
                checks.map { r.validations[it] } to r.pictureMetadata.qualityMetrics!!
            }
        }
        assertEquals(listOf(true, true, true), results[0].first)
        // Index 2 is BLUR, following the order of checks.
        assertEquals(false, results[1].first[2])
        assertEquals(false, results[2].first[0])
        assertEquals(false, results[3].first[1])
        // The blurred image's score must fall below a quarter of the sharp image's score.
        assertTrue(results[1].second.blurScore!! < results[0].second.blurScore!! / 4)
        assertTrue(results[2].second.brightnessMean!! < 35)
        // A glare ratio above 0.02 means more than 2% of the picture is counted as glare.
        assertTrue(results[3].second.glareRatio!! > 0.02)
    }

    /**
     * Passed as the country for the ID-text tests.
     */
    private val usa = IdCountry("United States", "US", "USA", "+1", hasBarcodeId = true)

    /** A camera frame (YUV_420_888, chroma planes interleaved as cameras hand them) of [image] held sideways. */
    private class YuvFrame(image: BufferedImage, rotation: Int) : ImageProxy {
        private val w = image.width
        private val h = image.height
        // Luma plane: one byte per pixel, w*h bytes in total.
        private val y = ByteBuffer.allocate(w * h)
        // Interleaved chroma: one U and one V byte per 2 by 2 block, so w*h/2 bytes when w and h
        // are even.
        private val uv = ByteBuffer.allocate(w * h / 2)

        init {
            for (row in 0 until h) for (col in 0 until w) {
                // getRGB returns packed ARGB; the shifts extract red, green and blue.
                val p = image.getRGB(col, row)
                val (r, g, b) = Triple(p shr 16 and 0xFF, p shr 8 and 0xFF, p and 0xFF)
                // BT.601 luma: pure red (255, 0, 0) gives 0.299 × 255 = 76.2, stored as 76.
                y.put(row * w + col, (0.299 * r + 0.587 * g + 0.114 * b).toInt().toByte())
                // Chroma is sampled from the top-left pixel of each 2 by 2 block.
                if (row % 2 == 0 && col % 2 == 0) {
                    // U goes at an even offset in chroma row row/2 (stride w). For pure red, 128 −
                    // 43.03 gives 84.
                    uv.put(row / 2 * w + col, (128 - 0.168736 * r - 0.331264 * g + 0.5 * b).toInt().toByte())
                    // V sits right after its U, so the buffer alternates U and V. For pure red,
                    // 128 + 127.5 gives 255.
                    uv.put(row / 2 * w + col + 1, (128 + 0.5 * r - 0.418688 * g - 0.081312 * b).toInt().toByte())
                }
            }
        }

        private fun plane(buffer: ByteBuffer, rowStride: Int, pixelStride: Int): Image.Plane = object : Image.Plane() {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = pixelStride
            override fun getBuffer() = buffer
        }

        override val image: Image = object : Image() {
            // 35 is ImageFormat.YUV_420_888.
            override fun getFormat() = 35
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // The U plane starts at offset 0 and the V plane at offset 1 of the same bytes, each
            // with pixel stride 2 and row stride w. duplicate gives each plane its own position,
            // so reading one plane does not move the other.
            override fun getPlanes(): Array<Image.Plane> = arrayOf(plane(y, w, 1), plane(uv.duplicate(), w, 2),
                plane(uv.duplicate().position(1).slice(), w, 2))
            override fun close() {}
        }
        override val imageInfo: ImageInfo = object : ImageInfo {
            // The rotation that the processor receives with the frame.
            override val rotationDegrees = rotation
        }

        override fun close() {}
    }
}
