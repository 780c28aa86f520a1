// Stands in for the carrier one-key login SDK's auth page look (vendor AAR, served by no registry):
// only the app's own views added to the page.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public final List<View> customViews;

    private ShanYanUIConfig(Builder builder) {
        customViews = builder.customViews;
    }

    public static class Builder {
        private final List<View> customViews = new ArrayList<View>();

        public Builder addCustomView(View view) {
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
