/*
 * Draws one full-screen instruction step: a black box inset from the status and navigation bars,
 * with a video or an image picked by the model's media type. A centred title overlays the top, and
 * a row of back and continue buttons overlays the bottom. The image bitmap and the title each use
 * the model's override when it is non-null and otherwise fall back to a resource. The two button
 * callbacks are passed straight to the buttons' onClick, so the caller owns all navigation.
 */
package com.syrono.identification.view.instructions.view.v1

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrono.library.R
import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButton
import com.syrono.identification.ui.theme.onBoardIdTextPrimary
import com.syrono.identification.view.instructions.config.InstructionsMedia
import com.syrono.identification.view.instructions.config.v1.InstructionsUiModelV1
import com.syrono.identification.view.instructions.view.InstructionsImage
import com.syrono.identification.view.instructions.view.InstructionsVideo

/**
 * Customize the full screen.
 *
 * @param modifier modifier for screen
 * @param contentDescription content description for the whole screen
 * @param model media and text to show
 * @param onContinue callback when the continue button pressed
 * @param onBack callback when the back button pressed
 */
@Composable
public fun InstructionsScreenLayoutV1(
    modifier: Modifier = Modifier,
    contentDescription: String,
    model: InstructionsUiModelV1,
    onContinue: () -> Unit,
    onBack: () -> Unit
) {
    // LocalContext can only be read inside composition, so the context is captured here and later
    // used to reach resources for the fallback bitmap decode.
    val context = LocalContext.current
    // Box children are drawn in declaration order, so the media comes first and the text and
    // buttons paint over it. The background comes before the inset padding, so black fills the
    // area behind the system bars too.
    Box(
        modifier = modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics replaces the semantics of this box and all its descendants
                // with this single description.
                this.contentDescription = contentDescription
            }
            .fillMaxWidth()
            .background(Color.Black)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart,
    ) {
        // media
        when (val media = model.media) {
            is InstructionsMedia.Video -> InstructionsVideo(path = media.path)
            is InstructionsMedia.Image -> {
                // A non-null overrideBitmap wins. Otherwise the image media's fallback resource is
                // decoded synchronously during composition.
                val bitmap = model.overrideBitmap
                    ?: BitmapFactory.decodeResource(context.resources, media.fallbackBitmapRes)
                // Only the image branch needs a bitmap, because the video branch is driven by a
                // path alone.
                InstructionsImage(bitmap = bitmap)
            }
        }

        // overlay text
        Text(
            text = model.overrideText ?: stringResource(model.fallbackTextRes),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            color = onBoardIdTextPrimary,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )

        // overlay bottom buttons
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Back button
            Button(
                onClick = onBack,
                modifier = Modifier
                    .clearAndSetSemantics {
                        // The label is a fixed literal rather than a string resource, so it does
                        // not change with locale. A weight of 1f on both buttons splits the row
                        // width evenly between them.
                        this.contentDescription = "InstructionsScreen back button"
                    }
                    .weight(weight = 1f)
                    .padding(end = 4.dp),
                shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = MaterialTheme.colorScheme.onSecondary
                ),
            ) {
                // Empty clearAndSetSemantics stops the visible label from merging into the
                // button's semantics, so only the button's own description remains.
                Text(
                    text = stringResource(R.string.instructions_back_button),
                    modifier = Modifier.clearAndSetSemantics {},
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // Continue button
            Button(
                onClick = onContinue,
                modifier = Modifier
                    .clearAndSetSemantics {
                        // Each button adds 4dp on its inner side, giving an 8dp gap between them,
                        // the same as the row's 8dp outer margins.
                        this.contentDescription = "InstructionsScreen continue button"
                    }
                    .weight(weight = 1f)
                    .padding(start = 4.dp),
                shape = RoundedCornerShape(onBoardIdCornerRadiusButton),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
            ) {
                // As with the back label, the text's semantics are cleared so the button exposes
                // only its continue description.
                Text(
                    text = stringResource(R.string.instructions_continue_button),
                    modifier = Modifier.clearAndSetSemantics {},
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
