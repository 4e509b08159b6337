/*
 * A mutable list whose elements are mutable maps from string keys to booleans.
 */
package com.syrono.model

class LivenessActionAttempts : ArrayList<MutableMap<String, Boolean>>()
