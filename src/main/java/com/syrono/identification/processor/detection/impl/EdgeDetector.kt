package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size
import androidx.camera.core.ImageProxy
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.detection.ObjectDetector
import com.syrono.identification.processor.detection.toBitmap
import org.tensorflow.lite.Interpreter
import kotlin.math.exp
import kotlin.math.max

/**
 * ML-based edge detector.
 *
 * This detector uses a deep learning model to identify edges.
 * It preprocesses the image, runs inference using a TensorFlow Lite model,
 * and then converts the model's output (heatmaps) into a bounding box.
 *
 * @param interpreter A TensorFlow Lite interpreter loaded with the edge detection model.
 */
class EdgeDetector(private val interpreter: Interpreter): ObjectDetector {

    // Predefined constants based on the model's architecture.
    private val targetWidth: Float = 255f
    private val targetHeight: Float = 340f
    private val heatmapWidth: Int = 8
    private val heatmapHeight: Int = 11
    /**
     * One heatmap channel per point; only points 0 and 3 form the box.
     */
    private val dim: Int = 4

    // Coordinate arrays for DSNT (Differentiable SpatialToNumerical Transform). These represent the, normalized, heatmap's spatial dimensions.
    private val x: Array<DoubleArray>
    private val y: Array<DoubleArray>

    // Standard normalization fractions
    private val frac10of11 = 0.909090909091
    /**
     * Row i of y is (2i + 1) / 11 - 1, the centre of that row; row 0 is -10/11 and row 5 is 0.
     */
    private val frac8of11 = 0.727272727273
    private val frac6of11 = 0.545454545455
    private val frac4of11 = 0.363636363636
    private val frac2of11 = 0.181818181818

    init {
        // Initializes `x` and `y` coordinate grids for DSNT calculation.
        // The grids represent the, normalized, coordinates `[-1, 1]` of each cell in the heatmap.

        // 'x' array defines the horizontal (column) coordinates.
        // Each row is the same, representing the x-values for a column in the heatmap grid.
        this.x = Array(heatmapHeight) {
            // Column j sits at its cell centre, (2j + 1) / 8 - 1; column 0 is -0.875 and column 7
            // is 0.875.
            doubleArrayOf(
                // Normalized coordinates from -0.875 to +0.875, centered around 0.0
                // These represent the horizontal axis coordinates of the heatmap when the image is divided into an 8x11 grid.
                -0.875, -0.625, -0.375, -0.125, 0.125, 0.375, 0.625, 0.875,
            )
        }

        // 'y' array defines the vertical row coordinates.
        // Each row represents a different height coordinate in the heatmap grid.
        this.y = arrayOf(
            // Row 0 of the heatmap grid
            DoubleArray(heatmapWidth) { -frac10of11 },
            // Row 1 of the heatmap grid
            DoubleArray(heatmapWidth) { -frac8of11 },
            // Row 2 of the heatmap grid
            DoubleArray(heatmapWidth) { -frac6of11 },
            // Row 3 of the heatmap grid
            DoubleArray(heatmapWidth) { -frac4of11 },
            // Row 4 of the heatmap grid
            DoubleArray(heatmapWidth) { -frac2of11 },
            // Row 5 of the heatmap grid (mid-point)
            DoubleArray(heatmapWidth) { 0.0 },
            // Row 6 of the heatmap grid
            DoubleArray(heatmapWidth) {  frac2of11 },
            // Row 7 of the heatmap grid
            DoubleArray(heatmapWidth) {  frac4of11 },
            // Row 8 of the heatmap grid
            DoubleArray(heatmapWidth) {  frac6of11 },
            // Row 9 of the heatmap grid
            DoubleArray(heatmapWidth) {  frac8of11 },
            // Row 10 of the heatmap grid
            DoubleArray(heatmapWidth) {  frac10of11 })
    }

    /**
     * Prepares the input bitmap for model inference.
     * This involves converting the image data to be compatible with the model.
     *
     * @param bitmap The input bitmap to prepare.
     * @return A 4D float array representing the image tensor.
     */
    private fun prepareInput(bitmap: Bitmap): Array<Array<Array<FloatArray>>> {
        val bitmaps = arrayOf(bitmap)

        // Batch of one with height before width: [1, 340, 255, 3]. The bitmap must already be
        // resized to 255 x 340.
        val inputShape = intArrayOf(1, targetHeight.toInt(), targetWidth.toInt(), 3)
        val inputData = Array(inputShape[0]) {
            Array(inputShape[1]) {
                Array(inputShape[2]) {
                    FloatArray(inputShape[3])
                }
            }
        }

        for (i in 0 until inputShape[0]) {
            val normalizedImage = normalizeImage(bitmaps[i])
            inputData[i] = normalizedImage
        }

        return inputData
    }

