/*
 * Shows one of two intro slides, each a title, body text and Lottie animation chosen by position,
 * in either a regular or a small layout. The position and layout type live in the fragment
 * arguments and are read back through getters. onCreateView uses them to fill and return one
 * layout, and onResume uses them to start that layout's animation. Both layouts are inflated each
 * time, but only the one matching the type is filled and shown.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.FanSellerIntroBinding
import com.dranotix.mobile.fansell.databinding.FanSellerIntroSmallBinding

class FanSellerIntroFragment() : Fragment() {
    // Kept in the arguments, so a fragment the system recreates through the no-argument
    // constructor shows the same slide.
    constructor(pos: Int, type: FragmentType) : this() {
        arguments = Bundle().apply { putInt("pos", pos); putString("type", type.name) }
    }

    /**
     * requireArguments throws if the fragment has no arguments, and a missing "type" fails at the
     * !! or at valueOf, so fragments must be built with the two-argument constructor.
     */
    private val pos get() = requireArguments().getInt("pos")
    private val type get() = FragmentType.valueOf(requireArguments().getString("type")!!)

    lateinit var binding: FanSellerIntroBinding
    lateinit var bindingSmall: FanSellerIntroSmallBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fan_seller_intro, container, false)
        bindingSmall = DataBindingUtil.inflate(inflater, R.layout.fan_seller_intro_small, container, false)
        // The slide is filled before the root is returned, so the view already carries its text
        // and animation when it is attached.
        setupSlideViews(pos)
        return if (type == FragmentType.SMALL) bindingSmall.root else binding.root
    }

    private fun setupSlideViews(pos: Int) {
        if (type == FragmentType.SMALL) {
            setupSmallSizeSlideViews(pos)
        } else {
            setupRegularSizeSlideViews(pos)
        }
    }

    private fun setupRegularSizeSlideViews(pos: Int) {
        // Only positions 0 and 1 are handled; any other position leaves the layout showing
        // whatever its XML defines.
        when (pos) {
            0 -> {
                binding.title.setText(R.string.sell_tickets_from_any_site_title)
                binding.body.setText(R.string.sell_tickets_from_any_site_body)
                binding.lottieView.setAnimation(R.raw.sell_tickets)
            }
            1 -> {
                binding.title.setText(R.string.quick_and_easy_title)
                binding.body.setText(R.string.quick_and_easy_body)
                binding.lottieView.setAnimation(R.raw.get_paid)
            }
        }
    }

    private fun setupSmallSizeSlideViews(pos: Int) {
        when (pos) {
            0 -> {
                bindingSmall.title.setText(R.string.sell_tickets_from_any_site_title)
                bindingSmall.body.setText(R.string.sell_tickets_from_any_site_body)
                bindingSmall.lottieView.setAnimation(R.raw.sell_tickets)
            }
            1 -> {
                bindingSmall.title.setText(R.string.quick_and_easy_title)
                bindingSmall.body.setText(R.string.quick_and_easy_body)
                bindingSmall.lottieView.setAnimation(R.raw.get_paid)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Started here rather than in onCreateView so the animation runs each time the fragment
        // resumes, on the same layout that onCreateView returned.
        if (type == FragmentType.SMALL) {
            bindingSmall.lottieView.playAnimation()
        } else {
            binding.lottieView.playAnimation()
        }
    }

    enum class FragmentType {
        REGULAR,
        SMALL
    }
}
