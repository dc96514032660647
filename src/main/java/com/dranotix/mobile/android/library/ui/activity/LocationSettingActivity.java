package com.dranotix.mobile.android.library.ui.activity;

import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ViewLocationBinding;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.ui.adapter.RecentLocationListAdapter;
import com.dranotix.mobile.android.library.ui.adapter.SelectLocationListAdapter;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Picks the user's location, and so the market (layout view_location): a place typed in the
 * search field, a recent location, or the device's current location ("auto locate"). A chosen
 * place becomes the current market, as the account page does it, and the screen closes with
 * RESULT_OK; the splash screen continues its start-up when it returns.
 */
public class LocationSettingActivity extends AbstractActivity {

    private final ExecutorService geocoding = Executors.newSingleThreadExecutor();
    private ViewLocationBinding binding;
    private LocationHelper locationHelper;
    private RecentLocationListAdapter recentAdapter;
    private SelectLocationListAdapter resultAdapter;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        binding = ViewLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolBar.toolBar);
        setTitle(getString(R.string.tm_menu_label_location));
        locationHelper = new LocationHelper();

        recentAdapter = new RecentLocationListAdapter(this);
        List<LocationMarketModel> history = MarketLocationManager.INSTANCE.getLocationHistory();
        recentAdapter.setList(history);
        binding.recentlocationlistview.setAdapter(recentAdapter);
        binding.recentLocationsLayout.setVisibility(TmUtil.isEmpty(history) ? View.GONE : View.VISIBLE);
        binding.recentlocationlistview.setOnItemClickListener((parent, view, position, id) ->
                applyLocationMarketModel(recentAdapter.getItem(position), false));

        resultAdapter = new SelectLocationListAdapter(this);
        binding.resultlocationlistview.setAdapter(resultAdapter);
        binding.selectLocationLayout.setVisibility(View.GONE);
        binding.resultlocationlistview.setOnItemClickListener((parent, view, position, id) ->
                applyAddress(resultAdapter.getItem(position), false));

        binding.autocompletePlaces.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO) {
                searchLocation(textView.getText().toString());
                return true;
            }
            return false;
        });
        binding.autoLocateText.setOnClickListener(view -> locateDevice());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Geocodes the typed place off the main thread and lists the valid matches.
     */
    private void searchLocation(String searchTerm) {
        if (TmUtil.isEmpty(searchTerm)) {
            return;
        }
        geocoding.execute(() -> {
            List<Address> found = locationHelper.lookupAddressFromLocationName(searchTerm);
            List<Address> suggestions = new ArrayList<>();
            if (found != null) {
                for (Address address : found) {
                    if (locationHelper.isAddressSuggestionValid(address)) {
                        suggestions.add(address);
                    }
                }
            }
            runOnUiThread(() -> {
                resultAdapter.setList(suggestions);
                resultAdapter.notifyDataSetChanged();
                binding.selectLocationLayout.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
            });
        });
    }

    /**
     * Asks for the device's location; the answer comes as a LocationFoundEvent.
     */
    private void locateDevice() {
        try {
            locationHelper.getLocation();
        } catch (LocationHelper.NoLocationPermissionsException e) {
            PermissionsRequest request = locationHelper.getLocationPermissionRequest();
            ActivityCompat.requestPermissions(this, request.permissions, request.requestCode);
        } catch (LocationHelper.LocationUnavailableException e) {
            Toast.makeText(this, R.string.location_setting_denied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != locationHelper.getLocationPermissionRequest().requestCode) {
            return;
        }
        locationHelper.setPermissionsResult(new PermissionsRequest.PermissionsResult(requestCode, permissions, grantResults));
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locateDevice();
        } else {
            Toast.makeText(this, R.string.location_permission_denied, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent event) {
        if (event.getLocation() == null) {
            return;
        }
        geocoding.execute(() -> {
            List<Address> addresses = locationHelper.lookupAddressFromLocation(event.getLocation());
            if (addresses != null && !addresses.isEmpty()) {
                runOnUiThread(() -> applyAddress(addresses.get(0), true));
            }
        });
    }

    /**
     * Looks up the market of the place and makes it the current one.
     */
    private void applyAddress(Address address, boolean autoLocate) {
        MarketLocationManager.INSTANCE.processAddressMarket(ToolkitHelper.updateGeoCoderAddress(address),
                new CityMarketLookupCallback() {
                    @Override
                    public void onSuccess(@NonNull LocationMarketModel locationMarketModel) {
                        runOnUiThread(() -> applyLocationMarketModel(locationMarketModel, autoLocate));
                    }

                    @Override
                    public void onFail() {
                        Timber.i("LocationSettingActivity no market for %s", address);
                    }
                });
    }

    private void applyLocationMarketModel(LocationMarketModel model, boolean autoLocate) {
        if (TmUtil.isEmpty(model.getMarketId())) {
            return;
        }
        double latitude = Double.parseDouble(model.getLatitude());
        double longitude = Double.parseDouble(model.getLongitude());
        MarketLocationManager.INSTANCE.setAutoLocationEnabled(autoLocate);
        MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit.getApplicationContext(), new LatLon(latitude, longitude));
        MarketLocationManager.INSTANCE.setCurrentMarketId(SharedToolkit.getApplicationContext(), Integer.parseInt(model.getMarketId()));
        MarketLocationManager.INSTANCE.setCurrentLocationName(SharedToolkit.getApplicationContext(), model.getMarketName());
        MarketLocationManager.INSTANCE.setCurrentLocation(SharedToolkit.getApplicationContext(), latitude, longitude);
        MarketLocationManager.INSTANCE.setLocationMarketModel(model);
        MarketLocationManager.INSTANCE.updateLocationHistory(model);
        UserLocationPreferenceManager.getInstance().changeMarketAndNotify(
                model.getDescription(), "", model.getMarketName(), model.getCountryCode());
        EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void cancelRequest() {
        geocoding.shutdownNow();
    }

    @Override
    protected void onDestroy() {
        geocoding.shutdownNow();
        super.onDestroy();
    }
}