    /**
     * Converts the pixel values of a bitmap to a float array.
     *
     * @param bitmap The input bitmap.
     * @return A 3D float array where each pixel is represented by its RGB values.
     */
    private fun normalizeImage(bitmap: Bitmap): Array<Array<FloatArray>> {
        // Get the dimensions of the bitmap
        val height = bitmap.height
        val width = bitmap.width

        // Create a 3D array to hold the pixel values
        val normalizedImage = Array(height) { Array(width) { FloatArray(3) } }

        // Extract pixel data from the bitmap into an integer array
        val pixels = IntArray(height * width)
        // Fills packed ARGB ints row by row, with a stride equal to the bitmap width.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, width, height)

        // Iterate through each pixel in the bitmap
        for (i in 0 until height) {
            // Values stay raw 0-255 in R, G, B order; alpha is dropped and no scaling is applied.
            for (j in 0 until width) {
                // Get the color of the current pixel
                val px = pixels[i * width + j]

                // Extract the RGB values from the pixel color
                val r = (px shr 16 and 0xFF).toFloat()
                val g = (px shr 8 and 0xFF).toFloat()
                val b = (px and 0xFF).toFloat()

                // Assign the RGB values to the image array
                normalizedImage[i][j] = floatArrayOf(r, g, b)
            }
        }

        // Return the image array
        return normalizedImage
    }

    /**
     * Applies a simplified DSNT (Differentiable Spatial to Numerical Transform)
     * to convert heatmaps into (x, y) coordinates.
     *
     * This function expects a heatmap array in logits form.
     *
     * @param heatmaps the input heatmap array of shape [11][8][4].
     *                 Note: Values are assumed to be logits and will be exponentiated.
     * @param xCoordinates destination FloatArray of size 4 for holding x coordinates.
     * @param yCoordinates destination FloatArray of size 4 for holding y coordinates.
     */
    private fun dsnt(
        heatmaps: Array<Array<FloatArray>>,
        xCoordinates: FloatArray,
        yCoordinates: FloatArray
    ) {
        // Step 1: Compute the softmax denominator (sum of exponentials per channel).
        val sumOfExponentials = FloatArray(dim) // Sum of exponentials for 4 channels.

        // Convert logits to probabilities, normalized per channel.
        for (i in 0 until heatmapHeight) {
            for (j in 0 until heatmapWidth) {
                for (k in 0 until dim) {
                    // Overwrites the caller's array in place, so after dsnt returns the heatmap
                    // holds per-channel probabilities rather than logits.
                    heatmaps[i][j][k] = exp(heatmaps[i][j][k])
                    sumOfExponentials[k] += heatmaps[i][j][k]
                }
            }
        }

        // Avoid division by zero (for safety in edge cases).
        for (k in 0 until dim) {
            // The sum falls this low only when every exponential underflows; the floor keeps the
            // division below finite.
            sumOfExponentials[k] = max(sumOfExponentials[k], 1e-12f)
        }


        // Step 2: Calculate the spatial averages (expected x, y coordinates) per channel.
        for (i in 0 until heatmapHeight) {
            for (j in 0 until heatmapWidth) {
                for (k in 0 until dim) {
                    heatmaps[i][j][k] /= sumOfExponentials[k]
                }
            }
        }

        val xSum = FloatArray(dim) // Σ(p_{C,i,j} * x_ij) for 4 channels.
        val ySum = FloatArray(dim) // Σ(p_{C,i,j} * y_ij) for 4 channels.

        for (i in 0 until heatmapHeight) {
            for (j in 0 until heatmapWidth) {
                val xij = x[i][j].toFloat()
                val yij = y[i][j].toFloat()
                val probs = heatmaps[i][j]
                for (k in 0 until dim) {
                    // Each sum is a weighted mean of cell centres, so it stays within [-0.875,
                    // 0.875] horizontally and [-10/11, 10/11] vertically.
                    xSum[k] += probs[k] * xij
                    ySum[k] += probs[k] * yij
                }
            }
        }

        // Step 3: Convert from [-1, 1] normalized coordinates to pixel coordinates.
        for (k in 0 until dim) {
            val xNormalized = xSum[k]
            val yNormalized = ySum[k]

            // Maps [-1, 1] onto [0, 255]: 0 gives 127.5, and the reachable range is about 15.9 to
            // 239.1, so the box never touches the left or right border.
            val xPixel = (xNormalized + 1f) / 2f * targetWidth
            // Same mapping onto [0, 340]: 0 gives 170, and 10/11 gives about 324.5.
            val yPixel = (yNormalized + 1f) / 2f * targetHeight

            xCoordinates[k] = xPixel
            yCoordinates[k] = yPixel
        }
    }

