package com.garnorio.ccpay.util;

import java.io.File;

/**
 * Told when a captured photo file is ready.
 */
public interface FileResultListener {
    void onFileResult(File file);
}
