/*
 * Shows the sign-in choice screen for the two backends and starts ModernAccountsLoginActivity for
 * the one the user taps. Once the activity is created, the views are looked up a single time.
 * Button and label texts are formatted with the team display name from ConfigManager, and both
 * buttons get branding. Each card is made visible only when its backend's modern-accounts flag is
 * set. The host button launches with BackendName.HOST and the team button with ARCHTICS.
 */
package com.dranotix.presencesdk.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.CommonUtils;

public class ModernAccountEntryPointFragment extends Fragment
{
    public ModernAccountEntryPointFragment()
    {

    }

    /**
     * Takes no arguments; the fragment reads everything it needs from ConfigManager.
     */
    public static ModernAccountEntryPointFragment newInstance()
    {
        return new ModernAccountEntryPointFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.presence_sdk_fragment_entry_point_modern_accounts, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setViews();
    }

    private void setViews()
    {
        findViewsAndSetOnClicks();
    }

    private void findViewsAndSetOnClicks()
    {
        // Both are needed: getView for the lookups, getActivity for ConfigManager and branding. If
        // either is null, no text, visibility or click handler is set.
        if (getView() == null || getActivity() == null)
        {
            return;
        }

        CardView cvHost = getView().findViewById(R.id.presence_sdk_cv_host);
        CardView cvTeam = getView().findViewById(R.id.presence_sdk_cv_team);
        Button btnHost = getView().findViewById(R.id.presence_sdk_btn_host_sign_in);
        Button btnTeam = getView().findViewById(R.id.presence_sdk_btn_team_sign_in);
        TextView tvTeamSignIn = getView().findViewById(R.id.presence_sdk_tv_team_text);

        String teamName = ConfigManager.getInstance(getActivity()).getTeamDisplayName();

        btnTeam.setText(getString(R.string.presence_sdk_sign_in_team_button_modern_accounts, teamName));
        btnTeam.setContentDescription(getString(R.string.presence_sdk_sign_in_team_button_modern_accounts, teamName));
        tvTeamSignIn.setText(getString(R.string.presence_sdk_sign_in_team_modern_accounts, teamName));
        CommonUtils.changeButtonsToBranding(getActivity(), new Button[]{btnHost, btnTeam});

        showLoginCards(cvHost, cvTeam);

        btnHost.setOnClickListener(view -> goToModernAccountActivity(TMLoginApi.BackendName.HOST));
        btnTeam.setOnClickListener(view -> goToModernAccountActivity(TMLoginApi.BackendName.ARCHTICS));
    }

    /**
     * This only turns cards on; a disabled backend's card keeps whatever visibility the layout
     * gives it.
     */
    private void showLoginCards(@NonNull CardView hostCard, @NonNull CardView teamCard)
    {
        ConfigManager configManager = ConfigManager.getInstance(getContext());
        if (configManager.mArchticsLoginModernAccountsEnabled)
        {
            teamCard.setVisibility(View.VISIBLE);
        }

        if (configManager.mHostLoginModernAccountsEnabled)
        {
            hostCard.setVisibility(View.VISIBLE);
        }
    }

    private void goToModernAccountActivity(TMLoginApi.BackendName backendName)
    {
        Intent intent = new Intent(getActivity(), ModernAccountsLoginActivity.class);
        // The intent carries start_modern_accounts=true and the backend enum under "backend",
        // added as a Serializable extra.
        intent.putExtra("start_modern_accounts", true);
        switch (backendName)
        {
            case HOST:
                intent.putExtra("backend", TMLoginApi.BackendName.HOST);
                break;
            case ARCHTICS:
                intent.putExtra("backend", TMLoginApi.BackendName.ARCHTICS);
        }

        startActivity(intent);
    }
}
