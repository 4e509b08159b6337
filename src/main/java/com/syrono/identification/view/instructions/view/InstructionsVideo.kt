/*
 * Plays a video from the given path in a loop inside Compose, with no playback controls shown.
 * Outside previews it builds an ExoPlayer, points it at the path and starts it. It then hosts the
 * player in a StyledPlayerView through AndroidView. A DisposableEffect releases the player when it
 * leaves composition.
 */
package com.syrono.identification.view.instructions.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.syrono.identification.ui.theme.onBoardIdSurface

@Composable
fun InstructionsVideo(path: String, modifier: Modifier = Modifier) {

    // Previews cannot run a player, so show a placeholder with the path instead
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(onBoardIdSurface),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "Video Player\n$path")
        }
        return
    }

    val context = LocalContext.current
    // Keyed on context and path, so a new path builds a new player instead of reusing the old one.
    val player = remember(context, path) {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(
                    MediaItem.Builder()
                        .setUri(Uri.parse(path))
                        .build()
                )
                // REPEAT_MODE_ALL restarts the single media item when it ends, giving a continuous
                // loop.
                repeatMode = Player.REPEAT_MODE_ALL
                // Set before prepare so playback begins by itself as soon as the player is ready.
                playWhenReady = true
                prepare()
            }
    }

    // Keyed on the player instance, so a replaced player or leaving composition releases the
    // previous one.
    DisposableEffect(player) { onDispose { player.release() } }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = { ctx ->
                StyledPlayerView(ctx).apply {
                    this.player = player
                    // Hides the on-screen controls, so the viewer cannot pause or seek the video.
                    this.useController = false
                }
            },
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
