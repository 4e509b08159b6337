/*
 * Checks what the SDK sends when an identification or a biometrics submission is made, by reading
 * back through kyc.server the verification records and the uploaded document bytes of a
 * transaction. Each test first calls configure, which opens a transaction with configureWithToken
 * and sets its id type, then stores pictures with capture before submitting, because submission
 * works from what the repository holds. The async tests start WorkManager themselves, enable async
 * mode and poll the unique work SUBMIT_IDENTIFICATION_WORK until every run of it has finished,
 * driving the main looper meanwhile. The repository and the local data source are fetched from the
 * Koin application on OnboardIdContext at each access, so they follow whichever Koin app is
 * current.
 */
package com.syrono

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.gson.JsonObject
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.library.R
import com.syrono.data.transactions.model.Barcode
import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.di.OnboardIdContext
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.PictureQualityMetrics
import com.syrono.model.AdditionalDataField
import com.syrono.model.Environment
import com.syrono.model.ErrorType
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.RequestStatus
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * JUnit builds a new instance, and with it a new KycServerRule, for each test method.
 */
@RunWith(RobolectricTestRunner::class)
class SubmissionTest {

    @get:Rule
    val kyc = KycServerRule()

    /**
     * A getter, not a stored value: it is looked up at each use, which matters once a test closes
     * and clears the Koin app, and the !! throws if no app is set at that moment.
     */
    private val repository get() = OnboardIdContext.koinApp!!.koin.get<TransactionsRepository>()

    private fun configure(idType: IdType) {
        // Fails the test at once if configureWithToken does not report SUCCESS, so no later step
        // runs without a transaction.
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-1001") }.status)
        repository.setIdType(idType)
    }

    /** Stores a captured picture on the transaction the way the capture screens do. */
    private fun capture(pictureType: PictureType, idType: IdType, attempts: LivenessActionAttempts? = null): File {
        // The text differs for each picture type and id type, so the byte comparisons against what
        // the server received can tell the front from the back or the selfie.
        val file = File.createTempFile("capture", ".jpg").apply { writeText("$pictureType of $idType") }
        // Every capture carries the same barcode and blur score, and the first test reads them
        // back from the sent document.
        val metadata = PictureMetadata(
            autoCapture = true,
            barcode = Barcode(rawValue = "@ANSI 636014", displayValue = "DL 1234"),
            qualityMetrics = PictureQualityMetrics(blurScore = 0.12),
            livenessActionAttempts = attempts,
        )
        // processPictureTaken must succeed here, otherwise a later submission assertion would fail
        // for an unrelated reason.
        assertEquals(RequestStatus.SUCCESS, runBlocking { repository.processPictureTaken(Picture(pictureType, idType, file, pictureMetadata = metadata)) }.status)
        return file
    }

    /**
     * Walks nested objects by every name but the last, then reads the last as a string. For
     * example, text("transaction_metadata", "location", "lon") reads
     * transaction_metadata.location.lon. A missing key gives null, and the next call on it throws,
     * which fails the test.
     */
    private fun JsonObject.text(vararg path: String): String =
        path.dropLast(1).fold(this) { json, name -> json.getAsJsonObject(name) }.get(path.last()).asString

