package com.syrono.identification.view.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/**
 * Trailing dots that grow from none to three and start over, one step every 400 ms.
 */
@Composable
fun rememberAnimatedDots(): String {
    var count by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(400)
            count = (count + 1) % 4
        }
    }
    return ".".repeat(count)
}
