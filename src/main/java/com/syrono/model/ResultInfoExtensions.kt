/*
 * Adds a success check to ResultInfo, and JvmName makes Java callers reach it through the
 * ResultInfoKt class.
 */
@file:JvmName("ResultInfoKt")

package com.syrono.model

/**
 * True only for SUCCESS, false for ERROR.
 */
val ResultInfo.isSuccessful
    get() = status == RequestStatus.SUCCESS
