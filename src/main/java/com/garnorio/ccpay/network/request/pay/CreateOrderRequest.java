/*
 * The game's own order id, the product, the amount and the ext text go into the form, plus the
 * role and server fields when a role is given; the answer becomes an OrderBean.
 */
package com.garnorio.ccpay.network.request.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.OrderBean;
import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** Makes the platform's order for the game's pay call; answers the order. */
public class CreateOrderRequest extends BaseRequest {
    public CreateOrderRequest(Context context, String cpOrderId, String productId, String productName, String money,
                              String ext, PlayUserInfo role, RequestCallback callback) {
        super(context, callback);
        put("cp_order_id", cpOrderId);
        put("product_id", productId);
        put("product_name", productName);
        // money is sent exactly as the caller formatted it, with no conversion here.
        put("money", money);
        put("ext", ext);
        // Without a role, the four role and server fields are left out of the form entirely rather
        // than sent empty.
        if (role != null) {
            put("role_id", role.getRoleID());
            put("role_name", role.getRoleName());
            put("server_id", role.getServerID());
            put("server_name", role.getServerName());
        }
    }

    @Override
    protected String getPath() {
        return "pay/order/create";
    }

    @Override
    protected Object parse(Object data) {
        return fromJson(data, OrderBean.class);
    }
}
