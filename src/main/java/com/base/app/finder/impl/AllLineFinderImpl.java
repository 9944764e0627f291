/*
 * Sends line and route requests to the server and hands each parsed reply to a FinderCallBack
 * together with a numeric type code. Each method that sends a request follows the same steps: it
 * signs the post model, posts it as JSON to Dictionarys.rootUrl(), parses the reply into a Json
 * model class, then passes the reply's success flag, the code and the model to doUi. In every
 * @Background method the code given to doUi equals that method's @Background id, so one number
 * both names the background task and tells the callback which request answered. An
 * HttpPostException becomes a failure report under the same code instead of leaving the method.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.AllLineFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonAllLineListModel;
import com.base.app.model.json.JsonApplyNewLineModel;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonLineDetailModel;
import com.base.app.model.json.JsonLineModel;
import com.base.app.model.json.JsonPassengerMyPrepareRouteRequestModel;
import com.base.app.model.json.JsonRecruitLineDetailModel;
import com.base.app.model.json.JsonRecruitLineListModel;
import com.base.app.model.json.JsonRouteCommentModel;
import com.base.app.model.post.PostApplyNewLineModel;
import com.base.app.model.post.PostApplyRecruitModel;
import com.base.app.model.post.PostCancelMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostCancelNewLineModel;
import com.base.app.model.post.PostLineDetailModel;
import com.base.app.model.post.PostLineModel;
import com.base.app.model.post.PostNearbyRouteModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteRequestModel;
import com.base.app.model.post.PostRecruitDetailModel;
import com.base.app.model.post.PostRecruitLineModel;
import com.base.app.model.post.PostRouteCommentAddModel;
import com.base.app.model.post.PostRouteCommentListModel;
import com.base.app.model.post.PostRouteHotModel;
import com.base.app.model.post.PostSearchRecruitNumberModel;
import com.base.app.model.post.PostSearchRouteNumberModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class AllLineFinderImpl extends PBBaseFinder implements AllLineFinder {

    @UiThread
    public void findAllLineListUI(JsonAllLineListModel jsonLineModel, FinderCallBack callBack) {
        callBack.onFindDataCallBack(6, jsonLineModel);
    }

    /**
     * Task id 6 lets BackgroundExecutor.cancelAll("6", ...) target a pending load, and the same 6
     * is the type code the callback receives.
     */
    @Background(id = "6")
    @Override
    public void findAllLineList(PostLineModel model, FinderCallBack callBack) {
        try {
            // sign() runs before the post, so whatever it sets on the model is part of the JSON
            // that httpPostWithJSON sends.
            model.sign();
            // Every method here posts to the same Dictionarys.rootUrl(); only the contents of the
            // posted model differ from one call to another.
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);

            JsonLineModel jsonLineModel
                    = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            // success is read from the parsed reply, so a reply that parses but reports failure
            // still reaches doUi, with success false.
            doUi(jsonLineModel.success, 6, jsonLineModel, callBack);

        } catch (HttpPostException e) {
            // The other methods hand the exception to doUiEX, but here the failure goes through
            // doUi as a plain JsonBaseModel carrying only the exception's error code, so the
            // callback receives a model rather than the exception.
            JsonBaseModel jsonBaseModel=new JsonBaseModel();
            jsonBaseModel.msgCode=e.getErrorCode();
            doUi(false, 6, jsonBaseModel, callBack);
            e.printStackTrace();
        }
    }

    /**
     * Same request type, reply class and reporting as findAllLineList, but under id and code 19,
     * which is what lets the callback tell this reply from a type 6 one.
     */
    @Background(id = "19")
    @Override
    public void findAllLineNextList(PostLineModel model, FinderCallBack callBack) {

        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);

            JsonLineModel jsonLineModel
                    = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            doUi(jsonLineModel.success, 19, jsonLineModel, callBack);

        } catch (HttpPostException e) {
            // Only HttpPostException is caught; an unchecked exception from fromJson or from
            // reading success leaves the method without any callback.
            e.printStackTrace();
            doUiEX(19, e, callBack);
        }
    }

    @Background(id = "7")
    @Override
    public void findLineDetail(PostLineDetailModel model, FinderCallBack callBack) {

        // Line detail replies are parsed as JsonLineDetailModel and reported under code 7,
        // separate from the list codes 6 and 19.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);

            JsonLineDetailModel jsonLineDetailModel
                    = getHttpConnectRest().fromJson(post, JsonLineDetailModel.class);
            doUi(jsonLineDetailModel.success, 7, jsonLineDetailModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(7, e, callBack);
        }
    }

    /**
     * Sends no request: every call reports code 8 with success false and an empty JsonBaseModel,
     * whatever model is passed in.
     */
    @Background(id = "8")
    @Override
    public void findLineMap(Object model, FinderCallBack callBack) {

        doUi(false, 8, new JsonBaseModel(), callBack);
    }


    //-------------------查询招募线路列表----------------------
    @Background(id = "27")
    @Override
    public void findAllRecruitLineList(PostRecruitLineModel model, FinderCallBack callBack) {

        // Recruit line lists are parsed into JsonRecruitLineListModel under code 27;
        // findAllRecruitLineNextList repeats the same steps with code 28.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineListModel jsonRecruitLineListModel = getHttpConnectRest().fromJson(post, JsonRecruitLineListModel.class);
            doUi(jsonRecruitLineListModel.success, 27, jsonRecruitLineListModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(27, e, callBack);
        }
    }

    /**
     * Identical to findAllRecruitLineList except for id and code 28, so the two replies reach the
     * callback under different codes.
     */
    @Background(id = "28")
    @Override
    public void findAllRecruitLineNextList(PostRecruitLineModel model, FinderCallBack callBack) {

        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineListModel jsonRecruitLineListModel
                    = getHttpConnectRest().fromJson(post, JsonRecruitLineListModel.class);
            doUi(jsonRecruitLineListModel.success, 28, jsonRecruitLineListModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(28, e, callBack);
        }
    }

    @Background(id = "29")
    @Override
    public void findApplyNewLine(PostApplyNewLineModel model, FinderCallBack callBack) {

        // The JsonApplyNewLineModel reply's own success flag decides what doUi is told for code
        // 29.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonApplyNewLineModel jsonApplyNewLineModel
                    = getHttpConnectRest().fromJson(post, JsonApplyNewLineModel.class);
            doUi(jsonApplyNewLineModel.success, 29, jsonApplyNewLineModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(29, e, callBack);
        }
    }

    @Background(id = "30")
    @Override
    public void findRecruitLineDetail(PostRecruitDetailModel model, FinderCallBack callBack) {

        // Code 30 carries a JsonRecruitLineDetailModel, unlike the list codes 27 and 28.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineDetailModel jsonRecruitLineDetailModel
                    = getHttpConnectRest().fromJson(post, JsonRecruitLineDetailModel.class);
            doUi(jsonRecruitLineDetailModel.success, 30, jsonRecruitLineDetailModel, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(30, e, callBack);
        }
    }

    @Background(id = "31")
    @Override
    public void findApplyRecruit(PostApplyRecruitModel model, FinderCallBack callBack) {

        // The reply is parsed only as JsonBaseModel, so the callback gets just the base fields
        // such as success and msgCode under code 31.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonApplyRecruitModel
                    = getHttpConnectRest().fromJson(post, JsonBaseModel.class);
            doUi(jsonApplyRecruitModel.success, 31, jsonApplyRecruitModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(31, e, callBack);
        }

    }


    @Background(id = "33")
    @Override
    public void findMyPrepareRouteEnroll(PostPassengerMyPrepareRouteEnrollModel model, FinderCallBack callBack) {

        // Reuses JsonRecruitLineListModel, the same reply class as the recruit line lists, so only
        // code 33 tells this reply apart from a code 27 one.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineListModel jsonRecruitLineListModel = getHttpConnectRest().fromJson(post, JsonRecruitLineListModel.class);
            doUi(jsonRecruitLineListModel.success, 33, jsonRecruitLineListModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(33, e, callBack);
        }
    }

    @Background(id = "34")
    @Override
    public void findMyPrepareRouteRequest(PostPassengerMyPrepareRouteRequestModel model, FinderCallBack callBack) {

        // Code 34 pairs with code 36 from findMyPrepareRouteRequestNext; both send the same
        // request type and parse JsonPassengerMyPrepareRouteRequestModel.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonPassengerMyPrepareRouteRequestModel jsonPassengerMyPrepareRouteRequestModel
                    = getHttpConnectRest().fromJson(post, JsonPassengerMyPrepareRouteRequestModel.class);
            doUi(jsonPassengerMyPrepareRouteRequestModel.success, 34, jsonPassengerMyPrepareRouteRequestModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(34, e, callBack);
        }
    }


    @Background(id = "35")
    @Override
    public void findMyPrepareRouteEnrollNext(PostPassengerMyPrepareRouteEnrollModel model, FinderCallBack callBack) {

        // Same request type and reply class as findMyPrepareRouteEnroll, with code 35 instead of
        // 33.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineListModel jsonRecruitLineListModel = getHttpConnectRest().fromJson(post, JsonRecruitLineListModel.class);
            doUi(jsonRecruitLineListModel.success, 35, jsonRecruitLineListModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(35, e, callBack);
        }
    }

    @Background(id = "36")
    @Override
    public void findMyPrepareRouteRequestNext(PostPassengerMyPrepareRouteRequestModel model, FinderCallBack callBack) {

        // Differs from findMyPrepareRouteRequest only in id and code 36.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonPassengerMyPrepareRouteRequestModel jsonPassengerMyPrepareRouteRequestModel
                    = getHttpConnectRest().fromJson(post, JsonPassengerMyPrepareRouteRequestModel.class);
            doUi(jsonPassengerMyPrepareRouteRequestModel.success, 36, jsonPassengerMyPrepareRouteRequestModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(36, e, callBack);
        }
    }


    @Background(id = "45")
    @Override
    public void findCancelMyPrepareRouteEnroll(PostCancelMyPrepareRouteEnrollModel model, FinderCallBack callBack) {

        // Only the base reply fields are read; code 45 carries the outcome.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonBaseModel = getHttpConnectRest().fromJson(post, JsonBaseModel.class);
            doUi(jsonBaseModel.success, 45, jsonBaseModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(45, e, callBack);
        }
    }


    @Background(id = "50")
    @Override
    public void findNearbyRoute(PostNearbyRouteModel model, FinderCallBack callBack) {

        // Nearby routes parse into JsonLineModel, the same class as the line lists, so only code
        // 50 (or 51 for findNearbyRouteNext) separates this reply from a code 6 reply.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLineModel jsonLineModel
                    = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            doUi(jsonLineModel.success, 50, jsonLineModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(50, e, callBack);
        }
    }

    @Background(id = "51")
    @Override
    public void findNearbyRouteNext(PostNearbyRouteModel model, FinderCallBack callBack) {

        // Same steps as findNearbyRoute, reported as code 51.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLineModel jsonLineModel
                    = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            doUi(jsonLineModel.success, 51, jsonLineModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(51, e, callBack);
        }
    }


    @Override
    @Background(id = "52")
    public void findRouteCommentList(PostRouteCommentListModel model, FinderCallBack callBack) {
        // Comment lists arrive as JsonRouteCommentModel under code 52.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRouteCommentModel jsonRouteCommentModel
                    = getHttpConnectRest().fromJson(post, JsonRouteCommentModel.class);
            doUi(jsonRouteCommentModel.success, 52, jsonRouteCommentModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(52, e, callBack);
        }
    }

    @Override
    @Background(id = "53")
    public void commitRouteComment(PostRouteCommentAddModel model, FinderCallBack callBack) {
        // Posting a comment returns only base fields; the reply's success flag is what the
        // callback sees under code 53.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonBaseModel
                    = getHttpConnectRest().fromJson(post, JsonBaseModel.class);

            doUi(jsonBaseModel.success, 53, jsonBaseModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(53, e, callBack);
        }
    }

    @Override
    @Background(id = "71")
    public void searchRouteByNumber(PostSearchRouteNumberModel model, FinderCallBack callBack) {
        // Search by number answers with JsonLineModel under code 71; searchRouteByNumberNext sends
        // the same request type under code 84.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLineModel jsonLineModel
                    = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            doUi(jsonLineModel.success, 71, jsonLineModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(71, e, callBack);
        }
    }

    @Override
    @Background(id = "72")
    public void searchRecruitRouteByNumber(PostSearchRecruitNumberModel model, FinderCallBack callBack) {
        // Recruit search shares JsonRecruitLineListModel with the recruit lists and reports as
        // code 72.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineListModel jsonRecruitLineListModel = getHttpConnectRest().fromJson(post, JsonRecruitLineListModel.class);
            doUi(jsonRecruitLineListModel.success, 72, jsonRecruitLineListModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(72, e, callBack);
        }
    }

    @Override
    @Background(id = "82")
    public void calcelNewLineRequest(PostCancelNewLineModel model, FinderCallBack callBack) {
        // calcelNewLineRequest also parses its reply as JsonRecruitLineListModel and reports it
        // under code 82.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonRecruitLineListModel jsonRecruitLineListModel = getHttpConnectRest().fromJson(post, JsonRecruitLineListModel.class);
            doUi(jsonRecruitLineListModel.success, 82, jsonRecruitLineListModel, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(82, e, callBack);
        }
    }

    @Override
    @Background(id = "84")
    public void searchRouteByNumberNext(PostSearchRouteNumberModel model, FinderCallBack callBack) {
        // Same as searchRouteByNumber except for id and code 84.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLineModel jsonLineModel
                    = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            doUi(jsonLineModel.success, 84, jsonLineModel, callBack);

        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(84, e, callBack);
        }
    }

    @Override
    @Background(id = "102")
    public void findRouteHotList(PostRouteHotModel model, FinderCallBack callBack) {

        // Parses JsonLineModel and reports code 102, and failures go to doUiEX under the same 102.
        try {
            model.sign();
            String post = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLineModel jsonLineModel = getHttpConnectRest().fromJson(post, JsonLineModel.class);
            doUi(jsonLineModel.success, 102, jsonLineModel, callBack);
        } catch (HttpPostException e) {
            e.printStackTrace();
            doUiEX(102,e,callBack);
        }
    }
}
