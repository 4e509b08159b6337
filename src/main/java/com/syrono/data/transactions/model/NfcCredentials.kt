/*
 * Empty marker interface that gives NFC credential types one shared supertype.
 */
package com.syrono.data.transactions.model

interface NfcCredentials
