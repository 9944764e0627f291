/*
 * Contract for an Alipay unified-order request, which can be cancelled through BaseBiz.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderModel;

public interface AlipayUnifiedOrderBiz extends BaseBiz {
    /**
     * The method is void, so the reply or failure message comes back only through the listener.
     */
    void aliPay(PostAlipayUnifiedOrderModel postAlipayUnifiedOrderModel, OnPostListener<JsonAlipayUnifiedOrderModel> listener);
}
