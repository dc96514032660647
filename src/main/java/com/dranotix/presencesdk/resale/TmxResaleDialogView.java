package com.dranotix.presencesdk.resale;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseBottomSheetFragment;
import com.dranotix.presencesdk.entrance.VerificationCodeActivity;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventanalytic.AnalyticsApi;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.VerifiedLocalStorageApiIml;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepoImpl;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet host for the resale flow; child pages are swapped into its fragment container and
 * the forward/back buttons are driven by a create or price-update presenter chosen from the
 * arguments.
 */
public class TmxResaleDialogView extends TmxBaseBottomSheetFragment
{
	private static final String TAG = TmxResaleDialogView.class.getSimpleName();
	private static final int LINK_ACCOUNT_REQUEST_CODE = 1;
	public static final float HIGH_DIALOG = 496f;
	public static final float MEDIUM_DIALOG = 385f;
	/**
	 * Static, so it is shared by every instance: set true when a view is inflated and false on
	 * dismiss, so two sheets open together leave it false after either one closes.
	 */
	public static boolean isResaleDialogShown = false;

	private TmxResaleDialogPresenter mPresenter;
	private TmxInitiateResaleListener mListener;
	private TextView mTvBack;
	private TextView mTvForward;
	private TextView mTvMessage;
	private ProgressBar mPbForward;
	private View mVOverlay;

