/*
 * Starts the SDK from an activity and prints what it reports. onCreate first initializes the SDK
 * with this activity and prints its synchronous queries. It then moves the blocking
 * configureWithToken call, and the two queries that depend on it, onto a background thread kept in
 * work.
 */
package com.example.host

import android.app.Activity
import android.os.Bundle
import com.syrono.OnBoardId
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/** A host app's screen: it starts the SDK, configures a transaction and prints what the SDK answers. */
class HostActivity : Activity() {

    lateinit var work: Thread

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnBoardId.initialize(this)
        println("initialized: ${OnBoardId.isInitialized()}")
        println("sdk version: ${OnBoardId.getSdkVersion()}")
        println("id types: ${OnBoardId.getAvailableIdTypes().map { it.displayName }}")
        println("name in base64: ${OnBoardId.nameToBase64("Jane Doe")}")
        // runBlocking runs on this new thread, so the main thread never waits for configuration.
        // The business configuration and countries are printed only after configureWithToken
        // returns. Callers such as RunHostApp join work to wait for that output.
        work = thread {
            val result = runBlocking { OnBoardId.configureWithToken(API_TOKEN, ACCESS_CODE) }
            println("configure: ${result.status} ${result.errorType ?: ""}")
            println("business configuration: ${OnBoardId.getBusinessConfiguration()}")
            println("countries: ${OnBoardId.getAvailableCountries().map { "${it.flag} ${it.name}${if (it.isBanned) " (banned)" else ""}" }}")
        }
    }

    companion object {
        const val API_TOKEN = "acme-api-token"
        const val ACCESS_CODE = "ACME-1001"
    }
}
