/*
 * Calls the passive form endpoints through the request builder and HTTP client. getForm returns
 * the body as JSON, with a null body giving an empty object, for PassiveFormStore to parse.
 * Submitting sends only the payload and maps success to the queue entry's id, ignoring the reply
 * body.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import com.lorrovia.sdk.ubform.net.PayloadPassiveForm
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.call
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * Fetches feedback forms and sends filled-in ones.
 */
internal class PassiveFormService(
    private val httpClient: LorroviaHttpClient,
    private val requestBuilder: RequestBuilderInterface
) {

    fun getForm(formId: String): Flow<JSONObject> =
        httpClient.call(requestBuilder.requestGetPassiveForm(formId)).map { JSONObject(it.body ?: "{}") }

    /**
     * Emits the form's id once the server took it; fails otherwise.
     */
    fun submitPassiveForm(form: PayloadPassiveForm): Flow<String> =
        httpClient.call(requestBuilder.requestPostPassiveFormResult(form.payload)).map { form.id }
}
