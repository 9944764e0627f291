/*
 * Contract for asynchronous activity requests. Each method takes a post model and reports the
 * outcome through a FinderCallBack instead of returning a value. findAllActivityRouteNext takes
 * the same model type as findAllActivityRoute.
 */
package com.base.app.finder;

import com.base.app.model.post.PostActivityOrderGenerateModel;
import com.base.app.model.post.PostActivityRouteModel;
import com.base.app.model.post.PostActivityStopGainModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface ActivityFinder {
    void findAllActivityRoute(PostActivityRouteModel model,
                              FinderCallBack back);

    void findAllActivityRouteNext(PostActivityRouteModel model,
                                  FinderCallBack back);


    void findActivityStop(PostActivityStopGainModel model,
                          FinderCallBack back);

    void activityOrderGenerate(PostActivityOrderGenerateModel model,
                               FinderCallBack back);
}
