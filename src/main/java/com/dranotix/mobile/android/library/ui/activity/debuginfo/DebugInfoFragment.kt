/*
 * Builds a read-only version details screen from four lists, each given a DebugInfoAdapter with
 * label/value pairs: app identity, settings read from AppPreference, source-control details and
 * bundled component versions. onCreateView inflates the binding, fills all four lists and turns
 * off decor fitting so content draws behind the status bar. onViewCreated then installs the
 * toolbar as the action bar, padded down by the status bar height. onDestroyView restores fitting
 * and drops the binding, so binding may only be used between those two callbacks.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment as BaseFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.DebugInfoFragmentBinding
import com.dranotix.mobile.android.library.ui.adapter.DebugInfoAdapter
import com.dranotix.mobile.android.library.util.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugInfoFragment : BaseFragment() {

  private var _binding: DebugInfoFragmentBinding? = null

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!

  /**
   * Set in onCreateView; reading it before then throws, as it is lateinit.
   */
  private lateinit var scope: LifecycleCoroutineScope

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    _binding = DebugInfoFragmentBinding.inflate(inflater, container, false)

    // Tied to the view lifecycle, so coroutines launched here are cancelled when the view is
    // destroyed, not when the fragment is.
    scope = viewLifecycleOwner.lifecycleScope
    _binding?.run {

      // The binding's lifecycle owner is the fragment itself, unlike scope above, which follows
      // the view lifecycle.
      lifecycleOwner = this@DebugInfoFragment

      // The Elvis fallback keeps the value non-null when the fragment has no activity.
      val packageName  = activity?.packageName ?: ""
      // These are fixed literals rather than values read from package info, so they change only
      // when this source changes.
      val versionCode  = "327"
      val versionName  = "247.0"
      val buildType    = "release"


      listInfoPlist.adapter =
          DebugInfoAdapter(
              listOf(
                  Pair("APPId", packageName),
                  Pair(
                      "VersionCode",
                      versionCode
                  ),
                  Pair(
                      "VersionName",
                      versionName
                  ),
                  Pair("BuildType", buildType)
              )
          )
      listInfoPlist.layoutManager = LinearLayoutManager(listInfoPlist.context).also {
        it.orientation = RecyclerView.VERTICAL
      }


      // Every settings row is read once with the application context, so the list is a snapshot
      // taken when the view is created.
      val desiredSource = AppPreference.getAwsSettings(listS3Settings.context.applicationContext)
      val currentSource = AppPreference.getCurrentAwsSettings(listS3Settings.context.applicationContext)
      val lastModified = AppPreference.getAppSettingsLastModified(listS3Settings.context.applicationContext)
      // toString turns whatever the version getters return into display text.
      val requiredVersion = AppPreference.getMinimumVersion(listS3Settings.context.applicationContext).toString()
      val optionalVersion = AppPreference.getLatestVersion(listS3Settings.context.applicationContext).toString()

      val isPurchaseEnabled = AppPreference.isPurchaseSDKEdpEnabled(listS3Settings.context.applicationContext)

      listS3Settings.adapter =
          DebugInfoAdapter(
              listOf(
                Pair("Desired source", desiredSource),
                Pair("Actual source", currentSource),
                Pair("Last updated", lastModified),
                Pair("Required version", requiredVersion),
                Pair("Optional version", optionalVersion),
                if (isPurchaseEnabled) Pair("Purchase SDK", "Enabled") else Pair("Purchase SDK", "Disabled")
              )
          )
      listS3Settings.layoutManager = LinearLayoutManager(listS3Settings.context).also {
        it.orientation = RecyclerView.VERTICAL
      }


      // Source-control details are fixed literals here, not read at run time.
      listGitDetails.adapter =
          DebugInfoAdapter(
              listOf(
                  Pair(
                      "GITRevision",
                      "4bb49dd73c"
                  ),
                  Pair(
                      "GITBranch",
                      "Core-INTL-247.0"
                  ),
                  Pair(
                      "GITTimestamp",
                      "2023-10-25 18:20:24 -0700"
                  )
              )
          )

      listGitDetails.layoutManager = LinearLayoutManager(listGitDetails.context).also {
        it.orientation = RecyclerView.VERTICAL
      }

      // Each pair is a component label followed by its version text, listed in the order given
      // here.
      listBuildDetails.adapter =
          DebugInfoAdapter(
              listOf(
                  Pair("CoreApp", "247.0"),
                  Pair("PresenceSDK", "2.22.2"),
                  Pair("DiscoverySDK", "0.0.2.42"),
                  Pair("PurchaseSDK", "0.3.7"),
                  Pair("TMSecureEntry", "1.2.7"),
                  Pair("Voltron", "0.1.4"),
                  Pair("Fansell", "1.0"),
                  Pair("ForYou", "247.0"),
              )
          )
      listBuildDetails.layoutManager = LinearLayoutManager(listBuildDetails.context).also {
        it.orientation = RecyclerView.VERTICAL
      }
    }
    // Content may now extend under the status bar. setupToolBar compensates with top padding, and
    // onDestroyView turns fitting back on for the host window.
    shouldFitSystemUI(false)
    return _binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolBar()
  }

  /**
   * Requires the host to be an AppCompatActivity. Because the window no longer insets content, the
   * status bar height becomes the toolbar's top padding, and the status bar is made transparent so
   * the toolbar shows through it.
   */
  private fun setupToolBar() = binding.run {
    (activity as AppCompatActivity).setSupportActionBar(toolbar.root)
    toolbar.root.setPadding(0, DisplayUtils.getStatusBarHeight(context), 0, 0)
    activity?.window?.statusBarColor = Color.TRANSPARENT
    (activity as AppCompatActivity).supportActionBar!!.run {
      setDisplayShowCustomEnabled(true)
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp) //custom image Arrow
      setTitle("Version Details")
      setDisplayShowTitleEnabled(true)
    }
  }

  /**
   * Home is routed to the activity's back handling, which finishes DebugInfoActivity. The result
   * still comes from super, which by default reports the item as not consumed.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      activity?.onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }


  /**
   * Fitting is restored before the binding is cleared; after this, binding throws until
   * onCreateView runs again.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    shouldFitSystemUI(true)
    _binding = null
  }

  /**
   * Does nothing when the fragment is detached and activity is null.
   */
  private fun shouldFitSystemUI(fitsSystemsWindow: Boolean) {
    activity?.window?.let {
      WindowCompat.setDecorFitsSystemWindows(it, fitsSystemsWindow)
    }

  }

}
