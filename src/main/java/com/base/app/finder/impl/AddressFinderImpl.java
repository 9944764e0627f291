/*
 * Posts address add, update, get and delete requests and a search-history request, each as a
 * signed JSON body to Dictionarys.rootUrl(), and passes the parsed reply to a FinderCallBack. The
 * methods here do their work directly on whatever thread calls them. Each is marked @Background
 * with an id equal to the number it hands to doUi or doUiEX. The AddressFinderImpl_ subclass in
 * this document switches threads: it runs each method on a background task and overrides doUi and
 * doUiEX to post back to the main looper.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.AddressFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonGetAddressModel;
import com.base.app.model.json.JsonSearchHistoryModel;
import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostAddressUpdateModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 常用地址实现类
 */
@EBean
public class AddressFinderImpl extends PBBaseFinder implements AddressFinder {

    @Override
    @Background(id = "38")
   public void addAddress(final PostAddressAddModel model, final FinderCallBack back){
        // When called through AddressFinderImpl_, this runs on a background task, so the blocking
        // post here does not hold up the caller.
        try {
            model.sign();
            String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            // Add, update and delete only need the success flag, so they parse into JsonBaseModel.
            // Get and search history use their own reply types, which doUi accepts as
            // JsonBaseModel.
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
            doUi(jsonModel.success,38, jsonModel, back);
        } catch (HttpPostException e) {
            // The stack trace is printed first, then doUiEX reports the failure under the same
            // number, 38, that the success path uses.
            e.printStackTrace();
            doUiEX(38, e, back);
        }
    }

    @Override
    @Background(id = "40")
    public void updateAddress(final PostAddressUpdateModel model, final FinderCallBack back) {
        try {
            model.sign();
            String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
            doUi(jsonModel.success,40, jsonModel, back);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(40, e, back);
        }
    }

    @Override
    @Background(id = "39")
    public void getAddress(final PostAddressGetModel model, final FinderCallBack back){
        try {
            model.sign();
            String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonGetAddressModel jsonModel = getHttpConnectRest().fromJson(result, JsonGetAddressModel.class);
            doUi(jsonModel.success,39, jsonModel, back);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(39, e, back);
        }
    }

    @Override
    @Background(id ="41")
    public void deleteAddress(final PostAddressDeleteModel model, final FinderCallBack back){
        try {
            model.sign();
            String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);
            doUi(jsonModel.success,41, jsonModel, back);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(41, e, back);
        }
    }

    @Override
    @Background(id = "101")
    public void getSearchHistory(final PostSearchHistoryModel model, final FinderCallBack back) {
        // The id 101 is both the @Background task id and the number passed to doUi and doUiEX.
        try {
            model.sign();
            String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonSearchHistoryModel jsonModel = getHttpConnectRest().fromJson(result, JsonSearchHistoryModel.class);
            doUi(jsonModel.success,101, jsonModel, back);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(101, e, back);
        }
    }
}
