/*
 * Callback that receives the chosen item as a string when a selection is made.
 */
package com.garnorio.ccpay.dialog;

public interface ItemSelectListener {
    void onItemSelected(String item);
}
