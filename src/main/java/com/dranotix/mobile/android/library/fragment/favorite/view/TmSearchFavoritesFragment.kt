/*
 * Runs a search over the user's favorites of one kind (artist, event or venue) and lists the
 * results, with the screen logic split between this view and its presenter. onCreateView passes
 * the search type from the arguments to the presenter and then builds the toolbar. The search
 * field opens in the options menu, and a submitted query goes to presenter.doSearch. The presenter
 * answers through the TmSearchFavoritesView methods, which toggle progress, list and error views,
 * install results and refresh single rows after a favorite click.
 */
package com.dranotix.mobile.android.library.fragment.favorite.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.SearchFavoriteFragmentBinding
import com.dranotix.mobile.android.library.extensions.hideKeyboard
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType
import com.dranotix.mobile.android.library.fragment.favorite.presenter.TmSearchFavoritesPresenter
import com.dranotix.mobile.android.library.fragment.favorite.presenter.TmSearchFavoritesPresenterImpl
import com.dranotix.mobile.android.library.ui.fragment.FavouriteListViewPagerFragment

class TmSearchFavoritesFragment : Fragment(), androidx.appcompat.widget.SearchView.OnQueryTextListener,
    TmSearchFavoritesView {

    companion object {
        fun newInstance() = TmSearchFavoritesFragment()

        const val FAVORITE_SEARCH_TYPE = "FavoriteSearchType"
    }

    private lateinit var binding: SearchFavoriteFragmentBinding
    private var searchView: SearchView? = null
    /**
     * Built with the fragment as its view before any view exists. Every view callback touches the
     * lateinit binding, so a call that comes before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private val presenter: TmSearchFavoritesPresenter = TmSearchFavoritesPresenterImpl(this)

    /**
     * Each listener is made lazily on first use and then reused by every new adapter. Type erasure
     * means the safe cast checks only for FavoriteForEntity, not for its type argument.
     */
    private val artistClickListener: ICCPFavoritesAdapter.ClickListener by lazy {
        object : ICCPFavoritesAdapter.ClickListener {
            override fun onClick(value: Any, position: Int) {
                (value as? FavoriteForEntity<Artist>)?.let {
                    presenter.onArtistFavoriteClicked(it, position)
                }
            }
        }
    }
    private val eventClickListener: ICCPFavoritesAdapter.ClickListener by lazy {
        object : ICCPFavoritesAdapter.ClickListener {
            override fun onClick(value: Any, position: Int) {
                (value as? FavoriteForEntity<Event>)?.let {
                    presenter.onEventFavoriteClicked(it, position)
                }
            }
        }
    }
    private val venueClickListener: ICCPFavoritesAdapter.ClickListener by lazy {
        object : ICCPFavoritesAdapter.ClickListener {
            override fun onClick(value: Any, position: Int) {
                (value as? FavoriteForEntity<Venue>)?.let {
                    presenter.onVenueFavoriteClicked(it, position)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without a parent container; the root is returned below for the fragment to
        // attach.
        binding = SearchFavoriteFragmentBinding.inflate(inflater)
        // Must come before setupToolBar, because the toolbar title reads
        // presenter.getSearchDescription(). If the argument is missing or has another type, the
        // presenter keeps whatever type it already had.
        arguments?.let {
            (it.get(FAVORITE_SEARCH_TYPE) as? FavoriteSearchType)?.let { searchType ->
                presenter.setSearchType(searchType)
            }
        }
        setupToolBar()
        return binding.root
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // A hard cast, so a menu item whose action view is not a SearchView throws here.
        searchView = (searchItem.actionView as SearchView)

        searchView?.apply {
            setOnQueryTextListener(this@TmSearchFavoritesFragment)
            // Opens the field at once, so the user can type without first tapping the search icon.
            isIconified = false
            searchItem.expandActionView()
            // The hint is the search title string, a space, then the description resource for the
            // current type.
            queryHint = "${getString(R.string.search_fave_title)} ${getString(presenter.getSearchDescription())}"
        }
    }

    private fun setupToolBar() {
        // Without this flag, onCreateOptionsMenu is not called and no search field appears.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.tbSearchFav.toolBar)
            supportActionBar?.apply {
                title = "${getString(R.string.search_fave_title)} ${getString(presenter.getSearchDescription())}"
                setHomeAsUpIndicator(R.drawable.ic_close_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding.tbSearchFav.toolBar?.setNavigationOnClickListener {
            backToFavoritesViewPager()
        }
    }

    /**
     * Puts a new pager in fragment_container and pushes the transaction on the back stack, so
     * pressing back returns to this search screen.
     */
    private fun backToFavoritesViewPager() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, FavouriteListViewPagerFragment())
            ?.addToBackStack(null)?.commit()
    }

    /**
     * Returning true marks the query as handled, so SearchView does not fall back to its default
     * search action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        hideKeyboard()
        presenter.doSearch(query)
        return true
    }

    /**
     * Typing alone starts no search; results come only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    override fun setProgressBarVisibility(visibility: Boolean) {
        if (visibility) {
            binding.favoritesProgressBar.visibility = View.VISIBLE
        } else if (!visibility) {
            binding.favoritesProgressBar.visibility = View.GONE
        }
    }

    override fun setFavoriteListVisibility(visibility: Boolean) {
        if (visibility) {
            binding.rvIntSearchFavorite.visibility = View.VISIBLE
        } else if (!visibility) {
            binding.rvIntSearchFavorite.visibility = View.GONE
        }
    }

    override fun setErrorListVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvSearchFavError.visibility = View.VISIBLE
        } else if (!visibility) {
            binding.tvSearchFavError.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the adapter with fresh mutable copies of the lists. The adapter can
     * change its own lists without affecting the caller's. The exhaustive when picks the listener
     * that matches searchType.
     */
    override fun setFavoriteList(
        artistList: List<FavoriteForEntity<Artist>>,
        eventList: List<FavoriteForEntity<Event>>,
        venueList: List<FavoriteForEntity<Venue>>,
        searchType: FavoriteSearchType
    ) {
        binding.rvIntSearchFavorite.apply {
            adapter = ICCPFavoritesAdapter(
                artistList = artistList.toMutableList(),
                eventList = eventList.toMutableList(),
                venueList = venueList.toMutableList(),
                favoriteSearchType = searchType,
                clickListener = when (searchType) {
                    FavoriteSearchType.ARTIST -> artistClickListener
                    FavoriteSearchType.EVENT -> eventClickListener
                    FavoriteSearchType.VENUE -> venueClickListener
                }
            )
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
    }

    /**
     * The position must index the current adapter. The call does nothing if no
     * ICCPFavoritesAdapter is set yet.
     */
    override fun updateAdapterItemAtPosition(position: Int) {
        (binding.rvIntSearchFavorite.adapter as? ICCPFavoritesAdapter)?.notifyItemChanged(position)
    }
}
