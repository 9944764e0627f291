/*
 * Sends activity route, stop and order-generation requests to the server off the calling thread,
 * and reports each result through a FinderCallBack. Every public method submits a Runnable to the
 * inherited executorService and returns at once. The Runnable signs the post model, posts it as
 * JSON to Dictionarys.rootUrl(), parses the reply into the matching Json model, and hands the
 * model's success flag, a fixed request number and the model to doInUi. A failed post goes to
 * doEXInUi instead, with the same number, so each method reports under one number on both paths.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.ActivityFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonActivityOrderGenerateModel;
import com.base.app.model.json.JsonActivityRouteModel;
import com.base.app.model.json.JsonActivityStopGainModel;
import com.base.app.model.post.PostActivityOrderGenerateModel;
import com.base.app.model.post.PostActivityRouteModel;
import com.base.app.model.post.PostActivityStopGainModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class ActivityFinderImpl extends PBBaseFinder implements ActivityFinder {


    @Override
    public void findAllActivityRoute(final PostActivityRouteModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // sign runs before the post, so whatever it sets on the model is included in
                    // the serialized request body.
                    model.sign();
                    String data = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Only HttpPostException is caught below, so any other exception thrown while
                    // parsing or reading success leaves run instead of reaching doEXInUi.
                    JsonActivityRouteModel activityRouteModel = getHttpConnectRest().fromJson(data, JsonActivityRouteModel.class);
                    doInUi(activityRouteModel.success, 77, activityRouteModel, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(77, e, callBack);
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void findAllActivityRouteNext(final PostActivityRouteModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String data = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityRouteModel activityRouteModel = getHttpConnectRest().fromJson(data, JsonActivityRouteModel.class);
                    doInUi(activityRouteModel.success, 78, activityRouteModel, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(78, e, callBack);
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void findActivityStop(final PostActivityStopGainModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String data = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityStopGainModel activityStopModel = getHttpConnectRest().fromJson(data, JsonActivityStopGainModel.class);
                    doInUi(activityStopModel.success, 79, activityStopModel, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(79, e, callBack);
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void activityOrderGenerate(final PostActivityOrderGenerateModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String data = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivityOrderGenerateModel orderActivityModel = getHttpConnectRest().fromJson(data, JsonActivityOrderGenerateModel.class);
                    doInUi(orderActivityModel.success, 80, orderActivityModel, callBack);
                } catch (HttpPostException e) {
                    doEXInUi(80, e, callBack);
                    e.printStackTrace();
                }

            }
        });
    }
}
