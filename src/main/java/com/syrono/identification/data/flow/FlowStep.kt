/*
 * Ties one picture index and its PictureType to an ordered list of screens.
 */
package com.syrono.identification.data.flow

import com.syrono.model.PictureType

data class FlowStep(
    val pictureIndex: Int,
    val pictureType: PictureType,
    val screens: List<FlowScreen>
)