	/**
	 * a new instance of the {@link TmxResaleDialogView}
	 */
	public static TmxResaleDialogView newInstance(Bundle arg)
	{
		TmxResaleDialogView view = new TmxResaleDialogView();
		if (arg != null)
		{
			view.setArguments(arg);
		}
		return view;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the flow type, posting id and file names cannot be read, so the sheet
		// closes at once and mPresenter stays null; onViewCreated and onDestroyView skip
		// mPresenter when it is null.
		if (getArguments() == null)
		{
			dismiss();
			return;
		}
		final PostingPolicyRepoImpl postingPolicyRepo = new PostingPolicyRepoImpl(getContext());
		final SharedPreferences sharedPreferences = getContext().getSharedPreferences("mfa_shared_preferences",
				Context.MODE_PRIVATE);
		final VerifiedLocalStorageApiIml verifiedLocalStorageApi = new VerifiedLocalStorageApiIml(sharedPreferences);
		ConfigManager configManager = ConfigManager.getInstance(getContext());
		TmxNetworkRequestQueue networkRequestQueue = TmxNetworkRequestQueue.getInstance(getContext());
		UserInfoManager userInfoManager = UserInfoManager.getInstance(getContext());
		TokenManager tokenManager = TokenManager.getInstance(getContext());
		PresenceEventAnalytics presenceEventAnalytics = new PresenceEventAnalytics(getContext());
		AnalyticsApi analyticsApi = TmxProxyAnalyticsApi.getInstance(getContext());
		final TmxResalePostingsApiImpl resalePostingsApi = new TmxResalePostingsApiImpl(getContext(), networkRequestQueue,
				verifiedLocalStorageApi, userInfoManager);
		final TmxResaleDialogModel model = new TmxResaleDialogModel(configManager, resalePostingsApi, tokenManager,
				presenceEventAnalytics, analyticsApi);
		// Arguments are read once here; later changes to the arguments bundle do not reach the
		// presenter.
		final Parameters parameters = new Parameters(getEventTicketsFileName(), getPostingId(), getEventTicket(), getEventInfo());

		// "is_resale_edit" true selects the price-update presenter; a missing or false key means a
		// new resale posting.
		if (getResellFlowType() == TmxResaleDialogPresenter.ResellFlowTypes.RESALECREATE)
		{
			mPresenter = new TmxCreateResaleDialogPresenter(model,
					postingPolicyRepo,
					parameters,
					this::handleViewState,
					this::handleShowPage);
		}
		else
		{
			mPresenter = new TmxUpdateResaleDialogPresenter(model,
					postingPolicyRepo,
					parameters,
					this::handleViewState,
					this::handleShowPage);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = View.inflate(getContext(), R.layout.presence_sdk_fragment_base_bottom_sheet, null);

		mTvBack = view.findViewById(R.id.presence_sdk_tv_back);
		mTvForward = view.findViewById(R.id.presence_sdk_tv_forward);
		mTvMessage = view.findViewById(R.id.presence_sdk_tv_message_sell);
		mTvMessage.setVisibility(View.VISIBLE);
		mPbForward = view.findViewById(R.id.presence_sdk_pb_forward);
		mVOverlay = view.findViewById(R.id.presence_sdk_resell_overlay_main);
		mTvBack.setOnClickListener(onBackClickListener);

		// Set here rather than in onCreate, so it only reports a sheet whose view was actually
		// built.
		isResaleDialogShown = true;
		List<View> viewList = new ArrayList<>();
		viewList.add(mTvForward);
		viewList.add(mTvBack);
		viewList.add(mTvMessage);
		TypeFaceUtil.setTypeFace(viewList);

		return view;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The view must exist before start, since the presenter pushes its first page and button
		// state through the callbacks, which ignore calls while getView() is null.
		if (mPresenter != null)
		{
			mPresenter.start(getPostedOrEventTickets(), this::handleShowPage);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		super.onDismiss(dialog);
		isResaleDialogShown = false;
	}

	/**
	 * @param listener Resale Listener
	 */
	public void setResaleListener(@Nullable TmxInitiateResaleListener listener)
	{
		mListener = listener;
	}

	/**
	 * @param title next button title.
	 */
	public void setForwardText(String title)
	{
		mTvForward.setText(title);
	}

	/**
	 * sets the sell btn state based on the next page
	 *
	 * @param enabled enables or disables the button
	 */
	public void setNextBtnEnabled(boolean enabled)
	{
		mTvForward.setEnabled(enabled);
	}

	/**
	 * shows/hides the back button, if its the first page don't show back button
	 *
	 * @param visibility true to show the button.
	 */
	private void setPreviousBtnVisibility(boolean visibility)
	{
		mTvBack.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	private void onResaleInitiateResponse(List<TmxEventTicketsResponseBody.EventTicket> eventTickets, String salePrice)
	{
		if (mListener != null)
		{
			mListener.onResaleInitiateResponse(eventTickets, salePrice);
		}
	}

	private void onResaleInitiateError(int apiResponseCode)
	{
		if (mListener != null)
		{
			mListener.onResaleInitiateError(apiResponseCode);
		}
	}

	/**
	 * @param show show/hides progress bar and the Overlay
	 */
	void showProgress(boolean show)
	{
		// Locking the dialog together with the clickable overlay keeps the user from closing the
		// sheet or tapping the page while a request is running.
		setDialogLocked(show);
		mPbForward.setVisibility(show ? View.VISIBLE : View.GONE);
		mVOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
		mVOverlay.setClickable(show);
	}

	/**
	 * show the failure message
	 */
	void showError()
	{
		mTvMessage.setText(R.string.presence_sdk_operation_failure_message);
		mTvMessage.setVisibility(View.VISIBLE);
		// The forward button keeps its current listener; only its label changes to the retry text.
		mTvForward.setText(R.string.presence_sdk_operation_retry);
	}

	/**
	 * go to next page
	 */
	public void showNextPage()
	{
		// Offline taps only show a toast and never reach the presenter, so the page and button
		// state stay unchanged.
		if (!TmxNetworkUtil.isDeviceConnected(getContext()))
		{
			TmxToast.showLong(getContext(), R.string.presence_sdk_tmx_error_view_offline_error);
			return;
		}

		mPresenter.onNextBtnClicked(this::handleViewState, this::handleShowPage);
	}

	public void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> eventTickets)
	{
		// Maintain a list of selected tickets in the Resale Flow
		PresenceSdkFileUtils.storeTicketList(getContext(), eventTickets, "presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser");
		mPresenter.setSelectedTickets(eventTickets);
	}

	/**
	 * Set the sale price and listed price.
	 *
	 * @param salePrice   Sale Price
	 * @param listedPrice Listed Price
	 */
	public void setPrices(String salePrice, String listedPrice)
	{
		mPresenter.setSalePrice(salePrice);
		mPresenter.setListedPrice(listedPrice);
	}

	/**
	 * @param paymentOptionsResult payment info
	 */
	public void setPaymentPageResult(TmxResaleDialogPresenter.PaymentOptionsResult paymentOptionsResult)
	{
		mPresenter.setPaymentOptionsResult(paymentOptionsResult);
	}

	/**
	 * sets the next click listener to the forward button
	 *
	 * @param onClickListener a click listener
	 */
	public void setOnNextClickListener(View.OnClickListener onClickListener)
	{
		mTvForward.setOnClickListener(onClickListener);
	}

	/**
	 * show next page
	 *
	 * @param fragment a fragment for that page.
	 */
	private void showPage(Fragment fragment)
	{
		if (fragment == null)
		{
			return;
		}

		FragmentManager fm = getChildFragmentManager();
		// Reusing an existing page of the same class keeps its state; the new fragment's arguments
		// are merged over the old ones (new keys win) and the new instance itself is discarded.
		if (fm.findFragmentByTag(fragment.getClass().getName()) != null)
		{
			Fragment existingFragment = fm.findFragmentByTag(fragment.getClass().getName());
			existingFragment.getArguments().putAll(fragment.getArguments());
			fragment = existingFragment;
		}

		// Each page is keyed and back-stacked by its class name, so a class can have only one live
		// instance in this container; state-loss commits allow pages to change after
		// onSaveInstanceState without throwing.
		fm.beginTransaction()
				.replace(R.id.presence_sdk_fragments_container, fragment, fragment.getClass().getName())
				.addToBackStack(fragment.getClass().getName())
				.commitAllowingStateLoss();
		mTvMessage.setVisibility(View.GONE);
	}

	/**
	 * Start the link account flow page when an account is not linked.
	 */
	private void linkAccount()
	{
		if (getActivity() != null)
		{
			Intent intent = new Intent(getActivity(), VerificationCodeActivity.class);
			intent.putExtra("is_posting_flow", true);
			startActivityForResult(intent, LINK_ACCOUNT_REQUEST_CODE);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The listener is dropped here so callbacks arriving after the view is gone cannot reach
		// the caller.
		if (mPresenter != null)
		{
			mPresenter.onDestroyView();
		}
		mListener = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == LINK_ACCOUNT_REQUEST_CODE)
		{
			// A successful account link repeats the forward action that required it; any other
			// result, including cancel, closes the whole sheet.
			if (resultCode == Activity.RESULT_OK && mPresenter != null)
			{
				mPresenter.onNextBtnClicked(this::handleViewState, this::handleShowPage);
				return;
			}

			dismissAllowingStateLoss();
		}
	}

	private void handleViewState(TmxResaleDialogPresenter.ViewModel data)
	{
		// Presenter callbacks can arrive after the view is destroyed; they are dropped to avoid
		// touching released views.
		if (getView() == null)
		{
			return;
		}

		// Each field of the view model is null when it carries no instruction, so only the
		// non-null ones are acted on, in this fixed order; dismiss runs before the ticket result
		// is sent to the listener.
		if (data.isShowProgress() != null)
		{
			showProgress(data.isShowProgress());
		}
		if (data.isShowError() != null)
		{
			showError();
		}
		if (data.getResaleInitiateError() != null)
		{
			onResaleInitiateError(data.getResaleInitiateError());
		}
		if (data.isDismiss() != null)
		{
			dismiss();
		}
		if (data.getResaleTickets() != null)
		{
			onResaleInitiateResponse(data.getResaleTickets(), data.getSalePrice());
		}
		if (data.getLinkAccount() != null)
		{
			linkAccount();
		}
	}

	private void handleShowPage(TmxResaleDialogPresenter.ViewModelShowPage data)
	{
		if (getView() == null)
		{
			return;
		}

		if (data.getFragment() != null)
		{
			showPage(data.getFragment());
		}
		if (data.getStoreSelectedTickets() != null)
		{
			storeSelectTicketsForResale(data.getStoreSelectedTickets());
		}
		if (data.isBtnPreviousVis() != null)
		{
			setPreviousBtnVisibility(data.isBtnPreviousVis());
		}
	}

	private View.OnClickListener onBackClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Going back only reports page changes; no progress or error state is expected from
			// this step.
			mPresenter.onPreviousBtnClicked((vm) -> handleShowPage(vm));
		}
	};

