/*
 * Empty marker class, kept by @Keep from removal or renaming during shrinking.
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
class Geometry
