/*
 * Contract for the passenger's tickets and orders. It covers ticket lists by kind, seat release,
 * refunds, unpaid and paid orders, self-check and route bus lists. Every method returns void and
 * reports through its FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostAllMonthTicketModel;
import com.base.app.model.post.PostBusListModel;
import com.base.app.model.post.PostCancleOrderModel;
import com.base.app.model.post.PostMyTicketModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.base.app.model.post.PostOrderRefundModel;
import com.base.app.model.post.PostOrderRefundMoneyModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
import com.base.app.model.post.PostSelfVerifyTicketModel;
import com.base.app.model.post.PostUnTakeSeatDateModel;
import com.base.app.model.post.PostUnTakeSeatModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface MyTicketFinder {

    /**
     * Four ticket lookups share PostMyTicketModel: general, activity, day and month. The method
     * chosen, not the model, selects the kind.
     */
    void findMyTicket(PostMyTicketModel model,
                      FinderCallBack back);

    void findMyActTicket(PostMyTicketModel model,
                         FinderCallBack callBack);

    void findMyDayTicket(PostMyTicketModel model,
                         FinderCallBack back);

    void findMyMonthTicket(PostMyTicketModel model,
                           FinderCallBack back);

    void findAllMonthTicket(PostAllMonthTicketModel model,
                            FinderCallBack back);

    /**
     * untakeSeat and untakeSeatDate use separate models: PostUnTakeSeatModel and
     * PostUnTakeSeatDateModel.
     */
    void untakeSeat(PostUnTakeSeatModel model,
                    FinderCallBack back);

    void untakeSeatDate(PostUnTakeSeatDateModel model,
                        FinderCallBack back);

    void refundTicket(PostOrderRefundModel model,
                      FinderCallBack back);

    /**
     * getRefoundMoney uses PostOrderRefundMoneyModel, which is distinct from the
     * PostOrderRefundModel used by refundTicket.
     */
    void getRefoundMoney(PostOrderRefundMoneyModel model,
                         FinderCallBack callBack);

    /**
     * The only method in this contract that takes an untyped Object.
     */
    void findMyTicketMap(Object dataObj,
                         FinderCallBack back);

    void findOrderNoPay(PostOrderListNoPayModel model,
                        FinderCallBack back);

    /**
     * findOrderNext takes the same model as findOrderNoPay, not PostOrderListPayModel, which is
     * used by findOrderPay.
     */
    void findOrderNext(PostOrderListNoPayModel model,
                       FinderCallBack back);

    void cancleOrderPay(PostCancleOrderModel model,
                        FinderCallBack back);

    void findOrderPay(PostOrderListPayModel model,
                      FinderCallBack back);

    void selfCheckTicket(PostSelfVerifyTicketModel model,
                         FinderCallBack back);

    /**
     * Unpaid orders of this kind use PostPassengerFerryOrderPayingModel rather than
     * PostOrderListNoPayModel.
     */
    void findBdOrderNoPay(PostPassengerFerryOrderPayingModel model, FinderCallBack back);

    void getBusListOfRoute(PostBusListModel model,
                           FinderCallBack back);

}
