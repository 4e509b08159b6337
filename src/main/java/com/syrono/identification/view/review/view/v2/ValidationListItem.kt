/*
 * Renders one row of a validation checklist and derives a single display state from the nullable
 * success flag and the checking flag. A null success means no result yet, and then checking picks
 * between a spinner and a pulsing queued ring. A non-null success picks a filled pass or fail
 * badge, whatever checking says. The text styling and the icon are both computed from the same
 * inputs. AnimatedContent swaps the icons, and the private QueuedDot supplies the looping pulse
 * for queued rows.
 */
package com.syrono.identification.view.review.view.v2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrono.identification.ui.theme.onBoardIdBorder
import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdPrimaryColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.ui.theme.onBoardIdTextPrimary

/**
 * A single validation row: a title with an optional helper line on the left,
 * an animated status icon on the right and an optional divider below.
 *
 * The icon crossfades between states with a 200 ms incoming tween
 * (fadeIn + scaleIn from 0.8) and a 150 ms outgoing tween (fadeOut + scaleOut to 0.8).
 */
@Composable
fun ValidationListItem(
    modifier: Modifier = Modifier,
    text: String,
    reason: String? = null,
    success: Boolean?,
    checking: Boolean = false,
    showDivider: Boolean = true
) {
    // These two flags only drive the title styling. The icon state is derived again below from the
    // same inputs, and both follow the same rule, so they cannot disagree.
    val isQueued = success == null && !checking
    // Only a row without a result yet counts as actively checking.
    val isChecking = success == null && checking

    Column(modifier = modifier.fillMaxWidth().background(Color.Transparent)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives the text column all width left after the spacer and the 24 dp
            // icon, so long titles wrap instead of pushing the icon off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = text,
                    color = when {
                        // Queued rows are shown in a soft gray.
                        isQueued -> Color(0xFF9CA3AF)
                        // Checking and passed rows share the primary text color. Only queued and
                        // failed rows get their own colors, and the checking row differs from a
                        // passed one only by font weight.
                        isChecking -> onBoardIdTextPrimary
                        // Failed rows are shown in the error color.
                        success == false -> onBoardIdErrorColor
                        else -> onBoardIdTextPrimary
                    },
                    fontSize = 12.sp,
                    // The row currently being checked is drawn stronger.
                    fontWeight = if (isChecking) FontWeight.SemiBold else FontWeight.Medium
                )
                // A null, empty or whitespace-only reason skips both the helper text and its 2 dp
                // spacer, so the row keeps its compact height.
                if (!reason.isNullOrBlank()) {
                    Spacer(modifier = Modifier.size(2.dp))
                    Text(
                        text = reason,
                        color = Color(0xFF6B7280),
                        fontSize = 11.sp,
                        lineHeight = 14.sp
                    )
                }
            }
            // The fixed 12 dp gap keeps wrapped text from touching the icon.
            Spacer(modifier = Modifier.width(12.dp))
            // Success is tested before checking. For example, success = true with checking = true
            // gives PASS, and success = null with checking = false gives QUEUED. Checking only
            // matters while no result exists.
            val iconState = when {
                success == true -> ValidationIconState.PASS
                success == false -> ValidationIconState.FAIL
                checking -> ValidationIconState.CHECKING
                else -> ValidationIconState.QUEUED
            }
            // The transition is keyed on the derived enum, so it runs only when the state actually
            // changes. Recomposing with a new text or reason does not replay it.
            AnimatedContent(
                targetState = iconState,
                label = "ValidationIconAnimation",
                transitionSpec = {
                    (fadeIn(animationSpec = tween(durationMillis = 200), initialAlpha = 0f) +
                        scaleIn(animationSpec = tween(durationMillis = 200), initialScale = 0.8f))
                        .togetherWith(
                            fadeOut(
                                animationSpec = tween(durationMillis = 150),
                                targetAlpha = 0f
                            ) +
                                scaleOut(
                                    animationSpec = tween(durationMillis = 150),
                                    targetScale = 0.8f
                                )
                        )
                }
            ) { state ->
                // Icon shown for each validation state inside the animated content
                when (state) {
                    ValidationIconState.CHECKING -> {
                        // The indeterminate spinner uses the same 24 dp as the other icons, so the
                        // row height does not jump during the crossfade.
                        CircularProgressIndicator(
                            modifier = Modifier.size(size = 24.dp),
                            color = onBoardIdPrimaryColor,
                            strokeWidth = 2.dp,
                        )
                    }

                    ValidationIconState.QUEUED -> {
                        // The pulse lives inside QueuedDot, so its infinite transition only exists
                        // while the queued icon is composed. It stops once the exit animation
                        // removes the dot.
                        QueuedDot()
                    }

                    ValidationIconState.PASS -> {
                        // A 24 dp filled circle with a 14 dp check leaves a 5 dp margin on each
                        // side. The content description is what accessibility services announce
                        // for the passed state.
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .background(
                                    color = onBoardIdSuccessColor,
                                    shape = CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Check,
                                contentDescription = "Valid",
                                modifier = Modifier.size(size = 14.dp),
                                tint = onBoardIdOnPrimaryColor,
                            )
                        }
                    }

                    ValidationIconState.FAIL -> {
                        // This mirrors the pass badge, using the error color and a close glyph, so
                        // both results occupy the same footprint.
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .background(
                                    color = onBoardIdErrorColor,
                                    shape = CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Close,
                                contentDescription = "Invalid",
                                modifier = Modifier.size(size = 14.dp),
                                tint = onBoardIdOnPrimaryColor,
                            )
                        }
                    }
                }
            }
        }

        // Callers can pass false for the last row in a list to avoid a trailing divider. The 20 dp
        // inset matches the row's horizontal padding.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                thickness = 1.dp,
                color = onBoardIdBorder
            )
        }
    }
}

/**
 * Open gray circle whose stroke pulses slowly, shown for rows that are still queued.
 */
@Composable
private fun QueuedDot() {
    // The transition is remembered per QueuedDot instance, so each queued row pulses independently
    // of the others.
    val transition = rememberInfiniteTransition(label = "queued-pulse")
    // Alpha runs from 0.35 to 0.85 over 1200 ms and then reverses. A full fade-in and fade-out
    // cycle therefore takes 2400 ms, and the ring never becomes fully invisible or fully opaque.
    val alpha by transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.85f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "queued-pulse-alpha"
    )
    // There is no background, only a 2 dp border, so the dot reads as an open ring. Its gray
    // matches the queued title color, with the pulsing alpha applied through copy.
    Box(
        modifier = Modifier.size(24.dp).border(
            width = 2.dp,
            color = Color(0xFF9CA3AF).copy(alpha = alpha),
            shape = CircleShape
        )
    )
}
