/*
 * Contract for charter bus requests: fetching an order, cancelling it and submitting a charter.
 * Each method has its own post model and answers through a FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostCharterBusModel;
import com.base.app.model.post.PostCharterOrderCancelModel;
import com.base.app.model.post.PostCharterOrderModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface CharterBusFinder {
    void getOrder(PostCharterOrderModel model,
                  FinderCallBack back);

    void cancel(PostCharterOrderCancelModel model,
                FinderCallBack back);

    void commitCharter(PostCharterBusModel model,
                       FinderCallBack back);
}
