package com.garnorio.ccpay.dialog;

/** A dialog step is done; what follows runs (ShowFloatingAction resumes a held payment). */
interface ActionCallback {
    void onActionDone();
}
