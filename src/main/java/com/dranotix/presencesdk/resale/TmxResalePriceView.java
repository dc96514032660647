/*
 * Shows a numeric keypad for entering a resale listing price and acts as the view for a presenter
 * that holds the price state. onCreate builds the model from the fragment arguments on first
 * creation, or from the saved bundle on recreation, and hands this view to the presenter. Keypad
 * taps go to the presenter as view ids, and the presenter updates the screen through the contract
 * methods. When the parent fragment is a TmxResaleDialogView, this fragment sizes that dialog,
 * sets its forward text and Next listener, and hands progress, error and page changes to it. The
 * parent reference is dropped in onDestroyView.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.mfa.VerifiedLocalStorageApiIml;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TmxResalePriceView extends Fragment implements TmxResalePriceContract.View {

    /**
     * Built in onCreate, and stays null if the fragment had no context at that point.
     */
    private TmxResalePricePresenter mPresenter;

    private TextView mTvPriceTitle;
    private TextView mTvPriceDescription;
    private TextView mTvOriginalTicketPrice;
    private TextView mTvPriceGuidance;
    private ImageButton mIbListedPriceInfo;
    private TextView mTvPrice;

    private Button mBtnOne;
    private Button mBtnTwo;
    private Button mBtnThree;
    private Button mBtnFour;
    private Button mBtnFive;
    private Button mBtnSix;
    private Button mBtnSeven;
    private Button mBtnEight;
    private Button mBtnNine;
    private Button mBtnDecimal;
    private Button mBtnZero;
    private ImageButton mBtnDelete;

    /**
     * Set in onCreateView only when the parent fragment is a TmxResaleDialogView, and cleared in
     * onDestroyView; each later use checks it for null, so calls made while not hosted or after
     * the view is gone do nothing.
     */
    private TmxResaleDialogView parentFragment;

    /**
     * One listener is shared by all eleven digit and decimal keys; the presenter tells the keys
     * apart by the clicked view's id.
     */
    private final View.OnClickListener PriceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.handleButtonPress(v.getId());
        }
    };

    private final View.OnClickListener DeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.handleDelete();
        }
    };

    /**
     * Acts only while the description shows the "view list price" text, so taps on min/max or
     * payout text do nothing; it passes true to getListedPrice, whereas the Next handler passes
     * false.
     */
    private final View.OnClickListener ViewListPriceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null && ((TextView) v).getText().equals(getString(R.string.presence_sdk_view_list_price))) {
                mPresenter.getListedPrice(true);
            }
        }
    };

    /**
     * Opens TmxListPriceInfoView as a separate activity rather than inside the dialog.
     */
    private final View.OnClickListener PriceInfoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getContext(), TmxListPriceInfoView.class);
            startActivity(intent);
        }
    };

    /**
     * Progress appears only when getListedPrice(false) returns true and the presenter reports a
     * host event; short-circuiting means getListedPrice is not called while the presenter is null.
     */
    private final View.OnClickListener onNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPresenter != null && mPresenter.getListedPrice(false) && mPresenter.isHost()) {
                parentFragment.showProgress(true);
            }
        }
    };

    /**
     * All three values go into the arguments bundle, which onCreate passes to the model when there
     * is no saved state.
     */
    public static TmxResalePriceView newInstance(String fileName, boolean isResaleEdit, String price) {
        TmxResalePriceView priceView = new TmxResalePriceView();
        Bundle bundle = new Bundle();
        bundle.putString("resale_tickets", fileName);
        bundle.putBoolean("is_resale_edit", isResaleEdit);
        bundle.putString("price_key", price);
        priceView.setArguments(bundle);
        return priceView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a context the preferences cannot be opened, so no model or presenter is created.
        if (getContext() == null) {
            return;
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mfa_shared_preferences", Context.MODE_PRIVATE);
        VerifiedLocalStorageApiIml verifiedStorageApi = new VerifiedLocalStorageApiIml(sharedPreferences);

        TmxResalePriceModel model;
        // On recreation the model is rebuilt from the bundle that the presenter filled in
        // onSaveInstanceState, not from the original arguments.
        if (savedInstanceState == null) {
            model = new TmxResalePriceModel(getContext(), getArguments(), verifiedStorageApi);
            mPresenter = new TmxResalePricePresenter(model);
        } else {
            model = new TmxResalePriceModel(getContext(), savedInstanceState, verifiedStorageApi);
            mPresenter = new TmxResalePricePresenter(model);
        }
        mPresenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_resale_price, container, false);

        mTvPriceTitle = view.findViewById(R.id.presence_sdk_tv_price_title);
        mTvPrice = view.findViewById(R.id.presence_sdk_tv_price_value);
        mTvPriceDescription = view.findViewById(R.id.presence_sdk_tv_price_description);
        mTvOriginalTicketPrice = view.findViewById(R.id.presence_sdk_tv_original_ticket_price);
        mTvPriceGuidance = view.findViewById(R.id.presence_sdk_tv_resale_price_guidance);
        mIbListedPriceInfo = view.findViewById(R.id.presence_sdk_tv_listed_price_info);

        mBtnOne = view.findViewById(R.id.presence_sdk_btn_one);
        mBtnTwo = view.findViewById(R.id.presence_sdk_btn_two);
        mBtnThree = view.findViewById(R.id.presence_sdk_btn_three);
        mBtnFour = view.findViewById(R.id.presence_sdk_btn_four);
        mBtnFive = view.findViewById(R.id.presence_sdk_btn_five);
        mBtnSix = view.findViewById(R.id.presence_sdk_btn_six);
        mBtnSeven = view.findViewById(R.id.presence_sdk_btn_seven);
        mBtnEight = view.findViewById(R.id.presence_sdk_btn_eight);
        mBtnNine = view.findViewById(R.id.presence_sdk_btn_nine);
        mBtnDecimal = view.findViewById(R.id.presence_sdk_btn_decimal);
        mBtnZero = view.findViewById(R.id.presence_sdk_btn_zero);
        mBtnDelete = view.findViewById(R.id.presence_sdk_btn_delete);

        mTvPriceDescription.setOnClickListener(ViewListPriceListener);
        mIbListedPriceInfo.setOnClickListener(PriceInfoListener);
        // The description starts disabled, so its tap does nothing until the presenter enables it
        // through setEnabledPriceDescription.
        mTvPriceDescription.setEnabled(false);

        if (getParentFragment() != null && getParentFragment() instanceof TmxResaleDialogView) {
            parentFragment = (TmxResaleDialogView) getParentFragment();
            parentFragment.setForwardText(getString(R.string.presence_sdk_payment));
            // Posted so that the layout has been measured and view.getHeight() is real. For
            // example, at font scale 1.0 on a 2400 px tall display, heightToFill is 1800 px,
            // converted to dp for setHeight. At larger font scales, the measured height plus 120
            // dp in pixels is used. If that reaches the screen height, MATCH_PARENT is passed
            // instead.
            view.post(() -> {
                float fontScale = getResources().getConfiguration().fontScale;
                if (fontScale <= 1.0f) {
                    float multiple = 3f / 4f;
                    int heightToFill = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * multiple);
                    parentFragment.setHeight(DeviceDimensionHelper.convertPixelsToDp(heightToFill, getContext()));
                } else {
                    int nonButtonContentHeight = (int) (view.getHeight() + DeviceDimensionHelper.convertDpToPixel(120, getContext()));
                    if (Resources.getSystem().getDisplayMetrics().heightPixels <= nonButtonContentHeight) {
                        nonButtonContentHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    parentFragment.setHeightToFillView(nonButtonContentHeight);
                }
            });

            parentFragment.setOnNextClickListener(onNextClickListener);

        }

        // The custom typeface goes on the price texts and the digit keys; the title, decimal key
        // and delete key keep their default face.
        List<View> typeFaceList = new ArrayList<>();
        typeFaceList.add(mTvPrice);
        typeFaceList.add(mTvPriceDescription);
        typeFaceList.add(mTvOriginalTicketPrice);
        typeFaceList.add(mTvPriceGuidance);
        typeFaceList.add(mBtnOne);
        typeFaceList.add(mBtnTwo);
        typeFaceList.add(mBtnThree);
        typeFaceList.add(mBtnFour);
        typeFaceList.add(mBtnFive);
        typeFaceList.add(mBtnSix);
        typeFaceList.add(mBtnSeven);
        typeFaceList.add(mBtnEight);
        typeFaceList.add(mBtnNine);
        typeFaceList.add(mBtnZero);
        TypeFaceUtil.setTypeFace(typeFaceList);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its state into outState, and onCreate reads it back on recreation.
        mPresenter.saveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields found in onCreateView exist by now, so contract callbacks made from
        // start can use them.
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        parentFragment = null;
    }

    /**
     * Keypad listeners are attached here, not in onCreateView, so the keys respond only after the
     * presenter calls setupView.
     */
    @Override
    public void setupView() {
        mBtnOne.setOnClickListener(PriceListener);
        mBtnTwo.setOnClickListener(PriceListener);
        mBtnThree.setOnClickListener(PriceListener);
        mBtnFour.setOnClickListener(PriceListener);
        mBtnFive.setOnClickListener(PriceListener);
        mBtnSix.setOnClickListener(PriceListener);
        mBtnSeven.setOnClickListener(PriceListener);
        mBtnEight.setOnClickListener(PriceListener);
        mBtnNine.setOnClickListener(PriceListener);
        mBtnDecimal.setOnClickListener(PriceListener);
        mBtnZero.setOnClickListener(PriceListener);
        mBtnDelete.setOnClickListener(DeleteListener);
    }

    @Override
    public void setOriginalTicketPrice(String originalTicketPrice) {
        // A null or empty price hides the face-value line completely instead of showing an empty
        // template.
        if (!TextUtils.isEmpty(originalTicketPrice)) {
            String formattedText = String.format(getString(R.string.presence_sdk_ticket_face_value_price), originalTicketPrice);
            mTvOriginalTicketPrice.setText(formattedText);
            mTvOriginalTicketPrice.setVisibility(View.VISIBLE);
        } else {
            mTvOriginalTicketPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPriceTitle(boolean isMultiple) {
        int id = isMultiple ? R.string.presence_sdk_resale_price_title_multiple : R.string.presence_sdk_resale_price_title;
        mTvPriceTitle.setText(id);
        mTvPriceTitle.announceForAccessibility(getString(id));
    }

    @Override
    public void setPriceGuidance(String priceGuidance) {
        if(TextUtils.isEmpty(priceGuidance)) {
            mTvPriceGuidance.setVisibility(View.GONE);
        } else {
            String formattedText = String.format(getString(R.string.presence_sdk_price_guidance), priceGuidance);
            mTvPriceGuidance.setText(formattedText);
            mTvPriceGuidance.setVisibility(View.VISIBLE);
            mTvPriceGuidance.announceForAccessibility(formattedText);
        }
    }

    @Override
    public void setPrice(String listingPrice) {
        mTvPrice.setText(listingPrice);
        // The default is the currency symbol followed by "0", for example "$0" for a "$" symbol;
        // only other prices are announced, so clearing the entry back to zero stays silent.
        String defaultPrice = String.format(Locale.getDefault(), "%s%s", getString(R.string.presence_sdk_currency_symbol), "0");
        if (!listingPrice.equals(defaultPrice)) {
            mTvPrice.announceForAccessibility(getString(R.string.presence_sdk_tickets_sell_price, listingPrice));
        }
    }

    @Override
    public void setPriceDescription(int color, boolean hideInfoIcon) {
        String text = getString(R.string.presence_sdk_view_list_price);
        mTvPriceDescription.setTextColor(getResources().getColor(color));
        mTvPriceDescription.setText(text);
        // When the flag is true, the info button is shown and the text is read out for
        // accessibility; when false, the button is hidden and nothing is announced. The two
        // overloads below follow the same rule.
        if (hideInfoIcon) {
            mIbListedPriceInfo.setVisibility(View.VISIBLE);
            mTvPriceDescription.announceForAccessibility(text);
        } else {
            mIbListedPriceInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPriceDescription(float min, float max, int color, boolean hideInfoIcon) {
        // Each bound is turned into a string and rounded to two decimals before it is put into the
        // message.
        String text = getString(R.string.presence_sdk_price_description_min_max_check,
                CommonUtils.roundValueToTwoDecimals(String.valueOf(min)), CommonUtils.roundValueToTwoDecimals(String.valueOf(max)));
        mTvPriceDescription.setTextColor(getResources().getColor(color));
        mTvPriceDescription.setText(text);
        if (hideInfoIcon) {
            mIbListedPriceInfo.setVisibility(View.VISIBLE);
            mTvPriceDescription.announceForAccessibility(text);
        } else {
            mIbListedPriceInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayoutPrice(String listingPayout, int color, boolean hideInfoIcon) {
        // The payout is rounded to two decimals before it goes into the sentence.
        listingPayout = CommonUtils.roundValueToTwoDecimals(listingPayout);
        String text = getString(R.string.presence_sdk_your_ticket_sell_price, listingPayout);
        mTvPriceDescription.setTextColor(getResources().getColor(color));
        mTvPriceDescription.setText(text);
        if (hideInfoIcon) {
            mIbListedPriceInfo.setVisibility(View.VISIBLE);
            mTvPriceDescription.announceForAccessibility(text);
        } else {
            mIbListedPriceInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableNext(boolean enable) {
        if (parentFragment != null) {
            parentFragment.setNextBtnEnabled(enable);
        }
    }

    @Override
    public void setEnabledPriceDescription(boolean enable) {
        mTvPriceDescription.setEnabled(enable);
    }

    @Override
    public void showNextPage(String listingPrice, String listingPayout) {
        if (parentFragment != null) {
            parentFragment.setPrices(listingPrice, listingPayout);
            parentFragment.showProgress(false);
            parentFragment.showNextPage();
        }
    }

    @Override
    public void showError(TmxResalePriceModel.TmxPostingPriceError error) {
        if (parentFragment != null) {
            parentFragment.showProgress(false);
            parentFragment.showError();
        }
    }
}
