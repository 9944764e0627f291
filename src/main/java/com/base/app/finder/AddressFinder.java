/*
 * Contract for address requests and search history. Each method sends its post model and delivers
 * the result to the given FinderCallBack. Nothing is returned, so callers must handle both the
 * data callback and the failure callback.
 */
package com.base.app.finder;

import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostAddressUpdateModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface AddressFinder {

    void getSearchHistory(PostSearchHistoryModel model,
                          FinderCallBack callBack);

    void addAddress(PostAddressAddModel model,
                   FinderCallBack callBack);

    void updateAddress(PostAddressUpdateModel model,
                      FinderCallBack callBack);

    void getAddress(PostAddressGetModel model,
                    FinderCallBack callBack);

    void deleteAddress(PostAddressDeleteModel model,
                        FinderCallBack callBack);

}
