package com.beltezo.android.http.finder;

/**
 * Result of a finder or biz request, delivered on the main thread. The model is the parsed reply
 * (either JsonBaseModel family); on failure it carries success false, msgCode and msg.
 */
public interface FinderCallBack {

    void onFindDataCallBack(int findType, Object model);

    void onFailedCallBack(int findType, Object model);
}
