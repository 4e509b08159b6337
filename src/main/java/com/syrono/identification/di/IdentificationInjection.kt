/*
 * Wires the identification feature into Koin so the capture screens can get their image-analysis
 * pipeline, use cases and view models by type. Heavy, shareable pieces are singletons: the
 * TensorFlow Lite interpreter, the ML Kit scanners and detectors, the analyzers and the bitmap
 * decoder. The per-document processors are factories, so every PictureProcessor resolution builds
 * a fresh front, back, passport, selfie and liveness processor on top of those shared singletons.
 * The two view models take their screen-specific values as injection parameters and resolve
 * everything else with get(). captureIdModule resolves PictureProcessor from identificationModule,
 * so both modules must be loaded together.
 */
package com.syrono.identification.di

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.syrono.component.ErrorLogger
import com.syrono.component.impl.SentryErrorLogger
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.identification.analyzer.impl.IdAnalyzer
import com.syrono.identification.analyzer.impl.LivenessAnalyzer
import com.syrono.identification.analyzer.impl.SelfieAnalyzer
import com.syrono.identification.data.ID_FEATURES_DETECTION_CONFIG
import com.syrono.identification.data.Transaction
import com.syrono.identification.domain.usecase.flow.IdentificationFlowUseCase
import com.syrono.identification.domain.usecase.flow.impl.IdentificationFlowUseCaseImpl
import com.syrono.identification.domain.usecase.picturerequirement.BuildRequiredPicturesUseCase
import com.syrono.identification.domain.usecase.picturerequirement.impl.BuildRequiredPicturesUseCaseImpl
import com.syrono.identification.domain.usecase.tracking.TrackingUseCase
import com.syrono.identification.domain.usecase.tracking.impl.TrackingUseCaseImpl
import com.syrono.identification.processor.NfcProcessor
import com.syrono.identification.processor.PictureProcessor
import com.syrono.identification.processor.detection.impl.BarcodeDetector
import com.syrono.identification.processor.detection.impl.EdgeDetector
import com.syrono.identification.processor.detection.impl.FaceIdDetector
import com.syrono.identification.processor.detection.impl.FaceSelfieDetector
import com.syrono.identification.processor.detection.impl.FeaturesDetector
import com.syrono.identification.processor.detection.impl.IdTextDetector
import com.syrono.identification.processor.detection.impl.PassportMrzDetector
import com.syrono.identification.processor.detection.impl.ocr.parser.IdTextContentParserFactory
import com.syrono.identification.processor.impl.BackIdProcessor
import com.syrono.identification.processor.impl.EPassportProcessor
import com.syrono.identification.processor.impl.FrontIdProcessor
import com.syrono.identification.processor.impl.LivenessProcessor
import com.syrono.identification.processor.impl.PassportProcessor
import com.syrono.identification.processor.impl.SelfieProcessor
import com.syrono.identification.processor.util.BitmapDecoder
import com.syrono.identification.processor.util.impl.DefaultBitmapDecoder
import com.syrono.identification.viewmodel.CaptureIdViewModel
import com.syrono.identification.viewmodel.IdentificationViewModel
import com.syrono.model.CaptureIdProperties
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.internal.TransactionInformation
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.tensorflow.lite.Interpreter

/**
 * Koin creates single definitions lazily, on their first resolution, and reuses them after that.
 * Factory definitions run again on every get(). Each get() is resolved by the declared return type
 * of its lambda, so each definition must produce a distinct type.
 */
val identificationModule = module {
    // There is one interpreter per container, and EdgeDetector is its only consumer here.
    single { createInterpreter(this) }

    single { createBarcodeScanner(this) }
    // This get() resolves to the Interpreter single above, and the next line's get() resolves to
    // the BarcodeScanner single.
    single { createEdgeDetector(get()) }
    single { createBarcodeDetector(get()) }
    // FaceSelfieDetector and FaceIdDetector are separate types, so get() can tell the selfie face
    // detector apart from the ID-photo face detector.
    single { createSelfieFaceDetector(this) }
    single { createIdFaceDetector(this) }

    single { createIdAnalyzer(this) }
    single { createSelfieAnalyzer(this) }
    single { createLivenessAnalyzer(this) }

    // One text recognizer client is shared by the passport MRZ detector and the ID text detector.
    single { createTextRecognizer(this) }
    single { createPassportMrzDetector(get()) }

    single { createIdTextContentParserFactory(this) }
    // The first get() resolves the TextRecognizer and the second resolves the
    // IdTextContentParserFactory.
    single { createIdTextDetector(get(), get()) }

    // Registered under the BitmapDecoder interface, so resolving DefaultBitmapDecoder by its own
    // type would fail.
    single { createBitmapDecoder(this) }

    // FeaturesDetector is built inline rather than through get(), so each processor instance gets
    // its own detector with ID_FEATURES_DETECTION_CONFIG. The remaining get() calls fill
    // EdgeDetector, IdAnalyzer, BitmapDecoder, FaceIdDetector and IdTextDetector in that order.
    factory { createFrontIdProcessor(get(), get(), get(), FeaturesDetector(ID_FEATURES_DETECTION_CONFIG), get(), get()) }
    factory { createBackIdProcessor(get(), get(), get(), FeaturesDetector(ID_FEATURES_DETECTION_CONFIG), get()) }
    factory { createPassportProcessor(get(), get(), get(), FeaturesDetector(ID_FEATURES_DETECTION_CONFIG), get(), get()) }
    factory { createSelfieProcessor(get(), get(), get()) }
    factory { createLivenessProcessor(get(), get(), get()) }
    // Because all five processors are factories, each PictureProcessor gets its own new set of
    // them.
    factory { createPictureProcessor(get(), get(), get(), get(), get()) }

    single { createBuildRequiredPicturesUseCase(get()) }
    single { createTrackingUseCase(get()) }
    single { createIdentificationFlowUseCase() }
    // The logger is a single, so it keeps whichever TransactionInformation is resolved the first
    // time it is requested.
    single { createErrorLogger(get()) }
    single { createNfcProcessor(get()) }

    // idType and transaction must be passed in this order as parameters at the injection site. The
    // six get() calls resolve TransactionsRepository, PictureProcessor, TrackingUseCase,
    // BuildRequiredPicturesUseCase, IdentificationFlowUseCase and NfcProcessor.
    viewModel { (idType: IdType, transaction: Transaction) ->
        createIdentificationViewModel(idType, transaction, get(),
            get(), get(), get(), get(), get()) }
}

