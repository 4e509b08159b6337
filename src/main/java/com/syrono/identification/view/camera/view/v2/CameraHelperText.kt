/*
 * Turns the current capture UI state into a centred title and subtitle block shown under the
 * camera viewfinder. CameraHelperText asks resolveHelperHint for a HelperHint during composition.
 * It then draws the title with an optional status icon, and draws the subtitle only when one is
 * present. resolveHelperHint tests its cases in a fixed priority and the first match wins.
 * StatusIcon turns the hint's kind into a pulsing dot, a warning badge or a check mark.
 */
package com.syrono.identification.view.camera.view.v2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrono.identification.data.CameraStatus
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.currentLivenessAction
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.ui.theme.onBoardIdErrorColor
import com.syrono.identification.ui.theme.onBoardIdInvalidColor
import com.syrono.identification.ui.theme.onBoardIdSuccessColor
import com.syrono.identification.ui.theme.onBoardIdTextPrimary
import com.syrono.identification.ui.theme.onBoardIdTextSecondary
import com.syrono.identification.view.camera.config.CapturePictureUiState
import com.syrono.identification.view.camera.utils.isSelfieLike
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.PictureType

// Small helper text under the camera viewfinder
@Composable
fun CameraHelperText(
    uiState: CapturePictureUiState, modifier: Modifier = Modifier
) {
    // resolveHelperHint reads string resources, so it has to run inside composition. It is
    // evaluated again each time this composable recomposes with a new uiState.
    val hint = resolveHelperHint(uiState)
    // The 144dp minimum height keeps the block's size steady. Without it, content around the block
    // would shift whenever the hint goes blank or gains a subtitle.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 144.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null or blank title leaves the Column empty, so no subtitle appears either. The
        // minimum height is still reserved.
        if (hint.title.isNullOrBlank()) return@Column
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null kind draws no icon. Liveness results, the manual-capture hint and empty hints
            // all have a null kind.
            hint.kind?.let { StatusIcon(it) }
            // When the hint sets no colour, the title uses the primary text colour. Only the two
            // liveness-result hints set a colour.
            Text(
                text = hint.title,
                color = hint.titleColor ?: onBoardIdTextPrimary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // The subtitle always uses the secondary text colour and sits 6dp below the title row.
        if (!hint.subtitle.isNullOrBlank()) {
            Spacer(Modifier.height(6.dp))
            Text(
                text = hint.subtitle,
                color = onBoardIdTextSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// Maps current capture state onto a guidance hint for the user
@Composable
private fun resolveHelperHint(state: CapturePictureUiState): HelperHint {
    // A null frameAnalysisResult makes analysis null. Then hasLivenessResult is false and none of
    // the analysis-based branches below can match.
    val analysis = state.frameAnalysisResult?.analysisResult
    val pictureType = state.picture.pictureType
    val idType = state.picture.idType
    val cameraStatus = state.cameraStatus

    // Example: at action index 0 with nothing captured, a VALID result shows no message and the
    // later branches decide the hint. At index 1 or higher, the result is shown whether or not the
    // picture is captured.
    val hasLivenessResult = analysis == AnalysisResult.LIVENESS_ACTION_VALID || analysis == AnalysisResult.LIVENESS_ACTION_INVALID
    // Show the liveness result; on the first action only once the picture is captured
    val shouldShowLivenessMessage = hasLivenessResult && if (state.picture.pictureMetadata.indexCurrentLivenessAction != 0) true else state.picture.captured

    // The branches are checked top-down, so order sets priority. A liveness result beats camera
    // status, camera status beats the liveness instruction, and that beats the per-frame analysis.
    // For example, AUTO_CAPTURING shows the hold-steady hint even while analysis is TOO_SMALL.
    return when {
        // a liveness action result just happened
        shouldShowLivenessMessage -> {
            if (analysis == AnalysisResult.LIVENESS_ACTION_VALID) {
                // A null attempts list counts as 0. That makes completed false, so the extra
                // subtitle is left out.
                val total = state.picture.pictureMetadata.livenessActionAttempts?.size ?: 0
                // completed is true only on the last action. With 3 attempts, index 2 gives
                // completed, while index 0 or 1 shows the pass title alone.
                val completed = total > 0 && state.picture.pictureMetadata.indexCurrentLivenessAction == total - 1
                HelperHint(
                    title = stringResource(R.string.liveness_pass),
                    subtitle = if (completed) stringResource(R.string.liveness_pass_sub) else null,
                    kind = null,
                    titleColor = onBoardIdSuccessColor,
                )
            } else {
                // Only LIVENESS_ACTION_INVALID reaches this branch. It shows the timeout title in
                // the error colour, with a subtitle.
                HelperHint(
                    title = stringResource(R.string.liveness_timeout),
                    subtitle = stringResource(R.string.liveness_timeout_sub),
                    kind = null,
                    titleColor = onBoardIdErrorColor,
                )
            }
        }
        // auto capture in progress - hold still
        cameraStatus == CameraStatus.AUTO_CAPTURING -> HelperHint(
            title = stringResource(R.string.hold_steady),
            subtitle = stringResource(R.string.capture_sub_locked),
            kind = StatusKind.Locked,
        )
        // manual capture is already in progress
        cameraStatus == CameraStatus.MANUAL_CAPTURING -> HelperHint(
            title = stringResource(R.string.hold_steady),
            subtitle = null,
            kind = StatusKind.Locked,
        )
        // manual capture mode: show the manual capture hint
        cameraStatus == CameraStatus.MANUAL_CAPTURE -> HelperHint(
            title = stringResource(R.string.capture_manual_failed),
            subtitle = stringResource(
                if (isSelfieLike(pictureType)) R.string.capture_manual_hint_face
                else R.string.capture_manual_hint,
            ),
            kind = null,
        )
        // Liveness Action
        pictureType == PictureType.LIVENESS -> {
            // This branch comes before the analysis checks. So for a LIVENESS picture the
            // NOT_FOUND, TOO_SMALL and FRAME_VALID hints never appear. The current action is
            // matched against each LivenessAction's description text. A value that matches none of
            // the three gives an empty hint and leaves the area blank.
            when (state.picture.pictureMetadata.currentLivenessAction) {
                LivenessAction.CENTER_FACE.description -> HelperHint(
                    title = stringResource(R.string.action_instruction_center_face),
                    subtitle = stringResource(R.string.capture_sub_scan_face),
                    kind = StatusKind.LivenessAction
                )
                LivenessAction.TURN_LEFT_FACE.description -> HelperHint(
                    title = stringResource(R.string.action_instruction_turn_left_face),
                    subtitle = stringResource(R.string.capture_sub_liveness_turn_left),
                    kind = StatusKind.LivenessAction
                )
                LivenessAction.TURN_RIGHT_FACE.description ->
                HelperHint(
                    title = stringResource(R.string.action_instruction_turn_right_face),
                    subtitle = stringResource(R.string.capture_sub_liveness_turn_right),
                    kind = StatusKind.LivenessAction
                )
                else -> HelperHint(title = null, subtitle = null, kind = null)
            }

        }

        // nothing found yet: subtitle depends on what is being scanned
        analysis == AnalysisResult.NOT_FOUND -> {
            // Selfie-like picture types get face wording. All other types are treated as
            // documents.
            if (isSelfieLike(pictureType)) {
                HelperHint(
                    title = stringResource(R.string.scanning_face),
                    subtitle = stringResource(R.string.capture_sub_scan_face),
                    kind = StatusKind.Scanning,
                )
            } else {
                val subRes = when {
                    // The passport wording covers EPASSPORT, or the FRONT side when the id type is
                    // PASSPORT. BACK gets the back wording, and everything else falls to the front
                    // wording. For example, FRONT with a non-passport id type uses
                    // capture_sub_scan_front.
                    pictureType == PictureType.EPASSPORT ||
                            (pictureType == PictureType.FRONT && idType == IdType.PASSPORT) ->
                        R.string.capture_sub_scan_passport

                    pictureType == PictureType.BACK -> R.string.capture_sub_scan_back
                    else -> R.string.capture_sub_scan_front
                }
                // All document types share the general scanning title; only the subtitle changes
                // with the picture type.
                HelperHint(
                    title = stringResource(R.string.scanning_general),
                    subtitle = stringResource(subRes),
                    kind = StatusKind.Scanning,
                )
            }
        }
        // face / doc seen but too far from the camera
        analysis == AnalysisResult.TOO_SMALL -> HelperHint(
            title = stringResource(R.string.auto_capture_far),
            subtitle = stringResource(
                if (isSelfieLike(pictureType)) R.string.capture_sub_adjust_face
                else R.string.capture_sub_adjust_doc,
            ),
            kind = StatusKind.Adjust,
        )
        // frame is valid: hold steady
        analysis == AnalysisResult.FRAME_VALID -> HelperHint(
            title = stringResource(R.string.hold_steady),
            subtitle = stringResource(R.string.capture_sub_locked),
            kind = StatusKind.Locked,
        )
        // no hint otherwise; helper text stays blank
        else -> HelperHint(title = null, subtitle = null, kind = null)
    }
}

/**
 * Scanning and LivenessAction share the pulsing dot. Adjust shows the warning badge and Locked
 * shows the check mark.
 */
@Composable
private fun StatusIcon(kind: StatusKind) {
    when (kind) {
        StatusKind.Scanning -> PulsingDot()
        StatusKind.Adjust -> WarningBadge()
        StatusKind.Locked -> LockedCheck()
        StatusKind.LivenessAction -> PulsingDot()
    }
}

@Composable
private fun PulsingDot(color: Color = onBoardIdTextSecondary) {
    // The infinite transition is remembered, so the pulse keeps running across recompositions
    // instead of restarting.
    val transition = rememberInfiniteTransition(label = "helper-dot-pulse")
    // Alpha runs from 0.35 to 1 in 800ms, then reverses. One full fade-in and fade-out cycle takes
    // 1600ms, and the dot never becomes fully transparent.
    val alpha by transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "helper-dot-alpha",
    )
    // The animated alpha is copied into the colour on every frame. The dot is a 12dp circle,
    // slightly smaller than the 20dp badge and check.
    Box(
        modifier = Modifier
            .size(12.dp)
            .background(color.copy(alpha = alpha), CircleShape),
    )
}

@Composable
private fun WarningBadge() {
    // The badge is a 20dp filled circle in the invalid colour, the same size as the check icon.
    // This keeps the title row the same height when the icon changes.
    Box(
        modifier = Modifier
            .size(20.dp)
            .background(onBoardIdInvalidColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Setting lineHeight equal to the 13sp font size removes extra line spacing. That keeps
        // the exclamation mark centred inside the small circle.
        Text(
            text = "!",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 13.sp,
        )
    }
}

@Composable
private fun LockedCheck() {
    // The null contentDescription makes the check decorative, and the title text beside it carries
    // the actual message.
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = onBoardIdSuccessColor,
    )
}
