/*
 * Holds one step's label, title and body text, all strings.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class StepModel(
    val step: String,
    val title: String,
    val body: String
)
