/*
 * Holds pending dialogs keyed by priority and shows one at a time, larger numbers first. Each
 * priority holds a single item, so adding a second dialog at the same priority replaces the first
 * in the map. addDialogItem shows a dialog right away only when nothing tracked is showing and no
 * queued item has a higher priority; removeDialog then shows the top remaining item. Most entry
 * points first check login and, when logged out, empty the queue and stop.
 */
package com.garnorio.ccpay.dialog2;

import android.util.SparseArray;

import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.sdk.SDK;

/**
 * 弹窗队列管理（优先级模型）
 */
public class DialogQueue {

    private static volatile DialogQueue instance;

    /**
     * SparseArray keeps keys in ascending order, so the last index is the item with the largest
     * priority number, the one that goes first.
     */
    private final SparseArray<DialogItem> queue = new SparseArray<>();
    /**
     * Set by showDialog and cleared only by dismissDialog for the same instance, or by clear.
     */
    private BaseDialog currentDialog; // 当前显示的弹窗，用于精确关闭

    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (queue != null && queue.size() > 0) {
            queue.clear();
        }
        currentDialog = null;
    }

    /**
     * 对所有 priority==5 的通用弹窗调用 setHideSure(true)
     */
    public void refreshPriority5Dialogs() {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        for (int i = 0; i < queue.size(); i++) {
            DialogItem item = queue.valueAt(i);
            if (item.priority == 5 && item.dialog instanceof CommonDialog) {
                ((CommonDialog) item.dialog).setHideSure(true);
            }
        }
    }

    /**
     * 添加弹窗到队列，以优先级为键
     */
    public void addDialogItem(DialogItem di) {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        // SparseArray.put replaces any item at the same priority; the replaced dialog is not
        // dismissed here.
        queue.put(di.priority, di);
        if (canShowDialog(di.priority)) {
            showDialog(di.dialog);
        }
    }

    /**
     * 移除指定 priority 的弹窗
     */
    public void removeDialog(int priority) {
        removeDialogAt(priority, true);
    }

    public void removeDialogAt(int priority, boolean tryShowNext) {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        queue.remove(priority);
        if (tryShowNext) {
            showFirstDialog();
        }
    }

    /**
     * 获取队列中的第一个弹窗
     */
    public DialogItem peekDialogItem() {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return null;
        }
        return queue.size() > 0 ? queue.valueAt(queue.size() - 1) : null;
    }

    /**
     * 尝试显示队列中的第一个弹窗
     */
    public void showFirstDialog() {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return;
        }
        DialogItem item = peekDialogItem();

        // Shows the top item without consulting currentDialog.
        if(item != null && item.dialog != null){
            if(!item.dialog.isShowing()){
                showDialog(item.dialog);
            }
        }
    }

    /**
     * 校验是否允许显示弹窗
     */
    public boolean canShowDialog(int priority) {
        if (!SDK.getInstance().isLogin()) {
            clear();
            return false;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            return false;
        }
        for (int i = 0; i < queue.size(); i++) {
            DialogItem item = queue.valueAt(i);
            // Only strictly higher priorities block: with 4 queued, adding 3 is held, while the
            // new item's own entry never blocks it.
            if (item.priority > priority) {
                return false;
            }
        }
        return true;
    }

    public void showDialog(BaseDialog dialog) {
        currentDialog = dialog;
        dialog.show();
    }

    public void dismissDialog(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Dismissing a different dialog leaves the tracked one in place; the queue entry itself
        // stays until removeDialog.
        if (currentDialog != null && currentDialog == dialog) {
            currentDialog = null;
        }
    }

}
