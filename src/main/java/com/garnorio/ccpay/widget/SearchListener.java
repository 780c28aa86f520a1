package com.garnorio.ccpay.widget;

/**
 * Hears the search bar: the text to search.
 */
public interface SearchListener {
    void onSearch(String searchText);
}
