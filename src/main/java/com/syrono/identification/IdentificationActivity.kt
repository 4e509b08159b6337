package com.syrono.identification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrono.component.ErrorLogger
import com.syrono.identification.data.IdentificationStatus
import com.syrono.identification.data.stepTotal
import com.syrono.identification.view.flow.NavigationIdentification
import com.syrono.identification.view.upload.ProcessingImagesScreen
import com.syrono.identification.viewmodel.IdentificationViewModel
import com.syrono.model.ResultInfo

@Composable
internal fun MainContent(
    modifier: Modifier = Modifier,
    viewModel: IdentificationViewModel,
    errorLogger: ErrorLogger,
    onReadNfc: () -> Unit,
    onFinishSuccessful: () -> Unit,
    onCancel: (result: ResultInfo?) -> Unit,
) {
    val status = rememberUpdatedState(newValue = viewModel.uiState.identificationStatus)

    LaunchedEffect(status.value) {
        when (status.value) {
            IdentificationStatus.SCANNING_EPASSPORT -> onReadNfc()
            IdentificationStatus.DONE -> onFinishSuccessful()
            else -> Unit
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        when (status.value) {
            IdentificationStatus.UPLOADING_PICTURES -> ProcessingImagesScreen(viewModel.uiState.stepTotal())
            IdentificationStatus.DONE -> Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) { CircularProgressIndicator() }
            else -> NavigationIdentification(
                modifier = Modifier.fillMaxSize(),
                viewModel = viewModel,
                errorLogger = errorLogger,
                onCancel = onCancel,
            )
        }
    }
}
