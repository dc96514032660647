/*
 * Base fragment for sectioned event lists in a RecyclerView. It lazily builds the recycler layout,
 * adapter and layout manager, and shows loading, empty and footer states around subclass data
 * loads. Each UI helper first checks that the fragment is attached and its activity is not
 * finishing, so calls after teardown do nothing. updateView resets the paging flags and calls
 * updateListAdapter. A scroll listener calls onScrollToBottom once per end position until
 * completed is set. setSectionHeaders turns listDataHeader and listDataChild into section start
 * positions for the adapter.
 */
package com.dranotix.mobile.android.library.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.adapter.EventSectionedRecyclerViewAdapter;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractRecyclerViewFragment extends Fragment implements
        EventSectionedRecyclerViewAdapter.EventAdapterClickListener {

    public static final int POPULAR_FRAGMENT_ID = 2;
    private EventSectionedRecyclerViewAdapter recyclerEventSearchListAdapter;
    protected TmRecyclerLayout recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private String mDistanceUnitLabel;
    private String mNoNearbyEvents;
    private double mDisplayUnitDivisor = 1.0;

    /**
     * Section keys in display order; listDataChild maps each key to that section's events.
     */
    protected List<Long> listDataHeader;
    protected HashMap<Long, List<Event>> listDataChild;
    protected boolean completed = false;
    /**
     * Set true when a page request fires; updateView clears it.
     */
    protected boolean scrolledToBottom = false;
    /**
     * Decides how setSectionHeaders advances section start positions.
     */
    protected boolean isDiscoverFragment = false;

    private int preLast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        mDistanceUnitLabel = getActivity()
                .getString(R.string.tm_search_result_distance_unit);
        mNoNearbyEvents = getActivity().getString(R.string.tm_search_no_result_nearby);
        // With base and pbase both 100, a fraction resource of 25% or 25%p yields 25.
        mDisplayUnitDivisor = getActivity().getResources()
                .getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
    }

    protected TmRecyclerLayout getRecyclerLayout() {
        if (recyclerView == null) {
            recyclerView = new TmRecyclerLayout(getActivity());

            // Fixed size lets the RecyclerView skip a full relayout when adapter contents change.
            recyclerView.getRecyclerView().setHasFixedSize(true);
            recyclerView.getRecyclerView().setLayoutManager(getLayoutManager());
            recyclerView.getRecyclerView().addOnScrollListener(new RecyclerOnScroll());

        }
        return recyclerView;
    }

    public EventSectionedRecyclerViewAdapter getAdapter() {
        if (recyclerEventSearchListAdapter == null) {
            recyclerEventSearchListAdapter = new EventSectionedRecyclerViewAdapter(
                    getActivity(),
                    R.layout.sectionheader, R.id.listview_header_title, this);
            // Adapter clicks reach this fragment's onClick, which is empty here for subclasses to
            // override.
            recyclerEventSearchListAdapter.setClickListener(this);
        }

        return recyclerEventSearchListAdapter;
    }

    protected void updateView() {
        // Skips all work when detached or the activity is finishing, so late load callbacks do not
        // touch views.
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            hideNoEventsLayout();
            hideFooterProgress();
            showBodyLoading();
            completed = false;
            // Both flags and preLast are reset so paging can fire again after a refresh.
            scrolledToBottom = false;
            preLast = 0;
            updateListAdapter();
        }
    }

    /**
     * Same as updateView but shows the given text while loading.
     */
    protected void updateView(String bodyLoadingText) {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            hideNoEventsLayout();
            hideFooterProgress();
            showBodyLoading(bodyLoadingText);
            completed = false;
            scrolledToBottom = false;
            preLast = 0;
            updateListAdapter();
        }
    }

    public void showBodyLoading() {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            getRecyclerLayout().showBodyLoading();
        }
    }

    public void showBodyLoading(String bodyLoadingText) {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            getRecyclerLayout().showBodyLoading(bodyLoadingText);
        }
    }

    public void hideBodyLoading() {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            getRecyclerLayout().hideBodyLoading();
        }
    }

    public boolean isShowingBodyLoading() {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            return getRecyclerLayout().isShowingBodyLoading();
        }
        // A detached fragment or a finishing activity reports no loading.
        return false;
    }

    public void showBodyNoResults(String customText) {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            // The adapter is emptied first so old rows do not remain beside the empty-results
            // body.
            getAdapter().clear();
            getAdapter().notifyDataSetChanged();
            getRecyclerLayout().showEmptyResultsBody(customText);
        }
    }

    protected void hideNoEventsLayout() {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            getRecyclerLayout().hideEmptyResultsBody();
        }
    }

    public void showFooterProgress() {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            getRecyclerLayout().showFooterLoading();
        }
    }

    public void hideFooterProgress() {
        if (!isDetached()
                && getActivity() != null
                && !getActivity().isFinishing()) {
            getRecyclerLayout().hideFooterLoading();
        }
    }

    public void ScrollToBottomOfRecyclerView() {
        // Subtracts the visible span from the item count. With 50 items and positions 10 to 17
        // visible, it scrolls to 50 - 7 = 43.
        int scrollPosition = getAdapter().getItemCount() - (getLayoutManager()
                .findLastVisibleItemPosition() - getLayoutManager()
                .findFirstVisibleItemPosition());
        getRecyclerLayout().getRecyclerView().scrollToPosition(scrollPosition);

    }

    public List<EventSectionedRecyclerViewAdapter.Section> setSectionHeaders() {
        List<EventSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();

        // Running adapter position where the next section starts.
        int scrollPosition = 0;
        for (int i = 0; i < listDataHeader.size(); i++) {
            sections.add(new EventSectionedRecyclerViewAdapter.Section(scrollPosition,
                    getSectionHeaderTitle(i)));
            if (isDiscoverFragment) {
                // Each section advances by its own event count. Headers with 3 and 2 events give
                // sections starting at 0 and 3.
                scrollPosition += listDataChild.get(listDataHeader.get(i)).size();
            } else {
                // Outside discover, every section advances by the size of the list under key 0L;
                // without that key, every section starts at 0.
                if (listDataChild.get(0L) == null) {
                    continue;
                }
                scrollPosition += listDataChild.get(0L).size();
            }
        }
        return sections;
    }

    protected LinearLayoutManager getLayoutManager() {
        if (layoutManager == null) {
            // Built once and shared by the RecyclerView and the scroll checks in
            // ScrollToBottomOfRecyclerView and RecyclerOnScroll.
            layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager
                    .setExtraLayoutSpace(Utils.getHeightForCachingRecyclerView(getActivity()));
        }
        return layoutManager;
    }

    // Common Calls
    protected abstract void onScrollToBottom();

    protected abstract void updateListAdapter();

    protected abstract String getSectionHeaderTitle(int position);

    @Override
    public void onClick(Event event) {
    }

    protected abstract void onSelectedEvent(Event event);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getRecyclerLayout creates a layout here if none existed yet.
        getRecyclerLayout().removeAllViews();
    }

    private final class RecyclerOnScroll extends RecyclerView.OnScrollListener {

        public RecyclerOnScroll() {
            //Does nothing
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // First visible position plus the attached child count; paging fires only when this
            // equals the layout manager's item count.
            int lastItem =
                    getLayoutManager().findFirstVisibleItemPosition() + getLayoutManager()
                            .getChildCount();
            if (!completed) {
                if (lastItem == getLayoutManager().getItemCount()) {
                    if (getLayoutManager().findFirstVisibleItemPosition() > 0) {
                        // Example: first visible 42, 8 children and 50 items give 50, so
                        // onScrollToBottom runs and preLast becomes 50. Further scrolls at 50 are
                        // skipped until the count grows.
                        if (preLast != lastItem) {
                            onScrollToBottom();
                            scrolledToBottom = true;
                            if (preLast != lastItem) {
                                preLast = lastItem;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns a new empty TrackerParams on each call; subclasses can override to supply their own.
     */
    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }
}
