/*
 * Shows a five-step guide to selling tickets in a list, with close and sell buttons that report to
 * an optional listener. onCreateView builds the step list from string resources, passes it and the
 * current listener to StepsAdapter, and wires both buttons. setListener must be called before the
 * view is created for the adapter to get the listener, while the buttons look it up only when
 * clicked.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.StepModel
import com.dranotix.mobile.fansell.databinding.HowItWorksBinding
import com.dranotix.mobile.fansell.ui.adapter.StepsAdapter
import com.dranotix.mobile.fansell.ui.custom.VerticalSpaceItemDecoration

class HowItWorksFragment : Fragment() {
    lateinit var binding: HowItWorksBinding
    /**
     * Null until setListener is called; while it is null, taps on the buttons do nothing.
     */
    private var howItWorksListener: HowItWorksListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.how_it_works, container, false)

        setupSteps()
        setupCloseButton()
        setupSellYourTickets()

        return binding.root
    }

    fun setListener(listener: HowItWorksListener) {
        this.howItWorksListener = listener
    }

    private fun setupSteps() {
        val stepItems: List<StepModel> = getStepsDataSet()
        // The adapter receives whatever listener is set at this moment; calling setListener later
        // changes only this fragment's field, not what was handed to the adapter.
        val stepsAdapter = StepsAdapter(stepItems , howItWorksListener)
        val layoutManager = LinearLayoutManager(
            activity
        )
        // A fixed size lets RecyclerView skip re-measuring itself when items change, and the step
        // list does not change after setup.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = stepsAdapter

        // The spacing decoration is added only while the fragment is attached to an activity;
        // toInt truncates the dimension to whole pixels.
        activity?.let {
            val space = it.resources.getDimension(R.dimen.adu_padding_48px).toInt()
            binding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(space))
        }
    }

    private fun setupCloseButton() {
        binding.close.setOnClickListener {
            if (howItWorksListener != null) {
                howItWorksListener?.onClickCloseButton()
            }
        }
    }

    private fun setupSellYourTickets() {
        binding.sellYourTickets.setOnClickListener {
            if (howItWorksListener != null) {
                howItWorksListener?.onClickSellYourTicketsButton()
            }
        }
    }

    private fun getStepsDataSet(): List<StepModel> {
        // Each step's first string is the localized step label followed by a space and its number,
        // for example the label plus " 3" for the third step. The five entries are added in
        // display order.
        val list: MutableList<StepModel> = ArrayList<StepModel>(4)

        list.add(
            StepModel(
                getString(R.string.step) + " 1",
                getString(R.string.find_your_event_title),
                getString(R.string.find_your_event_body)
            )
        )
        list.add(
            StepModel(
                getString(R.string.step) + " 2",
                getString(R.string.set_your_price_title),
                getString(R.string.set_your_price_body)
            )
        )
        list.add(
            StepModel(
                getString(R.string.step) + " 3",
                getString(R.string.list_your_ticket_title),
                getString(R.string.list_your_ticket_body)
            )
        )
        list.add(
            StepModel(
                getString(R.string.step) + " 4",
                getString(R.string.get_paid_title),
                getString(R.string.get_paid_body)
            )
        )
        list.add(
            StepModel(
                getString(R.string.step) + " 5",
                getString(R.string.verify_seller_title),
                getString(R.string.verify_seller_body)
            )
        )

        return list
    }

    /**
     * Implemented by the host screen to react to taps from this fragment's buttons and from the
     * step list built in setupSteps.
     */
    interface HowItWorksListener {
        fun onClickFAQ()
        fun onClickCloseButton()
        fun onClickSellYourTicketsButton()
    }
}
