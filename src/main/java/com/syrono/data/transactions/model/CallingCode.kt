/*
 * Declares CallingCode as one shared singleton object that is itself a mutable map from string
 * keys to string values.
 */
package com.syrono.data.transactions.model

object CallingCode: HashMap<String, String>() {}
