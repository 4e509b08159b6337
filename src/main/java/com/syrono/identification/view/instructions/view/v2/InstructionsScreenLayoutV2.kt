/*
 * Renders a full-screen instructions page in Compose: a fixed header with step progress and a back
 * action, then a scrollable body with a 4:3 media card, an optional list of instruction steps, and
 * the continue and skip actions. The public layout reads an InstructionsUiModelV2 and hands parts
 * of it to private helpers. The media helper picks video over image, and the steps list draws each
 * step through an item composable that styles warnings differently and shows at most one leading
 * badge. Visibility of each block comes from model flags, and skip also needs a non-null callback.
 */
package com.syrono.identification.view.instructions.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.syrono.identification.ui.theme.onBoardIdBackground
import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSurface
import com.syrono.identification.ui.theme.onBoardIdTextBody
import com.syrono.identification.view.common.HeaderLeadingAction
import com.syrono.identification.view.common.PrimaryActionButton
import com.syrono.identification.view.common.UnifiedScreenHeader
import com.syrono.identification.view.instructions.config.v2.InstructionStep
import com.syrono.identification.view.instructions.config.v2.InstructionsUiModelV2
import com.syrono.identification.view.instructions.view.InstructionsVideo
import com.syrono.identification.view.instructions.view.MediaCard
import com.syrono.library.R

/**
 * currentStep and totalSteps default to 1 and are only forwarded to the header. The skip button
 * appears only when model.showSkipButton is true and onSkip is non-null, so passing null hides it
 * whatever the model says.
 */
