/*
 * Binds the how-it-works steps, each with a number, a title and a body, from a list that is fixed
 * at construction. For the steps at positions 0 and 4, it turns a fixed character range of the
 * body into a styled link that calls the listener's sell-tickets or FAQ callback. The listener may
 * be null, in which case tapping a link does nothing.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.StepModel
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment

/**
 * Adapter for the list of how-it-works step items
 */
class StepsAdapter(private val dataSet: List<StepModel>, val howItWorksListener: HowItWorksFragment.HowItWorksListener?) :
    RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    class StepViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val step: TextView = v.findViewById(R.id.step)
        val title: TextView = v.findViewById(R.id.step_title)
        val body: TextView = v.findViewById(R.id.step_body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.step_item, parent, false)
        return StepViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val data = dataSet[position]
        val spannableString = SpannableString(data.body)

        // Only these two positions get a link, and position decides both the callback and the
        // character range used below.
        if (position == 0 || position == 4) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (position == 0) {
                        howItWorksListener?.onClickSellYourTicketsButton()
                    } else {
                        howItWorksListener?.onClickFAQ()
                    }
                }

                // super runs first, and then the colour, the bold semibold font and the removed
                // underline override its defaults. Both are read through the application context.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SharedToolkit.getApplicationContext().getColor(R.color.get_started_blue)
                    val typeface =
                        Typeface.create(ResourcesCompat.getFont(SharedToolkit.getApplicationContext(), R.font.averta_semibold),
                            Typeface.BOLD
                        )
                    ds.typeface = typeface
                    ds.isUnderlineText = false
                }
            }
            // Fixed character range of the link text within the step body
            val startIndex = if (position == 0) 159 else 350
            val endIndex = if (position == 0) 171 else 353
            // The end is exclusive, so position 0 links characters 159 to 170 (12 characters) and
            // position 4 links 350 to 352 (3 characters). The body must be at least 171 or 353
            // characters long for setSpan to accept the range.
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod, touches on the body never reach the span's onClick.
            holder.body.movementMethod = LinkMovementMethod.getInstance()
        }

        holder.step.text = data.step
        holder.title.text = data.title
        // Set after setSpan so the body displays the string with its link attached.
        holder.body.text = spannableString
    }
}
