/*
 * Fetches banner, activity and open-city data: each method signs its post model, posts it as JSON
 * to Dictionarys.rootUrl() and parses the reply, all inside a Runnable submitted to
 * executorService, so the caller's thread does not wait on the network. Results reach the callback
 * through doInUi under codes 74, 89 and 97, and an HttpPostException goes through doEXInUi under
 * the same code.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.BannerFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonActivitysModel;
import com.base.app.model.json.JsonBannerModel;
import com.base.app.model.json.JsonOpenCityModel;
import com.base.app.model.post.PostActivitysModel;
import com.base.app.model.post.PostBannerModel;
import com.base.app.model.post.PostOpenCityModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class BannerFinderImpl extends PBBaseFinder implements BannerFinder{


    /**
     * The parameters are final because the anonymous Runnable captures them, and the method
     * returns as soon as the task is queued.
     */
    @Override
    public void getBanner(final PostBannerModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    model.sign();
                    String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonBannerModel jsonBannerModel = getHttpConnectRest().fromJson(post, JsonBannerModel.class);
                    doInUi(jsonBannerModel.success,74,jsonBannerModel,callBack);

                } catch (HttpPostException e) {
                    // Only HttpPostException is caught here; an unchecked exception thrown inside
                    // run() ends the task without any callback.
                    doEXInUi(74,e,callBack);
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getActivitys(final PostActivitysModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonActivitysModel jsonActivitysModel = getHttpConnectRest().fromJson(post, JsonActivitysModel.class);
                    // Code 89 identifies activity replies; the same number is used on the failure
                    // path below.
                    doInUi(jsonActivitysModel.success,89,jsonActivitysModel,callBack);
                } catch (HttpPostException e) {
                    doEXInUi(89,e,callBack);
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void getOpenCity(final PostOpenCityModel model, final FinderCallBack callBack) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    model.sign();
                    String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    JsonOpenCityModel jsonOpenCityModel = getHttpConnectRest().fromJson(post, JsonOpenCityModel.class);
                    // Open-city replies use code 97 on both the success and failure paths.
                    doInUi(jsonOpenCityModel.success,97,jsonOpenCityModel,callBack);
                } catch (HttpPostException e) {
                    doEXInUi(97,e,callBack);
                    e.printStackTrace();

                }
            }
        });
    }
}
