/*
 * Inflates the modern accounts entry-point layout, shows only its host card, applies branding to
 * the host sign-in button and opens SportsXRLoginActivity when that button is tapped. The fragment
 * takes no arguments and keeps no state.
 */
package com.dranotix.presencesdk.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.util.CommonUtils

class SportsXRLoginFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.presence_sdk_fragment_entry_point_modern_accounts,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews(view)
    }

    private fun setViews(view: View) {
        val hostCardView = view.findViewById<CardView>(R.id.presence_sdk_cv_host)
        val hostSignInButton = view.findViewById<Button>(R.id.presence_sdk_btn_host_sign_in)

        // Only the host card is made visible here; other views in the layout keep their layout
        // defaults.
        hostCardView.visibility = View.VISIBLE
        // The button is recoloured with the branding colours through CommonUtils.
        CommonUtils.changeButtonsToBranding(
            this.getActivity(),
            hostSignInButton
        )

        hostSignInButton.setOnClickListener {
            goToSportsXRLoginScreen()
        }
    }

    private fun goToSportsXRLoginScreen() {
        // The activity is started with no extras, unlike the modern accounts launch, which passes
        // a backend.
        startActivity(
            Intent(requireContext(), SportsXRLoginActivity::class.java)
        )
    }

    companion object {
        /**
         * No arguments are needed, because the screen always shows the same host entry.
         */
        fun newInstance(): SportsXRLoginFragment {
            return SportsXRLoginFragment()
        }
    }
}
