/*
 * Requests vehicle positions: findBusPosition and findLineDetailBusPosition each sign a post
 * model, send it to Dictionarys.rootUrl(), parse the reply and pass its success flag and model to
 * doUi under codes 9 and 43, while an HttpPostException goes to doUiEX. Each @Background id equals
 * its code, and BusPositionFinderImpl_ runs each method on BackgroundExecutor.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.BusPositionFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonBusPositionModel;
import com.base.app.model.json.JsonCommonRealtimeGainModel;
import com.base.app.model.post.PostBusPositionModel;
import com.base.app.model.post.PostCommonRealtimeGainModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class BusPositionFinderImpl extends PBBaseFinder implements BusPositionFinder {
    @Background(id = "9")
    @Override
    public void findBusPosition(PostBusPositionModel model, FinderCallBack callBack) {

        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);

            JsonBusPositionModel jsonBusPositionModel
                    = getHttpConnectRest().fromJson(post, JsonBusPositionModel.class);
            doUi(jsonBusPositionModel.success, 9, jsonBusPositionModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(9,e,callBack);
        }
    }

    @Background(id = "10")
    @Override
    public void findBusTime(Object model, FinderCallBack callBack) {
        // Sends no request: every call reports code 10 with success false and a null model, so
        // callbacks for code 10 receive null.
        doUi(false, 10, null, callBack);
    }

    @Background(id = "43")
    @Override
    public void findLineDetailBusPosition(PostCommonRealtimeGainModel model, FinderCallBack callBack) {

        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);

            // The reply class is JsonCommonRealtimeGainModel, not JsonBusPositionModel, so code 43
            // results carry a different model type than code 9.
            JsonCommonRealtimeGainModel jsonCommonRealtimeGainModel
                    = getHttpConnectRest().fromJson(post, JsonCommonRealtimeGainModel.class);
            doUi(jsonCommonRealtimeGainModel.success, 43, jsonCommonRealtimeGainModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(43,e,callBack);
        }
    }
}
