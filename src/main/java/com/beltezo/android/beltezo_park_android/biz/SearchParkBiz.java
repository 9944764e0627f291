/*
 * Contract for a park search, whose JsonSearchParkModel reply or failure message is delivered to
 * the listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;

public interface SearchParkBiz extends BaseBiz {
    void searchPark(PostSearchParkModel postSearchParkModel, OnPostListener<JsonSearchParkModel> listener);
}
