/*
 * Sends route requests on the inherited executorService rather than through AndroidAnnotations.
 * Each method wraps its work in a Runnable that signs the post model, posts it as JSON to
 * Dictionarys.rootUrl(), parses the reply and reports through doInUi, or through doEXInUi when an
 * HttpPostException occurs. Request codes 75 and 100 identify the two replies to the callback.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.PBBaseFinder;
import com.base.app.finder.RouteFinder;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonPartnerRouteModel;
import com.base.app.model.post.PostPartnerRouteModel;
import com.base.app.model.post.PostPassengerTreasureModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class RouteFinderImpl extends PBBaseFinder implements RouteFinder {

    @Override
    public void favorite(final PostPassengerTreasureModel model, final FinderCallBack callback) {
        // model and callback are final because the anonymous Runnable captures them; favorite
        // returns before the request runs.
        executorService.execute(new Runnable() {
            @Override public void run() {
                try {
                    // Signing happens on the worker thread just before the post, so the caller
                    // should leave the model unchanged after handing it over.
                    model.sign();
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
                    doInUi(jsonModel.success, 75, jsonModel, callback);
                } catch (HttpPostException error) {
                    error.printStackTrace();
                    doEXInUi(75, error, callback);
                }
            }
        });
    }

    @Override
    public void getPartnerRoute(final PostPartnerRouteModel model, final FinderCallBack callback) {
        executorService.execute(new Runnable() {
            @Override public void run() {
                try {
                    model.sign();
                    String json = getHttpConnectRest()
                        .httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonPartnerRouteModel jsonModel =
                        getHttpConnectRest().fromJson(json, JsonPartnerRouteModel.class);
                    doInUi(jsonModel.success, 100, jsonModel, callback);
                } catch (HttpPostException error) {
                    error.printStackTrace();
                    doEXInUi(100, error, callback);
                }
            }
        });
    }
}
