/*
 * Builds a form screen in code from a FormModel passed as JSON in the fragment's arguments, so the
 * system can recreate it from the Bundle alone; newInstance is how the arguments get set.
 * onCreateView parses those arguments and keeps each field's input view in inputs, in form order,
 * with the field's label in labels. The button runs submit, which reads the answers, checks the
 * required fields and hands the answers to LorroviaInternal for the form type. It then broadcasts
 * the close intent with the rating and, for a campaign, removes the fragment.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import org.json.JSONObject

/**
 * Shows a form's fields (text fields, ratings, check boxes) and its main button. The button sends
 * the answers, once each required field is answered, and broadcasts the form's close intent.
 */
internal class UbFormFragment : Fragment() {

    private lateinit var form: FormModel
    private lateinit var formType: FormType
    private var campaignId: String? = null
    /**
     * Keyed by field id in form order; a duplicate field id replaces the earlier view, so only one
     * answer is read for it.
     */
    private val inputs = linkedMapOf<String, View>()
    /**
     * Every non-checkbox field has a label here; submit puts a rating's error on its label because
     * a RatingBar is not a TextView.
     */
    private val labels = mutableMapOf<String, TextView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The arguments written by newInstance must be present; a missing form, form id or type
        // throws on !!.
        form = FormModel.fromJson(args.getString(ARG_FORM_ID)!!, JSONObject(args.getString(ARG_FORM)!!))
        formType = FormType.valueOf(args.getString(ARG_TYPE)!!)
        // Null for passive feedback; a campaign form must carry an id because submit uses
        // campaignId!!.
        campaignId = args.getString(ARG_CAMPAIGN_ID)

        val context = requireContext()
        // 16 dp in pixels; for example, a density of 2.0 gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(android.graphics.Color.WHITE)
        }
        // A form with an empty title gets no heading.
        if (form.title.isNotEmpty()) {
            column.addView(TextView(context).apply {
                text = form.title
                textSize = 20f
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        for (field in form.fields) {
            // A check box shows its title as its own text, so it gets no separate label.
            if (field.type != "checkbox") {
                // a rating's title shows its message, which shows as text only on a view that takes focus
                column.addView(TextView(context).apply { text = if (field.required) "${field.title} *" else field.title }
                    .also { labels[field.id] = it; it.isFocusableInTouchMode = field.isRating })
            }
            val input: View = when {
                // wrapped, or the column's full width would stretch it to more stars than numStars
                field.isRating -> RatingBar(context).apply {
                    numStars = 5; stepSize = 1f
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                field.type == "checkbox" -> CheckBox(context).apply { text = field.title }
                else -> EditText(context).apply {
                    // Any type other than email or textArea falls back to plain single-line text.
                    inputType = when (field.type) {
                        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        "textArea" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                }
            }
            inputs[field.id] = input
            column.addView(input)
        }
        // The button text is never empty, because FormModel.fromJson substitutes the default.
        column.addView(Button(context).apply {
            text = form.mainButtonText
            setOnClickListener { submit() }
        })
        // The form covers the screen it is added over (the host's container), so nothing shows or is
        // tapped below it.
        return ScrollView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isFillViewport = true
            isClickable = true
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(column)
        }
    }

    /**
     * The answer of each field: text, a star rating (0 = none), or a check box.
     */
    internal fun answers(): Map<String, Any?> = inputs.mapValues { (_, view) ->
        when (view) {
            is RatingBar -> view.rating.toInt().takeIf { it > 0 }
            is CheckBox -> view.isChecked
            is EditText -> view.text.toString()
            else -> null
        }
    }

    /**
     * Runs on the main button; it is the only path that sends, broadcasts or removes the form.
     */
    private fun submit() {
        val answers = answers()
        // A required field left empty (no text, no stars, an unticked box) is refused with a message on it (on a
        // rating's title), the first that takes focus shows it as text, and nothing is sent.
        var refused = false
        var focused = false
        for (field in form.fields.filter { it.required }) {
            val answer = answers[field.id]
            // A rating with no stars is null in answers(), an unticked box is false, and text of
            // only spaces is blank, so all three count as empty.
            val empty = answer == null || answer == false || answer.toString().isBlank()
            // EditText and CheckBox are TextViews, so the error goes on the input itself. A
            // RatingBar is not, so it falls back to the label, which every non-checkbox field has.
            val shown = inputs[field.id] as? TextView ?: labels.getValue(field.id)
            shown.error = if (empty) REQUIRED_MESSAGE else null
            // focused becomes true only when a requestFocus succeeds, so if the first empty field
            // cannot take focus, the next empty one tries.
            if (empty && !focused) focused = shown.requestFocus()
            refused = refused || empty
        }
        // A refused form sends nothing, broadcasts nothing and stays on screen, with the errors
        // showing.
        if (refused) return
        val internal = LorroviaInternal.getInstance()
        when (formType) {
            FormType.PASSIVE_FEEDBACK -> internal.submitFeedback(form, answers)
            FormType.CAMPAIGN -> internal.submitCampaign(campaignId!!, form, answers)
        }
        // The first rating field's star count, or -1 when there is no rating field or no stars;
        // the result always reports page 0 and sent.
        val rating = form.fields.firstOrNull { it.isRating }?.let { answers[it.id] as? Int } ?: -1
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(IntentCloserFactory.createIntent(formType, FeedbackResult(rating, 0, true)))
        // A campaign form was placed by the SDK, so it takes itself away.
        if (formType == FormType.CAMPAIGN && !parentFragmentManager.isStateSaved) {
            // A commit after the state has been saved throws IllegalStateException, so in that
            // case the fragment stays in place.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        private const val ARG_FORM = "form"
        private const val ARG_FORM_ID = "form_id"
        private const val ARG_TYPE = "form_type"
        private const val ARG_CAMPAIGN_ID = "campaign_id"
        private const val REQUIRED_MESSAGE = "This field is required"

        fun newInstance(form: FormModel, formType: FormType, campaignId: String?): UbFormFragment =
            UbFormFragment().apply {
                arguments = Bundle().apply {
                    // Serialized with toJson, whose shape FormModel.fromJson reads back in
                    // onCreateView.
                    putString(ARG_FORM, form.toJson())
                    putString(ARG_FORM_ID, form.formId)
                    putString(ARG_TYPE, formType.name)
                    // A null campaign id is stored as null and read back as null.
                    putString(ARG_CAMPAIGN_ID, campaignId)
                }
            }
    }
}
