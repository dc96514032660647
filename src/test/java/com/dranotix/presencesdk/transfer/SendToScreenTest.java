/*
 * Hosts TmxSendToView as a child fragment of a recording TransferHost inside a themed
 * FragmentActivity, built by openSendTo. The host implements TmxSendToView.Callback and appends a
 * name for each call, so a test can see which callbacks the screen made and in what order. One
 * test taps the add-recipient row; the other taps the contacts row and then hands the screen an
 * empty permission result.
 */
package com.dranotix.presencesdk.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.presencesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The transfer "send to" screen opens with its layout inside the transfer dialog and hands the
 * user's choice of entering a recipient on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendToScreenTest {

    /**
     * Public and static so the fragment framework can recreate it through its no-argument
     * constructor.
     */
    public static class TransferHost extends Fragment implements TmxSendToView.Callback {
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The frame gets a generated id so openSendTo can add the child fragment into it by
            // that id.
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(View.generateViewId());
            return frame;
        }

        @Override public void setContactName(String firstName, String lastName) { calls.add("name"); }
        @Override public void setContactEmailOrPhone(String emailOrPhone) { calls.add("emailOrPhone"); }
        @Override public void resetContactDetails() { calls.add("reset"); }
        @Override public void onEnterRecipientSelected() { calls.add("enterRecipient"); }
    }

    @Test
    public void opensWithItsLayoutAndReportsTheRecipientChoice() {
        TransferHost host = new TransferHost();
        TmxSendToView sendTo = openSendTo(host);

        View root = sendTo.requireView();
        assertNotNull(root.findViewById(R.id.presence_sdk_transfer_select_from_contacts));
        assertNotNull(root.findViewById(R.id.presence_sdk_transfer_recipient_options_explanation_title));

        root.findViewById(R.id.presence_sdk_transfer_add_recipient).performClick();
        // Adding a recipient first resets the contact details and then reports the choice.
        assertEquals(List.of("reset", "enterRecipient"), host.calls);
    }

    @Test
    public void aContactsPromptInterruptedBeforeItsAnswerLeavesTheScreenUsable() {
        TmxSendToView sendTo = openSendTo(new TransferHost());

        View root = sendTo.requireView();
        root.findViewById(R.id.presence_sdk_transfer_select_from_contacts).performClick();
        // Choosing contacts shows the progress indicator while the permission prompt is pending.
        assertEquals(View.VISIBLE, root.findViewById(R.id.presence_sdk_send_to_progress).getVisibility());
        // the prompt is interrupted (e.g. the screen turns), so the answer carries no permissions
        sendTo.onRequestPermissionsResult(1532, new String[0], new int[0]);
        assertEquals(View.GONE, root.findViewById(R.id.presence_sdk_send_to_progress).getVisibility());
    }

    /** The send-to screen inside a transfer host, as the transfer flow shows it. */
    private static TmxSendToView openSendTo(TransferHost host) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        // The theme is set after the activity is created but before setup, so the screen's views
        // inflate with the SDK's theme.
        activity.setTheme(R.style.PresenceSdkAppTheme);
        controller.setup();

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        TmxSendToView sendTo = TmxSendToView.newInstance();
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        host.getChildFragmentManager().beginTransaction().add(host.requireView().getId(), sendTo).commitNow();
        return sendTo;
    }
}
