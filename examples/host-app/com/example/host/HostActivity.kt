package com.example.host

import android.app.Activity
import android.os.Bundle
import com.syrono.OnBoardId

/** A host app's screen: it starts the SDK and prints what the SDK answers. */
class HostActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OnBoardId.initialize(this)
        println("initialized: ${OnBoardId.isInitialized()}")
        println("sdk version: ${OnBoardId.getSdkVersion()}")
        println("id types: ${OnBoardId.getAvailableIdTypes().map { it.displayName }}")
        println("name in base64: ${OnBoardId.nameToBase64("Jane Doe")}")
    }
}