	/**
	 * Fetches the list of tickets to be displayed in the UI
	 * For posting create flow we need to fetch the latest list of tickets which are available for posting,
	 * and in posting edit flow we need to fetch the tickets which were posted.
	 *
	 * @return The list of tickets to be displayed in the flow
	 */
	private List<TmxEventTicketsResponseBody.EventTicket> getPostedOrEventTickets()
	{
		// Create flow reads the event's ticket file, which may return null; edit flow reads the
		// posted tickets and always yields a non-null list.
		if (getResellFlowType() == TmxResaleDialogPresenter.ResellFlowTypes.RESALECREATE)
		{
			return PresenceSdkFileUtils.retrieveTicketList(getContext(), getEventTicketsFileName());
		}
		else
		{
			return getPostedTicketList();
		}
	}

	private void storeSelectTicketsForResale(List<TmxEventTicketsResponseBody.EventTicket> eventTicketsList)
	{
		PresenceSdkFileUtils.storeTicketList(getContext(), eventTicketsList, "presence_sdk_tickets_store_for_selected_ticket_in_resell_flow.ser");
	}

	/**
	 * Fetches the type of resale flow being executed
	 * In posting create flow the value of key 'is_resale_edit' is false.
	 * In posting edit flow it is true.
	 */
	private TmxResaleDialogPresenter.ResellFlowTypes getResellFlowType()
	{
		if (getArguments() == null)
		{
			return TmxResaleDialogPresenter.ResellFlowTypes.RESALECREATE;
		}
		return getArguments().getBoolean("is_resale_edit", false)
				? TmxResaleDialogPresenter.ResellFlowTypes.PRICEUPDATE
				: TmxResaleDialogPresenter.ResellFlowTypes.RESALECREATE;
	}

