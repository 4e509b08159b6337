/*
 * Groups button colors, content colors and instruction entries; each top-level field has a
 * default, so OnBoardIdTheme() builds with no arguments.
 */
package com.syrono.model

data class OnBoardIdTheme(
    val buttons: ButtonColors = ButtonColors(),
    val content: ContentColors = ContentColors(),
    val instructions: List<InstructionContent> = emptyList(),
) {
    /**
     * Every value is nullable and defaults to null, so an unset color or radius stays distinct
     * from a given one.
     */
    data class ButtonColors(
        val primaryBackground: String? = null,
        val primaryText: String? = null,
        val secondaryBackground: String? = null,
        val secondaryText: String? = null,
        val cornerRadiusDp: Float? = null,
    )

    data class ContentColors(
        val background: String? = null,
        val surface: String? = null,
        val border: String? = null,
        val titleText: String? = null,
        val subtitleText: String? = null,
        val bodyText: String? = null,
    )

    /**
     * Holds its own instruction list, apart from the instructions field of OnBoardIdTheme.
     */
    data class InstructionScreens(
        val instructionsContent: List<InstructionContent> = emptyList(),
    )

    /**
     * Only idType and pictureType are required; steps defaults to null, not an empty list.
     */
    data class InstructionContent(
        val idType: IdType,
        val pictureType: PictureType,
        val title: String? = null,
        val subtitle: String? = null,
        val body: String? = null,
        val steps: List<InstructionItem>? = null,
        val imageUrl: String? = null,
        val videoPath: String? = null,
    )

    data class InstructionItem(
        val text: String,
        val iconUrl: String? = null,
        val isWarning: Boolean = false,
    )
}
