/*
 * Activity that hosts the seller profile form and acts as the view for SellerProfilePresenter.
 * onCreate binds the fields and builds the country spinner from a raw resource. It also pre-loads
 * one region list per country, so mAllRegionsList index i always belongs to country spinner index
 * i. It then wires the save button to the presenter, locks the form, and creates the presenter
 * from the intent extra, which fills the form through showInfo. setRegions rebuilds the state
 * spinner whenever the country changes. getValues reads the form back into a profile body, and
 * enableEdit and showProgress let the presenter switch modes and show loading.
 */
package com.dranotix.presencesdk.resale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.util.CountryHelper;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class SellerProfileView extends TmxBaseActivity {

    static final String EXTRA_SELLER_PROFILE_INFO = "seller_profile_info";

    private SellerProfilePresenter mPresenter;

    private EditText mEditFirstName;
    private EditText mEditLastName;
    private EditText mEditMobileNumber;
    private EditText mEditHomeNumber;
    private EditText mEditAddress;
    private EditText mEditAddress2;
    private AppCompatSpinner mSpinnerCountry;
    private AppCompatSpinner mSpinnerState;
    private EditText mEditCity;
    private EditText mEditZipCode;
    private View mProgressView;
    /**
     * Kept parallel to mAllRegionsList: both are filled in the same loop, one entry per country.
     */
    List<TmxCreatePaymentRequestBody.Address.Country> mCountryList;
    List<List<TmxCreatePaymentRequestBody.Address.Region>> mAllRegionsList;
    private AppCompatButton mBtnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.presence_sdk_activity_seller_profile);
        super.onCreate(savedInstanceState);
        mEditFirstName = findViewById(R.id.presence_sdk_seller_profile_first_name);
        mEditLastName = findViewById(R.id.presence_sdk_seller_profile_last_name);
        mEditMobileNumber = findViewById(R.id.presence_sdk_seller_profile_mobile_number);
        mEditHomeNumber = findViewById(R.id.presence_sdk_seller_profile_home_number);
        mEditAddress = findViewById(R.id.presence_sdk_seller_profile_address);
        mEditAddress2= findViewById(R.id.presence_sdk_seller_profile_address_2);
        mSpinnerCountry = findViewById(R.id.presence_sdk_seller_profile_country);
        mSpinnerState = findViewById(R.id.presence_sdk_seller_profile_state);
        mEditCity = findViewById(R.id.presence_sdk_seller_profile_city);
        mEditZipCode = findViewById(R.id.presence_sdk_seller_profile_zip);
        mProgressView = findViewById(R.id.presence_sdk_seller_profile_progress);

        // Countries come from the raw file "presence_sdk_countries", and their order defines the
        // spinner positions used everywhere else.
        mCountryList = CountryHelper.getCountriesFromRawFile(this, "presence_sdk_countries");
        List<String> countryStrings = new ArrayList<>();
        mAllRegionsList = new ArrayList<>();

        // Pre-caching the regions list of every country, indexed like the country spinner.
        for(TmxCreatePaymentRequestBody.Address.Country country : mCountryList) {
            // The spinner shows, and getValues later returns, the country abbreviation rather than
            // a full name.
            countryStrings.add(country.mCountryAbbrev);

            // The region file name is built from the country id, so a country whose mId is 5 loads
            // "presence_sdk_regions_5".
            List<TmxCreatePaymentRequestBody.Address.Region> regionsList = CountryHelper.getRegionsFromRawFile(this, "presence_sdk_regions_" + country.mId);
            mAllRegionsList.add(regionsList);
        }

        // The spinners' own context carries the form's theme, so their values read like the fields'.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mSpinnerCountry.getContext(),
                android.R.layout.simple_spinner_item, countryStrings);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCountry.setAdapter(spinnerArrayAdapter);

        // Fills the state spinner for the country selected initially, before any selection event
        // has fired.
        setRegions();

        mSpinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every country change replaces the whole state adapter, so any earlier state
                // choice is discarded.
                setRegions();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        mBtnSave = findViewById(R.id.presence_sdk_btn_seller_profile_save);
        mBtnSave.setTextColor(PresenceSdkThemeUtil.getTheme(this).getColor());
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validity is computed at click time from the current field contents and left to
                // the presenter to act on.
                mPresenter.editSaveClicked(isValid());
            }
        });

        // Locks the form before the presenter exists, matching the presenter's initial not-editing
        // state.
        enableEdit(false);
        String sellerProfileInfoString = getIntent().getStringExtra(EXTRA_SELLER_PROFILE_INFO);
        mPresenter = new SellerProfilePresenter(sellerProfileInfoString);
        mPresenter.onTakeView(this);
    }

    private void setRegions() {
        // getSelectedItemPosition indexes straight into mAllRegionsList, relying on the lists
        // sharing the spinner's order.
        int position = mSpinnerCountry.getSelectedItemPosition();
        // Skips the rebuild when no pre-loaded region list exists at that index.
        if(mAllRegionsList != null && mAllRegionsList.size() > position) {

            List<TmxCreatePaymentRequestBody.Address.Region> regionsList = mAllRegionsList.get(position);

            List<String> regionStrings = new ArrayList<>();
            for(TmxCreatePaymentRequestBody.Address.Region region : regionsList) {
                // The state spinner lists region abbreviations, which getValues returns and
                // showInfo matches against.
                regionStrings.add(region.mRegionAbbrev);
            }

            ArrayAdapter<String> regionArrayAdapter = new ArrayAdapter<>(mSpinnerState.getContext(),
                    android.R.layout.simple_spinner_item, regionStrings);
            regionArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerState.setAdapter(regionArrayAdapter);
        }
    }

    private boolean isValid() {
        return !( TextUtils.isEmpty(mEditFirstName.getText()) ||
                TextUtils.isEmpty(mEditLastName.getText()) ||
                TextUtils.isEmpty(mEditMobileNumber.getText()) ||
                TextUtils.isEmpty(mEditHomeNumber.getText()) ||
                TextUtils.isEmpty(mEditAddress.getText()) ||
                TextUtils.isEmpty(mEditCity.getText()) ||
                TextUtils.isEmpty(mEditZipCode.getText()));
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_tb_seller_profile);
    }

    void setActionBarTitle(String title) {
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up button, simply closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is notified and then released, so no callbacks keep referring to it from
        // this activity.
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    public void showInfo(SellerProfileModel.SellerProfileInfoBody profileInfoBody) {
        mEditFirstName.setText(profileInfoBody.firstName);
        mEditLastName.setText(profileInfoBody.lastName);
        mEditMobileNumber.setText(profileInfoBody.address.mobilePhone);
        mEditHomeNumber.setText(profileInfoBody.address.homePhone);
        mEditAddress.setText(profileInfoBody.address.line1);
        mEditAddress2.setText(profileInfoBody.address.line2);
        SpinnerAdapter countryAdapter = mSpinnerCountry.getAdapter();
        // Stays null when the profile has no country, and then no spinner entry is selected by the
        // loop below.
        String countryString = null;
        if(profileInfoBody.address != null && profileInfoBody.address.country != null)
            countryString = profileInfoBody.address.country;
        for(int i = 0; i < mSpinnerCountry.getCount(); i+=1) {
            String spinnerString = (String)countryAdapter.getItem(i);
            // A match is either an exact case-insensitive equality or the stored country
            // containing the spinner text. The first hit in spinner order wins, so a stored "XYZ"
            // selects an earlier entry "XY" before a later "XYZ".
            if(countryString != null && (spinnerString.equalsIgnoreCase(countryString) || countryString.contains(spinnerString))) {
                // Setting the selection without animation does not synchronously rebuild the
                // regions, so setRegions is called directly. This lets the state lookup below
                // search the new country's list.
                mSpinnerCountry.setSelection(i, false);
                setRegions();
                break;
            }
        }
        SpinnerAdapter stateAdapter = mSpinnerState.getAdapter();
        String stateString = null;
        if(profileInfoBody.address != null && profileInfoBody.address.region != null)
            stateString = profileInfoBody.address.region;
        for(int i = 0; i < mSpinnerState.getCount(); i+= 1) {
            String spinnerString = (String)stateAdapter.getItem(i);
            // Only an exact case-insensitive match selects a state. A null stateString never
            // matches, because equalsIgnoreCase returns false for null.
            if(spinnerString.equalsIgnoreCase(stateString)) {
                final int selectedPosition = i;
                // The state selection is posted instead of set now, so it runs after work already
                // queued on the UI thread. That queued work may include the country listener
                // rebuilding the state adapter through setRegions.
                mSpinnerState.post(new Runnable() {
                    @Override
                    public void run() {
                        mSpinnerState.setSelection(selectedPosition, false);
                    }
                });
                break;
            }
        }
        mEditCity.setText(profileInfoBody.address.city);
        mEditZipCode.setText(profileInfoBody.address.postalCode);
    }

    public SellerProfileModel.SellerProfileInfoBody getValues() {
        SellerProfileModel.SellerProfileInfoBody body = new SellerProfileModel.SellerProfileInfoBody();
        body.firstName = mEditFirstName.getText().toString();
        body.lastName = mEditLastName.getText().toString();
        body.address.mobilePhone = mEditMobileNumber.getText().toString();
        body.address.homePhone = mEditHomeNumber.getText().toString();
        body.address.line1 = mEditAddress.getText().toString();
        body.address.line2 = mEditAddress2.getText().toString();
        int countryPosition = mSpinnerCountry.getSelectedItemPosition();
        SpinnerAdapter countryAdapter = mSpinnerCountry.getAdapter();
        // Stores the displayed country abbreviation at the selected position, not an id from
        // mCountryList.
        body.address.country = (String)countryAdapter.getItem(countryPosition);
        int statePosition = mSpinnerState.getSelectedItemPosition();
        SpinnerAdapter stateAdapter = mSpinnerState.getAdapter();
        // Likewise stores the region abbreviation currently selected in the state spinner.
        body.address.region = (String)stateAdapter.getItem(statePosition);
        body.address.city = mEditCity.getText().toString();
        body.address.postalCode = mEditZipCode.getText().toString();
        return body;
    }

    public void enableEdit(boolean isEdit) {
        // The button label mirrors the mode: the save label while editing, the edit label while
        // read-only.
        mBtnSave.setText(isEdit ? R.string.presence_sdk_resale_edit_save : R.string.presence_sdk_resale_edit);
        mEditFirstName.setEnabled(isEdit);
        mEditLastName.setEnabled(isEdit);
        mEditMobileNumber.setEnabled(isEdit);
        mEditHomeNumber.setEnabled(isEdit);
        mEditAddress.setEnabled(isEdit);
        mEditAddress2.setEnabled(isEdit);
        mSpinnerCountry.setEnabled(isEdit);
        mSpinnerState.setEnabled(isEdit);
        mEditCity.setEnabled(isEdit);
        mEditZipCode.setEnabled(isEdit);
    }

    public void showProgress(boolean isShow) {
        mProgressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
