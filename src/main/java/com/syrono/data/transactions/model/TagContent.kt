/*
 * Declares a marker interface with no members for grouping tag content types.
 */
package com.syrono.data.transactions.model

interface TagContent
