// Stand-in for the QQ wallet open SDK (com.tencent.mobileqq.openpay, served by no registry): the
// factory of the per-app open API.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi(context, appId);
    }
}
