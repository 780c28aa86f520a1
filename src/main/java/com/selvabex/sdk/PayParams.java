package com.selvabex.sdk;

/**
 * A pay request from the game; its JSON is read by the channel plug-in.
 */
public class PayParams {
    private String yfyResult;

    public String getYfyResult() {
        return yfyResult;
    }

    public void setYfyResult(String yfyResult) {
        this.yfyResult = yfyResult;
    }
}
