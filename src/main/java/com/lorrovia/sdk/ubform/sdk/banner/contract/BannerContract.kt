package com.lorrovia.sdk.ubform.sdk.banner.contract

import com.lorrovia.sdk.ubform.sdk.page.model.PageModel

/**
 * Defines the draw and action contract of a BannerView and Presenter.
 */
internal interface BannerContract {

    /**
     * A View must be attached before checks can reach it, and detached when it goes away.
     */
    interface Presenter {
        /**
         * Function to be called in order to attach a BannerView to the Presenter
         *
         * @param view BannerView that the Presenter is going to work with
         */
        fun attachBannerView(view: View)

        /**
         * Function to be called in order to detach the BannerView from the Presenter
         */
        fun detachBannerView()

        /**
         * Checks if the bottom of the Banner overlap with a Navigation Bar
         * If it is the case, informs the BannerView accordingly
         *
         * @param systemUiVisibility current System UI Visibility variable of the application
         * @param windowsFlags Windows Flags of the application
         * @param orientation new configuration of orientation for the user device and application
         */
        fun checkOverlapNavigationBar(systemUiVisibility: Int, windowsFlags: Int, orientation: Int)
    }

    /**
     * Implemented by the banner; every method here is called by the Presenter, not by the view
     * itself.
     */
    interface View {

        /**
         * Function Called by the Presenter in order to tell the BannerView that it should
         * display itself relatively to the bottom of the app in Portrait Mode
         */
        fun moveBannerAboveNavigationBarInPortrait()

        /**
         * Function Called by the Presenter in order to tell the BannerView that it should
         * display itself relatively to the right of the app in Landscape Mode
         */
        fun moveBannerAboveNavigationBarInLandscape()

        /**
         * Called to ask the BannerView to submit the Campaign.
         * Is called by the Presenter.
         */
        fun submitCampaign()

        /**
         * Called to ask the BannerView to display a Page.
         * Is called by the Presenter.
         *
         * @param pageModel the page to be displayed
         */
        fun goToFormPage(pageModel: PageModel)
    }
}