/**
 * The three parameters are destructured by position, so the caller must pass IdType, PictureType
 * and CaptureIdProperties in that order.
 */
val captureIdModule = module {
    viewModel { (idType: IdType, pictureType: PictureType, captureIdProperties: CaptureIdProperties) ->
        createCaptureIdViewModel(idType, pictureType, captureIdProperties, get(), get()) }
}

/**
 * Runs once, because its definition is a single, and the resulting interpreter runs inference on
 * up to four threads.
 */
private fun createInterpreter(scope: Scope): Interpreter {
    val options = Interpreter.Options()
    options.setNumThreads(4)
    // androidContext() throws if the Koin application was started without an Android context.
    val assetManager = scope.androidContext().applicationContext.assets
    // The not-null assertion throws a NullPointerException here if the context returns no
    // AssetManager.
    val modelBuffer = loadEdgeDetectionModel(assetManager!!)
    return Interpreter(modelBuffer, options)
}

private fun createBarcodeScanner(scope: Scope): BarcodeScanner {
    val options = barcodeDetectionOptions()
    return BarcodeScanning.getClient(options)
}

private fun createEdgeDetector(interpreter: Interpreter): EdgeDetector {
    return EdgeDetector(interpreter)
}

private fun createBarcodeDetector(barcodeScanner: BarcodeScanner): BarcodeDetector {
    return BarcodeDetector(barcodeScanner)
}

/**
 * Each face detector gets its own ML Kit client, so the selfie and ID option sets never share a
 * detector instance.
 */
private fun createSelfieFaceDetector(scope: Scope): FaceSelfieDetector {
    val options = selfieFaceDetectionOptions()
    val detector = FaceDetection.getClient(options)
    return FaceSelfieDetector(detector)
}

private fun createIdFaceDetector(scope: Scope): FaceIdDetector {
    val options = idFaceDetectionOptions()
    val detector = FaceDetection.getClient(options)
    return FaceIdDetector(detector)
}

private fun createIdAnalyzer(scope: Scope): IdAnalyzer {
    return IdAnalyzer()
}

private fun createSelfieAnalyzer(scope: Scope): SelfieAnalyzer {
    return SelfieAnalyzer()
}

private fun createLivenessAnalyzer(scope: Scope): LivenessAnalyzer {
    return LivenessAnalyzer()
}

private fun createTextRecognizer(scope: Scope): TextRecognizer {
    // Uses ML Kit's default options for the Latin-script recognizer.
    val options = TextRecognizerOptions.DEFAULT_OPTIONS
    return TextRecognition.getClient(options)
}

private fun createPassportMrzDetector(textRecognizer: TextRecognizer): PassportMrzDetector {
    return PassportMrzDetector(textRecognizer)
}

private fun createIdTextContentParserFactory(scope: Scope): IdTextContentParserFactory {
    return IdTextContentParserFactory()
}

private fun createIdTextDetector(
    textRecognizer: TextRecognizer,
    factory: IdTextContentParserFactory
): IdTextDetector {
    return IdTextDetector(textRecognizer, factory)
}

private fun createBitmapDecoder(scope: Scope): BitmapDecoder {
    return DefaultBitmapDecoder()
}

private fun createFrontIdProcessor(
    edgeDetector: EdgeDetector,
    idAnalyzer: IdAnalyzer,
    bitmapDecoder: BitmapDecoder,
    featuresDetector: FeaturesDetector,
    faceIdDetector: FaceIdDetector,
    idTextDetector: IdTextDetector
): FrontIdProcessor {
    // Arguments are passed positionally and must follow the constructor's parameter order.
    return FrontIdProcessor(
        edgeDetector,
        idAnalyzer,
        bitmapDecoder,
        featuresDetector,
        faceIdDetector,
        idTextDetector
    )
}