    @Test
    fun submitIdentificationSendsWhatWasStoredAndTheUploadedDocuments() {
        configure(IdType.DRIVERS_LICENSE)
        // Each setter below writes onto the stored transaction, and the assertions after
        // submission check that every value reached the verification record.
        OnBoardId.bypassSecurityCode("+15551234567")
        OnBoardId.setBusinessMetadata(mapOf("campaign" to "spring"))
        OnBoardId.setLocation("13.6929", "-89.2182")
        OnBoardId.setClientGuid("client-42")
        OnBoardId.setLivenessSettings(false)
        val front = capture(PictureType.FRONT, IdType.DRIVERS_LICENSE)
        capture(PictureType.BACK, IdType.DRIVERS_LICENSE)
        // The map passed here is additional identity data, and it shows up under identity in the
        // sent record.
        val result = runBlocking {
            OnBoardId.submitIdentification(hashMapOf(AdditionalDataField.FIRST_NAME to "Jane", AdditionalDataField.EMAIL to "jane@example.com"))
        }
        assertEquals(RequestStatus.SUCCESS, result.status)
        // getValue throws NoSuchElementException if extraData has no transaction_id.
        val transactionId = result.extraData!!.getValue("transaction_id")
        // single() requires exactly one verification recorded for the transaction.
        val sent = kyc.server.transaction(transactionId).verifications.single()
        // The whole map is compared, so an added or missing key fails the test. The documents
        // count matches the two captures made above.
        assertEquals(mapOf("transaction_id" to transactionId, "client_guid" to "client-42", "documents" to "2", "metadata" to "1"), result.extraData)
        assertEquals("Jane", sent.text("identity", "first_name"))
        assertEquals("jane@example.com", sent.getAsJsonObject("identity").getAsJsonArray("identity_emails")[0].asJsonObject.text("email"))
        assertEquals("+15551234567", sent.getAsJsonObject("identity").getAsJsonArray("identity_phone_numbers")[0].asJsonObject.text("phone_number"))
        assertEquals("spring", sent.text("metadata", "campaign"))
        assertEquals("-89.2182", sent.text("transaction_metadata", "location", "lon"))
        assertEquals("false", sent.text("liveness_settings", "enabled"))
        // Only the first identity document is inspected, and it is expected to be the front, which
        // was captured first.
        val document = sent.getAsJsonObject("identity").getAsJsonArray("identity_documents")[0].asJsonObject
        assertEquals("front", document.text("document_type"))
        assertEquals("@ANSI 636014", document.text("barcode", "rawValue"))
        assertEquals("0.12", document.text("quality_metrics", "blur_score"))
        // The document field holds a reference that the server resolves to stored bytes, and these
        // must equal the front file written by capture.
        assertArrayEquals(front.readBytes(), kyc.server.document(document.text("document")))
    }

    @Test
    fun submitIdentificationWithoutATransactionIsAnError() {
        // No configure call comes first, so there is no transaction, and the error message must
        // name configureWithToken.
        val result = runBlocking { OnBoardId.submitIdentification() }
        assertEquals(RequestStatus.ERROR, result.status)
        assertTrue(result.message!!.contains("configureWithToken"))
    }

