/*
 * Contract for route queries and actions. It covers listing, details, maps, recruiting routes,
 * nearby and popular routes, comments, applying for or cancelling new routes, enrollment and
 * search by number. Every method returns void and answers through the FinderCallBack it is given.
 * Several lists come in pairs: a first call and a Next call that take the same model type.
 */
package com.base.app.finder;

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
import com.beltezo.android.http.finder.FinderCallBack;

public interface AllLineFinder {

    void findAllLineList(PostLineModel model,
                         FinderCallBack back);

    /**
     * Takes the same PostLineModel as findAllLineList, so one model instance can serve both calls.
     */
    void findAllLineNextList(PostLineModel model,
                 FinderCallBack back);

    void findLineDetail(PostLineDetailModel model,
                 FinderCallBack back);

    /**
     * Unlike the other methods, this one takes an untyped Object, so the compiler cannot check the
     * argument.
     */
    void findLineMap(Object dataObj,
                    FinderCallBack back);

    void findAllRecruitLineList(PostRecruitLineModel model,
                           FinderCallBack back);

    /**
     * Shares PostRecruitLineModel with findAllRecruitLineList, mirroring the pair for ordinary
     * lines.
     */
    void findAllRecruitLineNextList(PostRecruitLineModel model,
                                    FinderCallBack back);

    void findRecruitLineDetail(PostRecruitDetailModel model,
                               FinderCallBack back);

    void findNearbyRoute(PostNearbyRouteModel model,
                         FinderCallBack back);

    /**
     * Shares PostNearbyRouteModel with findNearbyRoute.
     */
    void findNearbyRouteNext(PostNearbyRouteModel model,
                             FinderCallBack back);

    void findRouteHotList(PostRouteHotModel model,
                          FinderCallBack back);

    void findRouteCommentList(PostRouteCommentListModel model,
                              FinderCallBack back);

    /**
     * commitRouteComment uses PostRouteCommentAddModel, while findRouteCommentList uses
     * PostRouteCommentListModel.
     */
    void commitRouteComment(PostRouteCommentAddModel model,
                            FinderCallBack back);

    void findApplyNewLine(PostApplyNewLineModel model,
                          FinderCallBack back);

    /**
     * findApplyNewLine and calcelNewLineRequest each have their own model type.
     */
    void calcelNewLineRequest(PostCancelNewLineModel model,
                              FinderCallBack back);

    /**
     * Uses PostCancelMyPrepareRouteEnrollModel, separate from the
     * PostPassengerMyPrepareRouteEnrollModel used by the enrollment lookups below.
     */
    void findCancelMyPrepareRouteEnroll(PostCancelMyPrepareRouteEnrollModel model,
                                        FinderCallBack back);

    void findMyPrepareRouteEnroll(PostPassengerMyPrepareRouteEnrollModel model,
                                  FinderCallBack back);

    /**
     * Enrollment and request lookups each come as a first and Next pair that share one model type.
     */
    void findMyPrepareRouteEnrollNext(PostPassengerMyPrepareRouteEnrollModel model,
                                      FinderCallBack back);

    void findMyPrepareRouteRequest(PostPassengerMyPrepareRouteRequestModel model,
                                   FinderCallBack back);

    void findMyPrepareRouteRequestNext(PostPassengerMyPrepareRouteRequestModel model,
                                       FinderCallBack back);

    void findApplyRecruit(PostApplyRecruitModel model,
                          FinderCallBack back);

    void searchRouteByNumber(PostSearchRouteNumberModel model,
                             FinderCallBack back);

    /**
     * Route search by number has a Next call, but recruiting-route search has only
     * searchRecruitRouteByNumber.
     */
    void searchRouteByNumberNext(PostSearchRouteNumberModel model,
                                 FinderCallBack back);

    void searchRecruitRouteByNumber(PostSearchRecruitNumberModel model,
                                    FinderCallBack back);
}