/**
 * Same as the front processor, except that a barcode detector replaces the face and text
 * detectors.
 */
private fun createBackIdProcessor(
    edgeDetector: EdgeDetector,
    idAnalyzer: IdAnalyzer,
    bitmapDecoder: BitmapDecoder,
    featuresDetector: FeaturesDetector,
    barcodeDetector: BarcodeDetector
): BackIdProcessor {
    return BackIdProcessor(edgeDetector, idAnalyzer, bitmapDecoder, featuresDetector, barcodeDetector)
}

/**
 * Passport images reuse the face detector from the ID front side and add an MRZ text detector.
 */
private fun createPassportProcessor(
    edgeDetector: EdgeDetector,
    idAnalyzer: IdAnalyzer,
    bitmapDecoder: BitmapDecoder,
    featuresDetector: FeaturesDetector,
    faceIdDetector: FaceIdDetector,
    mrzDetector: PassportMrzDetector
): PassportProcessor {
    return PassportProcessor(
        edgeDetector,
        idAnalyzer,
        bitmapDecoder,
        featuresDetector,
        faceIdDetector,
        mrzDetector
    )
}

private fun createSelfieProcessor(
    faceDetector: FaceSelfieDetector,
    selfieAnalyzer: SelfieAnalyzer,
    bitmapDecoder: BitmapDecoder
): SelfieProcessor {
    return SelfieProcessor(faceDetector, selfieAnalyzer, bitmapDecoder)
}

private fun createLivenessProcessor(
    faceDetector: FaceSelfieDetector,
    livenessAnalyzer: LivenessAnalyzer,
    bitmapDecoder: BitmapDecoder
): LivenessProcessor {
    return LivenessProcessor(faceDetector, livenessAnalyzer, bitmapDecoder)
}

/**
 * Bundles one processor per picture kind, and both view models receive it.
 */
private fun createPictureProcessor(
    frontProcessor: FrontIdProcessor,
    backProcessor: BackIdProcessor,
    passportProcessor: PassportProcessor,
    selfieProcessor: SelfieProcessor,
    livenessProcessor: LivenessProcessor
): PictureProcessor {
    return PictureProcessor(
        frontProcessor,
        backProcessor,
        passportProcessor,
        selfieProcessor,
        livenessProcessor
    )
}

/**
 * This use case and the tracking use case are singles built on the same resolved
 * TransactionsRepository.
 */
private fun createBuildRequiredPicturesUseCase(
    transactionsRepository: TransactionsRepository
): BuildRequiredPicturesUseCase {
    return BuildRequiredPicturesUseCaseImpl(transactionsRepository)
}

private fun createTrackingUseCase(
    transactionsRepository: TransactionsRepository
): TrackingUseCase {
    return TrackingUseCaseImpl(transactionsRepository)
}

/**
 * Takes no dependencies, so its single is shared across every IdentificationViewModel.
 */
private fun createIdentificationFlowUseCase(): IdentificationFlowUseCase {
    return IdentificationFlowUseCaseImpl()
}

/**
 * Exposed only as ErrorLogger, and that interface type is what createNfcProcessor requests.
 */
private fun createErrorLogger(trackingInformation: TransactionInformation): ErrorLogger {
    return SentryErrorLogger(trackingInformation)
}

/**
 * Registered as NfcProcessor and backed by EPassportProcessor, which logs through the shared
 * ErrorLogger.
 */
private fun createNfcProcessor(errorLogger: ErrorLogger): NfcProcessor {
    return EPassportProcessor(errorLogger)
}

/**
 * Receives idType and transaction from the view model parameters. Every other argument is resolved
 * from the container when the view model is created.
 */
private fun createIdentificationViewModel(
    idType: IdType,
    transaction: Transaction,
    transactionsRepository: TransactionsRepository,
    pictureProcessor: PictureProcessor,
    trackingUseCase: TrackingUseCase,
    buildRequiredPicturesUseCase: BuildRequiredPicturesUseCase,
    identificationFlowUseCase: IdentificationFlowUseCase,
    nfcProcessor: NfcProcessor
): IdentificationViewModel {
    return IdentificationViewModel(
        idType,
        transaction,
        transactionsRepository,
        pictureProcessor,
        trackingUseCase,
        buildRequiredPicturesUseCase,
        identificationFlowUseCase,
        nfcProcessor
    )
}

/**
 * Gets only the repository and the picture processor, without the tracking, flow or NFC
 * dependencies.
 */
private fun createCaptureIdViewModel(
    idType: IdType,
    pictureType: PictureType,
    captureIdProperties: CaptureIdProperties,
    transactionsRepository: TransactionsRepository,
    pictureProcessor: PictureProcessor
): CaptureIdViewModel {
    return CaptureIdViewModel(
        idType,
        pictureType,
        captureIdProperties,
        transactionsRepository,
        pictureProcessor
    )
}