    @Test
    fun submitBiometricsRunsTheBiometricsOfTheEarlierTransaction() {
        configure(IdType.DRIVERS_LICENSE)
        capture(PictureType.FRONT, IdType.DRIVERS_LICENSE)
        // The identification transaction id is kept so that the biometrics can be attached to it.
        val identified = runBlocking { OnBoardId.submitIdentification() }.extraData!!.getValue("transaction_id")
        configure(IdType.BIOMETRICS)
        // After configuring for biometrics, setTransactionId points the repository back at the
        // identified transaction, which is where the server must record the biometrics.
        repository.setTransactionId(identified)
        capture(PictureType.LIVENESS, IdType.BIOMETRICS, LivenessActionAttempts().apply {
            add(mutableMapOf("turn_left_face" to true))
            add(mutableMapOf("turn_right_face" to false))
        })
        val selfie = capture(PictureType.SELFIE, IdType.BIOMETRICS)
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.submitBiometrics() }.status)
        val documents = kyc.server.transaction(identified).biometrics.single()
            .getAsJsonObject("identity").getAsJsonArray("identity_documents").map { it.asJsonObject }
        // The order must match the capture order, liveness first and then the selfie.
        assertEquals(listOf("liveness_image", "selfie"), documents.map { it.text("document_type") })
        // the attempts of the liveness picture go with the selfie
        assertEquals("""[{"turn_left_face":true},{"turn_right_face":false}]""", documents[1].get("liveness_action_attempts").toString())
        // The selfie document must resolve to exactly the bytes of the selfie file.
        assertArrayEquals(selfie.readBytes(), kyc.server.document(documents[1].text("document")))
    }

    @Test
    fun submitBiometricsOfAnUnknownTransactionIsNotFound() {
        configure(IdType.BIOMETRICS)
        // The id names no transaction on the server, so the error must come back as
        // TRANSACTION_NOT_FOUND.
        repository.setTransactionId("no-such-transaction")
        capture(PictureType.SELFIE, IdType.BIOMETRICS)
        assertEquals(ErrorType.TRANSACTION_NOT_FOUND, runBlocking { OnBoardId.submitBiometrics() }.errorType)
    }

    /** Initializes WorkManager as the host app's merged manifest does, on a device that is online. */
    private fun startWorkManager(): WorkManager {
        val connectivity = kyc.context.getSystemService(ConnectivityManager::class.java)!!
        // The shadow active network is given the INTERNET and VALIDATED capabilities.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // initializeComponent runs WorkManagerInitializer through App Startup and returns the
        // WorkManager it set up.
        return AppInitializer.getInstance(kyc.context).initializeComponent(WorkManagerInitializer::class.java)
    }

    private fun awaitWork(workManager: WorkManager): List<WorkInfo> {
        // Polls for at most 60 seconds. Each pass idles the main looper by 100 ms so posted
        // callbacks run, then sleeps so worker threads can progress, and check throws
        // IllegalStateException once the deadline passes. If there is no work at all, any() is
        // false and the loop ends at once.
        val deadline = System.currentTimeMillis() + 60_000
        while (workManager.getWorkInfosForUniqueWork("SUBMIT_IDENTIFICATION_WORK").get().any { !it.state.isFinished }) {
            check(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // Queried again so the returned list holds the final states.
        return workManager.getWorkInfosForUniqueWork("SUBMIT_IDENTIFICATION_WORK").get()
    }

    /**
     * The order is WorkManager, configure, async mode, two captures, beforeSubmit, then
     * submission. This lets a test change server state right before submitting. The assertion
     * covers only the call itself, and what the background work did is read from the returned
     * WorkInfo list.
     */
    private fun submitAsync(beforeSubmit: () -> Unit = {}): List<WorkInfo> {
        val workManager = startWorkManager()
        configure(IdType.DRIVERS_LICENSE)
        OnBoardId.setClientGuid("client-7")
        OnBoardId.enableAsyncMode()
        capture(PictureType.FRONT, IdType.DRIVERS_LICENSE)
        capture(PictureType.BACK, IdType.DRIVERS_LICENSE)
        beforeSubmit()
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.submitIdentification() }.status)
        return awaitWork(workManager)
    }

    /**
     * Fetched from the current Koin app at each access, like repository.
     */
    private val localDocuments get() = OnboardIdContext.koinApp!!.koin.get<TransactionsLocalDataSource>().getIdentityDocuments()

    @Test
    fun asyncSubmissionUploadsThenSubmitsInTheBackground() {
        val work = submitAsync()
        // distinct() collapses the states, so this holds only if there was at least one work item
        // and every one of them SUCCEEDED.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work.map { it.state }.distinct())
        // identificationId from the business configuration names the transaction that the
        // background work submitted.
        val sent = kyc.server.transaction(OnBoardId.getBusinessConfiguration().identificationId).verifications.single()
        assertEquals("client-7", sent.text("identity", "client_guid"))
        val urls = sent.getAsJsonObject("identity").getAsJsonArray("identity_documents").map { it.asJsonObject.text("document") }
        // Compared as sets: the sent document URLs must be exactly the URLs saved on the local
        // identity documents.
        assertEquals(urls.toSet(), localDocuments.map { it.documentUrl }.toSet())
        // Each URL must resolve to non-empty bytes on the server.
        urls.forEach { assertTrue(kyc.server.document(it)!!.isNotEmpty()) }
        // the workers run in the application WorkManager was started with
        val workContext = (WorkManager.getInstance(kyc.context) as WorkManagerImpl).applicationContext
        // last() takes the most recent notification and throws if none was posted.
        val notification = shadowOf(workContext.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(kyc.context.getString(R.string.process_finished_successfully_title), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun workRunAfterTheAppRestartedSendsToTheEnvironmentTheSdkWasInitializedWith() {
        // initialize is given QA before anything else runs.
        OnBoardId.initialize(kyc.context, Environment.QA)
        val workManager = startWorkManager()
        configure(IdType.DRIVERS_LICENSE)
        OnBoardId.enableAsyncMode()
        capture(PictureType.FRONT, IdType.DRIVERS_LICENSE)
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.submitIdentification() }.status)
        // The app process is gone before the work runs: nothing of the SDK is left
        OnboardIdContext.koinApp!!.close()
        OnboardIdContext.koinApp = null
        // The worker runs while no Koin app exists, so the assertion below needs a Koin app to
        // exist again afterwards, holding the QA environment passed to initialize.
        awaitWork(workManager)

        assertEquals(Environment.QA, OnboardIdContext.koinApp!!.koin.get<Environment>())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheSubmissionGoesThrough() {
        // Every access token is expired after the captures and just before submission.
        val work = submitAsync { kyc.server.expireAccessTokens() }
        // Exactly one verification is recorded even though the submit step ran twice.
        assertEquals(1, kyc.server.transaction(OnBoardId.getBusinessConfiguration().identificationId).verifications.size)
        // WorkManager tags each request with its worker class name, which is how the submit worker
        // is picked out here. A runAttemptCount of 2 means one failed run and one retried run.
        assertEquals(2, work.single { it.tags.any { tag -> tag.endsWith("SubmitIdentificationWorker") } }.runAttemptCount)
    }
}
