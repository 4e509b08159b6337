/*
 * Two UI versions, V1 and V2, carrying no data or behavior.
 */
package com.syrono.model

enum class UiVersion {
    V1, V2
}
