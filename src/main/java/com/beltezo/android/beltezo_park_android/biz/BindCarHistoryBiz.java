/*
 * Contract for fetching bind-car history: the post model goes in, and a JsonBindCarHistoryModel or
 * failure text comes back through the listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostBindCarHistoryModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarHistoryModel;

public interface BindCarHistoryBiz extends BaseBiz{
    void onHistory(PostBindCarHistoryModel postBindCarHistoryModel,OnPostListener<JsonBindCarHistoryModel> listener);
}
