package com.syrono.identification.view.review.view.v1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syrono.library.R

/**
 * Shared composable lambdas used by the review picture scaffold and the
 * review bottom sheet action buttons.
 */
@Suppress("ktlint:standard:function-naming")
public object ComposableSingletons {
    public object ReviewPictureScaffoldV1Kt {
        internal val lambda_1: @Composable () -> Unit = {
        }
    }

    public object ReviewBottomSheetActionsV1Kt {
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.next))
        }

        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.retake), color = MaterialTheme.colorScheme.primary)
        }

        internal val lambda_3: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.retake))
        }

        internal val lambda_4: @Composable RowScope.() -> Unit = {
            Icon(imageVector = (Icons.Rounded.Warning), contentDescription = (Icons.Rounded.Warning.toString()), modifier = (Modifier), tint = (LocalContentColor.current))

            Spacer(Modifier.width(8.dp))

            Text(text = stringResource(R.string.next), color = MaterialTheme.colorScheme.primary)
        }
    }
}
