/*
 * A list of attempts, each mapping string keys to nullable Boolean results.
 */
package com.syrono.data.transactions.model

class LivenessActionAttempts : ArrayList<MutableMap<String, Boolean?>>()
