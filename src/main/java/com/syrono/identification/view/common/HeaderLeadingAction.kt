/*
 * Models the header's leading slot as back, close or nothing, each button with a click handler and
 * accessibility text.
 */
package com.syrono.identification.view.common

/**
 * Action shown at the start of [UnifiedScreenHeader].
 */
sealed interface HeaderLeadingAction {
    data class Back(val onClick: () -> Unit, val contentDescription: String) : HeaderLeadingAction
    data class Close(val onClick: () -> Unit, val contentDescription: String) : HeaderLeadingAction
    data object None : HeaderLeadingAction
}
