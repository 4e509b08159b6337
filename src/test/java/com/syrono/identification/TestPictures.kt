/*
 * Draws synthetic pictures into temporary PNG files. render paints on an RGB BufferedImage over a
 * fixed background, and save writes it to a temp file that is deleted when the JVM exits.
 * passport, card, image and licenceBack combine these two with fixed layouts. Their callbacks
 * receive the Graphics2D, so callers can add faces or text on top. face places its eyes by a sine
 * of the turn angle, so a turned head shifts both eyes sideways.
 */
package com.syrono.identification

import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.sin

// Pictures drawn with java.awt (headless), as the camera and the picture analysis get them.

internal fun passport(mrzLine2: String) = save(render(1000, 700) { g ->
    g.color = Color(40, 40, 50)
    g.fillRect(0, 0, 1000, 700)
    g.color = Color(214, 226, 236)
    g.fillRect(50, 40, 900, 620)
    g.face(100, 120, 190, 240)
    g.color = Color(20, 20, 30)
    g.font = Font("DejaVu Sans", Font.BOLD, 26)
    g.drawString("PASSPORT", 360, 140)
    g.font = Font("DejaVu Sans Mono", Font.PLAIN, 22)
    g.drawString("P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<", 80, 560)
    g.drawString(mrzLine2, 80, 610)
})

/**
 * Default card text. The picture-processor tests expect recognised raw text to begin with the
 * first of these lines.
 */
internal val genericLines = listOf("STATE IDENTIFICATION", "4 CLASS C", "NAME SAMPLE ALEX")

internal fun card(lines: List<String> = genericLines, draw: (Graphics2D) -> Unit) =
    save(render(1000, 640) { drawCard(it, lines, draw) })

internal fun drawCard(g: Graphics2D, lines: List<String>, draw: (Graphics2D) -> Unit) {
    g.color = Color(40, 40, 50)
    g.fillRect(0, 0, 1000, 640)
    g.color = Color(200, 205, 210)
    g.fillRoundRect(50, 40, 900, 560, 30, 30)
    g.color = Color(30, 30, 60)
    g.font = Font("DejaVu Sans", Font.BOLD, 30)
    // Lines are spaced 50 pixels apart from a baseline of 110, so the defaults sit at 110, 160 and
    // 210.
    lines.forEachIndexed { i, line -> g.drawString(line, 120, 110 + 50 * i) }
    // Extra drawing goes on top of the card and its text.
    draw(g)
}

/** A face-like oval with two dark eyes; [turn] in degrees moves the eyes as a head turned toward the right. */
internal fun Graphics2D.face(x: Int, y: Int, w: Int, h: Int, turn: Double = 0.0) {
    color = Color(224, 172, 140)
    fillOval(x, y, w, h)
    color = Color(40, 30, 30)
    // Each eye sits 23.6 degrees either side of the turn angle, on a circle of half the face's
    // width.
    for (side in listOf(-23.6, 23.6)) {
        // Worked example for w 264 at x 108. With turn 0, sin 23.6° ≈ 0.400 gives an offset of 52
        // (truncated), so the eyes sit at 188 and 292. With turn 50, sin 73.6° and sin 26.4° give
        // 126 and 58, putting both eyes right of centre at 366 and 298.
        val eyeX = x + w / 2 + (w / 2 * sin(Math.toRadians(turn + side))).toInt()
        // Each eye is w/8 wide and h/14 tall, centred on eyeX at 40% of the face's height.
        fillOval(eyeX - w / 16, y + 4 * h / 10 - h / 28, w / 8, h / 14)
    }
}

internal fun image(width: Int, height: Int, draw: (Graphics2D) -> Unit) = save(render(width, height) { g ->
    g.color = Color(70, 90, 120)
    g.fillRect(0, 0, width, height)
    draw(g)
})

internal fun render(width: Int, height: Int, draw: (Graphics2D) -> Unit) =
    BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
        val g = createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        // The whole image gets the background colour first, so callers that draw only part of it
        // still get fixed pixels everywhere else.
        g.color = Color(70, 90, 120)
        g.fillRect(0, 0, width, height)
        draw(g)
        // The Graphics2D is disposed after drawing; the pixels remain in the image.
        g.dispose()
    }

internal fun save(image: BufferedImage) = File.createTempFile("picture", ".png").also {
    it.deleteOnExit()
    ImageIO.write(image, "png", it)
}

/** Back of a driver licence with its AAMVA PDF417 barcode (licence D1234568 of ALEX JAMES SAMPLE, CA), [edit]ed. */
internal fun licenceBack(edit: (String) -> String = { it }): File {
    // edit receives the whole barcode text, so callers can drop or change fields before it is
    // encoded.
    val aamva = edit("@\n\u001e\rANSI 636014090102DL00410250ZC02900045DLDAQD1234568\nDCSSAMPLE\nDACALEX\nDADJAMES\n" +
        "DBD08312024\nDBB08311990\nDBA08312029\nDBC2\nDAU070 IN\nDAYBRO\nDAG2570 24TH STREET\nDAIANYTOWN\nDAJCA\n" +
        "DAK958220000  \nDCF00/00/0000NNNAN/ANFD/YY\nDCGUSA\r")
    return card { g ->
        val matrix = PDF417Writer().encode(aamva, BarcodeFormat.PDF_417, 760, 260)
        g.color = Color.BLACK
        // Each set module becomes one black pixel, offset to 120, 290 on the card, below the three
        // default text lines.
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) if (matrix[x, y]) g.fillRect(120 + x, 290 + y, 1, 1)
    }
}
