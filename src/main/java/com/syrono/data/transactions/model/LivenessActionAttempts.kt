package com.syrono.data.transactions.model

class LivenessActionAttempts : ArrayList<Map<String, Boolean>>()
