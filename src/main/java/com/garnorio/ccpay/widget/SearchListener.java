package com.garnorio.ccpay.widget;

/**
 * Hears the search bar: the text to search, and whether it is a new search.
 */
public interface SearchListener {
    void onSearch(String searchText, boolean isFirstGain);
}
