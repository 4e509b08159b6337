/*
 * Declares an empty marker interface that instruction content models can implement.
 */
package com.syrono.identification.view.instructions.config

interface InstructionsUiModel
