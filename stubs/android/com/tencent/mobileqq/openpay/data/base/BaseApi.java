// Stand-in for the QQ wallet open SDK: the base of a request to mobile QQ.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseApi {
    public String appId;

    public abstract boolean checkParams();
}
