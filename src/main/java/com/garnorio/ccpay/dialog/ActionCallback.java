package com.garnorio.ccpay.dialog;

/** A dialog step is done; what follows runs (ResumePayAction resumes a held payment). */
interface ActionCallback {
    void onActionDone();
}
