/*
 * Reports the tapped option of a list dialog as a string to its listener, then dismisses the
 * dialog whether or not a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListDialog owner;

    ListItemClickListener(ListDialog listDialog) {
        this.owner = listDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.owner.listener != null) {
            this.owner.listener.onItemSelected((String) adapterView.getAdapter().getItem(position));
        }
        this.owner.dismiss();
    }
}
