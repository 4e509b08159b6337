/*
 * Lists the selectable liveness algorithms: a default one and HUAWEI.
 */
package com.syrono.identification.data

enum class LivenessAlgorithm {
    DEFAULT,
    HUAWEI
}