    /**
     * Performs edge detection on the given image.
     *
     * @param imageProxy The input image from the camera stream.
     * @return A [DetectionResult] containing the detected bounding box.
     */
    override suspend fun detect(imageProxy: ImageProxy): DetectionResult {
        // Get the image from the ImageProxy
        val image = imageProxy.image ?: return DetectionResult(false)

        // Convert the image to a bitmap
        val bitmap: Bitmap = image.toBitmap()

        // Rotate the bitmap to the correct orientation
        val matrix = Matrix()
        matrix.postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
        // With rotationDegrees of 90 or 270, width and height swap, so size describes the upright
        // frame.
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // Size of the rotated frame
        val size = Size(rotatedBitmap.width, rotatedBitmap.height)

        // Crop the image (3:4 aspect ratio)
        val newHeight = rotatedBitmap.width * 3f / 4f
        // For a 1080-wide frame newHeight is 810, and yCrop centres that band vertically. If the
        // rotated height is below 3/4 of the width, yCrop goes negative and createBitmap throws.
        val yCrop = ((rotatedBitmap.height - newHeight) / 2f).toInt()
        val croppedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, yCrop, rotatedBitmap.width, newHeight.toInt())

        // Resize the image to the target dimensions
        val resizedBitmap = Bitmap.createScaledBitmap(croppedBitmap, targetWidth.toInt(), targetHeight.toInt(), true)

        // Prepare the input for the model
        val input = prepareInput(resizedBitmap)

        // Create the output array for the heatmap
        val heatmaps = Array(heatmapHeight) { Array(heatmapWidth) { FloatArray(dim) } }
        // The interpreter fills a [1, 11, 8, 4] tensor: rows, columns, then one channel per point.
        val output = arrayOf(heatmaps)

        // Run the inference
        interpreter.run(input, output)

        // Extract the heatmap data from the output array
        val heatmap = output[0]

        // Apply the simplified DSNT algorithm
        val xCoordinates = FloatArray(dim)  // To store the x-coordinates of the points (4 values)
        val yCoordinates = FloatArray(dim)  // To store the y-coordinates of the points (4 values)
        dsnt(heatmap, xCoordinates, yCoordinates)

        // Scale coordinates back to original image size (cropped image)
        val scaleX = croppedBitmap.width.toFloat() / targetWidth
        // The cropped band is stretched to 340 rows, so scaleY differs from scaleX; a 1080 x 810
        // crop gives about 4.235 and 2.382.
        val scaleY = croppedBitmap.height.toFloat() / targetHeight

        // Points 0 and 3 span the bounding box.
        val detectedRect = RectF(
            xCoordinates[0] * scaleX,
            yCoordinates[0] * scaleY,
            xCoordinates[3] * scaleX,
            yCoordinates[3] * scaleY
        )

        // Only the horizontal extent from point 0 to point 3 is checked; the height may still be
        // zero or negative.
        val isDetected = detectedRect.width() > 0

        // Return the detection result
        val croppedSize = Size(croppedBitmap.width, croppedBitmap.height)
        // The rectangle is in cropped-bitmap coordinates with no yCrop offset, so callers need
        // croppedSize to place it in the full frame.
        return DetectionResult(isDetected, size, croppedSize, detectedRect)
    }


    /**
     * Performs detection on a provided [Bitmap].
     *
     * @param bitmap The image to detect features in.
     * @param params Optional parameters for detection; not used by this detector.
     * @return A [DetectionResult] with the detected bounding box.
     */
    override suspend fun detect(bitmap: Bitmap, params: Any?): DetectionResult {
        val size = Size(bitmap.width, bitmap.height)

        // Resize the image to the target dimensions
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth.toInt(), targetHeight.toInt(), true)

        // Prepare the input for the model
        val input = prepareInput(resizedBitmap)

        // Create the output array for the heatmap
        val heatmaps = Array(heatmapHeight) { Array(heatmapWidth) { FloatArray(dim) } }
        val output = arrayOf(heatmaps)

        // Run the inference
        interpreter.run(input, output)

        // Extract the heatmap data from the output array
        val heatmap = output[0]

        // Apply the simplified DSNT algorithm
        val xCoordinates = FloatArray(dim)  // To store the x-coordinates of the points (4 values)
        val yCoordinates = FloatArray(dim)  // To store the y-coordinates of the points (4 values)
        dsnt(heatmap, xCoordinates, yCoordinates)

        // Scale coordinates back to original image size
        val scaleX = bitmap.width.toFloat() / targetWidth
        // Maps back to the bitmap passed in, since this path makes no crop.
        val scaleY = bitmap.height.toFloat() / targetHeight

        // Points 0 and 3 span the bounding box.
        val detectedRect = RectF(
            xCoordinates[0] * scaleX,
            yCoordinates[0] * scaleY,
            xCoordinates[3] * scaleX,
            yCoordinates[3] * scaleY
        )

        // Clean up the resized bitmap
        resizedBitmap.recycle()

        // A failed result carries only the input size; on success, the input size doubles as the
        // cropped size.
        return when {
            detectedRect.width() <= 0 -> {
                DetectionResult(false, size)
            }
            else ->  DetectionResult(true, size, size, detectedRect)
        }
    }
}
