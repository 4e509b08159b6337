// Stand-in for Play services' com.google.android.gms.tasks.Task (the result of an ML Kit call).
package com.google.android.gms.tasks

/** Runs [work] at once on the calling thread and hands its result or failure to the listeners. */
class Task<TResult> internal constructor(work: () -> TResult) {
    private val outcome = runCatching(work)

    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> {
        outcome.onSuccess { listener.onSuccess(it) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        outcome.exceptionOrNull()?.let { listener.onFailure(it as? Exception ?: RuntimeException(it)) }
        return this
    }
}

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
