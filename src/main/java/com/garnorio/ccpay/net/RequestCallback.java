package com.garnorio.ccpay.net;

/** The same hooks as {@link com.garnorio.ccpay.network.RequestCallback}, under the older package. */
public class RequestCallback extends com.garnorio.ccpay.network.RequestCallback {
}
