/*
 * Parses the fetched JSON into a FormModel, taking the id from the request.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PassiveFormStore(private val service: PassiveFormService) {

    fun loadForm(formId: String): Flow<FormModel> = service.getForm(formId).map { FormModel.fromJson(formId, it) }
}
