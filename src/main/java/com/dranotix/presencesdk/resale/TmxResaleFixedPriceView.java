/*
 * Shows the fixed listing price as one page inside the resale bottom sheet. On view creation it
 * takes over the parent sheet's forward button text, height and click listener, then starts the
 * presenter, which reads the cached fixed price, shows it formatted and enables the button. A
 * forward tap makes the presenter call showNextPage, which hands the prices to the parent sheet
 * and moves it to its next page.
 */
package com.dranotix.presencesdk.resale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the fixed listing price for a resale.
 */
public class TmxResaleFixedPriceView extends Fragment implements TmxResaleFixedPriceContract.View
{
	private TmxResaleFixedPricePresenter mPresenter;
	/**
	 * Assigned only when the parent is a TmxResaleDialogView, and cleared again in onDestroyView.
	 */
	private TmxResaleDialogView parentFragment;
	private TextView mTvPrice;

	public static TmxResaleFixedPriceView newInstance(String filename)
	{
		TmxResaleFixedPriceView view = new TmxResaleFixedPriceView();
		Bundle bundle = new Bundle();
		bundle.putString("resale_tickets", filename);
		view.setArguments(bundle);
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mPresenter = new TmxResaleFixedPricePresenter();
		mPresenter.setView(this);
	}

	@Nullable
	@Override
	public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.presence_sdk_fragment_resale_fixed_price, container, false);
	}

	@Override
	public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mTvPrice = view.findViewById(R.id.presence_sdk_tv_price_value);

		// The forward button is bound to this page's listener before the presenter starts, so by
		// the time enableNext runs, the button already belongs to this page.
		if (getParentFragment() != null && getParentFragment() instanceof TmxResaleDialogView)
		{
			parentFragment = (TmxResaleDialogView) getParentFragment();
			parentFragment.setForwardText(getString(R.string.presence_sdk_payment));
			parentFragment.setHeight(TmxResaleDialogView.MEDIUM_DIALOG);
			parentFragment.setOnNextClickListener(onNextClickListener);
		}

		TextView tvFixedPriceTitle = view.findViewById(R.id.presence_sdk_tv_price_title);
		TextView tvFixedPriceDescriptionTitle = view.findViewById(R.id.presence_sdk_tv_price_description_title);
		TextView tvFixedPriceDescription = view.findViewById(R.id.presence_sdk_tv_price_description);
		tvFixedPriceDescription.setText(getResources().getString(R.string.presence_sdk_resale_fixed_price_description));

		List<android.view.View> viewList = new ArrayList<>();
		viewList.add(tvFixedPriceTitle);
		viewList.add(mTvPrice);
		viewList.add(tvFixedPriceDescription);
		viewList.add(tvFixedPriceDescriptionTitle);
		TypeFaceUtil.setTypeFace(viewList);


		// Runs last so that mTvPrice and parentFragment are already assigned when setPrice and
		// enableNext use them.
		mPresenter.start();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		parentFragment = null;
	}

	@Override
	public void setPrice(String price)
	{
		mTvPrice.setText(price);
	}

	@Override
	public void enableNext()
	{
		parentFragment.setNextBtnEnabled(true);
	}

	@Override
	public void showNextPage(String originalPrice, String convertedPrice)
	{
		// A tap that arrives after onDestroyView finds the parent cleared and does nothing.
		if (parentFragment != null)
		{
			parentFragment.setPrices(originalPrice, convertedPrice);
			parentFragment.showProgress(false);
			parentFragment.showNextPage();
		}
	}

	private android.view.View.OnClickListener onNextClickListener = new android.view.View.OnClickListener()
	{
		@Override
		public void onClick(android.view.View v)
		{
			// The presenter passes the unformatted cached price, or "0" when none is cached, as
			// both the original and the converted price.
			mPresenter.onNextTapped();
		}
	};
}