	private TmxEventListModel.EventInfo getEventInfo()
	{
		if (getArguments() == null)
		{
			return null;
		}
		return getArguments().getParcelable("selected_event");
	}

	/**
	 * File name where list of tickets currently in resale is stored.
	 *
	 * @return The file name
	 */
	private String getResaleTicketsFileName()
	{
		if (getArguments() == null)
		{
			// Missing arguments and a missing or empty key both give "", never null.
			return "";
		}
		final String fileName = getArguments().getString("resale_tickets");
		if (TextUtils.isEmpty(fileName))
		{
			Log.e(TAG, "Error fetching file name where resale tickets are stored.");
		}
		return TextUtils.isEmpty(fileName) ? "" : fileName;
	}

	/**
	 * File name where list of tickets in the event is stored.
	 *
	 * @return The file name
	 */
	private String getEventTicketsFileName()
	{
		if (getArguments() == null)
		{
			return "";
		}
		final String fileName = getArguments().getString("event_tickets");
		if (TextUtils.isEmpty(fileName))
		{
			Log.e(TAG, "Error fetching file name where event tickets are stored.");
		}
		return TextUtils.isEmpty(fileName) ? "" : fileName;
	}

	/**
	 * @return The posting id of the ticket being put up for re-sale
	 */
	private String getPostingId()
	{
		if (getArguments() == null)
		{
			return "";
		}
		// Unlike the file-name getters, a missing key returns null here rather than "".
		return getArguments().getString("posting_id");
	}

	/**
	 * @return The eventTicket of the posting being put up for re-sale
	 */
	private TmxEventTicketsResponseBody.EventTicket getEventTicket()
	{
		if (getArguments() == null)
		{
			// Without arguments an empty ticket is returned, but a missing key still gives null.
			return new TmxEventTicketsResponseBody.EventTicket();
		}
		return (TmxEventTicketsResponseBody.EventTicket) getArguments().getSerializable("ticket_info_object_key");
	}

	/**
	 * Retrieves the list of posted tickets from file
	 * Used in posting edit flow
	 */
	private List<TmxEventTicketsResponseBody.EventTicket> getPostedTicketList()
	{
		List<TmxEventTicketsResponseBody.EventTicket> eventTickets = PresenceSdkFileUtils.retrieveTicketList(getContext(), getResaleTicketsFileName());
		return (eventTickets == null) ? new ArrayList<>() : eventTickets;
	}

	/**
	 * Immutable snapshot of the launch arguments handed to the presenter.
	 */
	static class Parameters
	{
		private final String eventTicketsFileName;
		private final String postingId;
		private final TmxEventTicketsResponseBody.EventTicket eventTicket;

		private final TmxEventListModel.EventInfo mEventInfo;

		Parameters(String eventTicketsFileName, String postingId, TmxEventTicketsResponseBody.EventTicket eventTicket, TmxEventListModel.EventInfo eventInfo)
		{
			this.eventTicketsFileName = eventTicketsFileName;
			this.postingId = postingId;
			this.eventTicket = eventTicket;
			this.mEventInfo = eventInfo;
		}

		String getEventTicketsFileName()
		{
			return eventTicketsFileName;
		}

		String getPostingId()
		{
			return postingId;
		}

		TmxEventTicketsResponseBody.EventTicket getEventTicket()
		{
			return eventTicket;
		}

		TmxEventListModel.EventInfo getEventInfo()
		{
			return mEventInfo;
		}
	}
}
