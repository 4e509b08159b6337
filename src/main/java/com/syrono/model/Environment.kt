/*
 * Three environments, declared in ordinal order DEV, QA, PROD.
 */
package com.syrono.model

enum class Environment { DEV, QA, PROD }
