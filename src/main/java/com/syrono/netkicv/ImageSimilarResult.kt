package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
@Suppress("andExistingPrivateProperties")
class ImageSimilarResult