@Composable
fun InstructionsScreenLayoutV2(
    modifier: Modifier = Modifier,
    contentDescription: String,
    model: InstructionsUiModelV2,
    currentStep: Int = 1,
    totalSteps: Int = 1,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    onSkip: (() -> Unit)? = null
) {
    // Remembered here so the scroll position survives recomposition, and attached to the inner
    // body column rather than to the whole screen, so the header never scrolls away.
    val scrollState = rememberScrollState()
    // clearAndSetSemantics replaces the semantics of this node and all its descendants with the
    // single contentDescription. The background is applied before the inset paddings, so it fills
    // the area behind the status and navigation bars while the content is kept inside them.
    Box(
        modifier = modifier
            .clearAndSetSemantics { this.contentDescription = contentDescription }
            .fillMaxSize()
            .background(onBoardIdBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart
    ) {
        // Stacks the fixed header above the body; the body's weight(1f) gives it all the height
        // left under the header.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back action's description is a fixed English string, not a string resource.
            UnifiedScreenHeader(
                step = currentStep,
                totalSteps = totalSteps,
                title = model.textTitle,
                subtitle = model.textSubtitle,
                leadingAction = HeaderLeadingAction.Back(
                    onClick = onBack,
                    contentDescription = "InstructionsScreen back button"
                )
            )
            // Loads all content to screen at once and not lazily
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp)
            ) {
                // Because the parent is weighted, maxHeight is the finite height under the header.
                // Using it as the minimum height makes SpaceBetween push the button group to the
                // bottom when content is short; when content is taller, the column simply scrolls
                // and the groups sit one after the other.
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = maxHeight)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // first logical group
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        // Top gap between the header and the media card.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Media (4:3 aspect ratio)
                        MediaCard(
                            modifier = Modifier.fillMaxWidth(),
                            aspectRatio = 4f / 3f,
                            content = { InstructionsMedia(model = model) }
                        )

                        // Gap between the media card and the steps list.
                        Spacer(modifier = Modifier.height(24.dp))

                        // Steps
                        if (model.steps.isNotEmpty()) {
                            // A stepsTitle alone is never shown: the whole list, title included,
                            // is skipped when there are no steps.
                            InstructionStepsList(
                                title = model.stepsTitle, steps = model.steps
                            )
                        }

                        // This spacer is outside the steps check, so with no steps the media card
                        // is followed by 24 + 24 = 48dp of space before the action group.
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    // second logical group
                    Column(
                        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                    ) {
                        // Primary action button
                        if (model.showContinueButton) {
                            // Uses the shared R.string.next label rather than any text from the
                            // model.
                            PrimaryActionButton(
                                text = stringResource(id = R.string.next), onClick = onContinue,
                                contentDescription = "InstructionsScreen continue button"
                            )
                        }


                        // Skip option
                        if (model.showSkipButton && onSkip != null) {
                            // The 8dp gap is added only when the continue button is also shown, so
                            // a lone skip button starts flush at the top of the group.
                            if (model.showContinueButton) {
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                            // Full width so the centred label lines up under the primary button.
                            TextButton(
                                onClick = onSkip, modifier = Modifier.fillMaxWidth()
                            ) {
                                // Tinted with the primary colour to read as a secondary action
                                // next to the filled button.
                                Text(
                                    text = stringResource(id = R.string.instructions_button_skip),
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        color = onBoardIdPrimaryColor
                                    )
                                )
                            }
                        }

                        // Bottom margin kept under whichever buttons are shown, and present even
                        // when neither is.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * The 12dp spacedBy applies between the title and the first step too, so with the title's 4dp
 * bottom padding that first gap is 16dp, while steps are 12dp apart. A null title is simply
 * skipped.
 */
@Composable
private fun InstructionStepsList(
    title: String?, steps: List<InstructionStep>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (title != null) {
            Text(
                text = title, modifier = Modifier.padding(bottom = 4.dp), style = MaterialTheme.typography.titleMedium.copy(
                    color = onBoardIdTextBody, fontWeight = FontWeight.SemiBold
                )
            )
        }

        // One item per step in list order; no keys are given, so items are matched by position on
        // recomposition.
        steps.forEach { step ->
            InstructionStepItem(step = step)
        }
    }
}

/**
 * isWarning drives the background, border, header colour and weight, and the tint of vector and
 * resource icons. The leading badge comes from the first non-null of number, icon, iconRes and
 * iconUrl; with none set, the text starts at the padding edge.
 */
@Composable
private fun InstructionStepItem(
    step: InstructionStep
) {
    val backgroundColor = if (step.isWarning) {
        Color(0xFFFFF8E1) // Light amber
    } else {
        onBoardIdSurface
    }

    val borderColor = if (step.isWarning) {
        Color(0xFFFFD54F)
    } else {
        onBoardIdBorder
    }

    // The same warning colour literal is repeated for the icon tints below, so changing it here
    // alone leaves icons in the old colour.
    val textColor = if (step.isWarning) {
        Color(0xFFE65100) // Dark orange
    } else {
        onBoardIdTextBody
    }

    val shape = RoundedCornerShape(12.dp)

    // Both elevations are zero, so only the 1dp border and fill colour set a step card apart from
    // the page background.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = backgroundColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A when without else renders only the first matching branch, so a step with number =
            // 2 and an icon set shows just the circle with "2".
            when {
                step.number != null -> {
                    // Number circle
                    Surface(
                        modifier = Modifier.size(28.dp),
                        shape = CircleShape,
                        color = onBoardIdPrimaryColor
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // step.number is printed with toString(), and the semantics describe
                            // it, for example, as "step number 2".
                            Text(
                                text = step.number.toString(),
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = Color.White, fontWeight = FontWeight.Bold
                                ),
                                modifier = Modifier.semantics { contentDescription = "step number ${step.number}" }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }

                step.icon != null -> {
                    Icon(
                        imageVector = step.icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (step.isWarning) Color(0xFFE65100) else onBoardIdPrimaryColor
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }

                step.iconRes != null -> {
                    Icon(
                        painter = painterResource(id = step.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (step.isWarning) Color(0xFFE65100) else onBoardIdPrimaryColor
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }

                // Remote icons get no tint, so unlike the other two icon branches they keep their
                // own colours even on warning steps.
                step.iconUrl != null -> {
                    AsyncImage(
                        model = step.iconUrl, contentDescription = null, modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }

            // weight(1f) gives the text the width left after the badge and its 12dp spacer, so
            // long headers wrap instead of pushing past the card edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = step.header, style = MaterialTheme.typography.bodyMedium.copy(
                        color = textColor, fontWeight = if (step.isWarning) FontWeight.SemiBold else FontWeight.Normal
                    )
                )

                // The 4dp gap is added only together with the body, so header-only steps stay
                // compact.
                if (step.body != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // The body always uses the normal body colour, even on warning steps, with a
                    // fixed 18sp line height.
                    Text(
                        text = step.body, style = MaterialTheme.typography.bodySmall.copy(
                            color = onBoardIdTextBody, lineHeight = 18.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * A non-null videoPath always wins over imageUrl. The image is loaded with Coil and scaled with
 * ContentScale.Fit, so it is shown whole inside the 4:3 card and may leave empty bands rather than
 * being cropped.
 */
@Composable
private fun InstructionsMedia(model: InstructionsUiModelV2) {
    val videoPath = model.videoPath
    if (videoPath != null) {
        InstructionsVideo(path = videoPath)
    } else {
        AsyncImage(
            model = model.imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
