/*
 * Kinds of captured picture, each paired with a lowercase string label.
 */
package com.syrono.model

enum class PictureType(val type: String) {
    FRONT("front"),
    BACK("back"),
    LIVENESS("liveness_image"),
    SELFIE("selfie"),
    EPASSPORT("e-passport"),
    ;

    /**
     * Prints the label rather than the constant name, so LIVENESS prints as liveness_image.
     */
    override fun toString(): String {
        return type
    }
}
