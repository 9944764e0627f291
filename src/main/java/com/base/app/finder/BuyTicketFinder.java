/*
 * Contract for ticket purchase. It covers price, type and ticket lookups, three payment methods,
 * reporting the purchase result, vouchers, order checks, return routes and route interest. Each
 * call is asynchronous and returns through the supplied FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostAliPayModel;
import com.base.app.model.post.PostBuyTicketResultModel;
import com.base.app.model.post.PostBuyTicketTypeModel;
import com.base.app.model.post.PostCheckPaidModel;
import com.base.app.model.post.PostExchangeVoucherModel;
import com.base.app.model.post.PostGetReturnLineModel;
import com.base.app.model.post.PostOrderCheckModel;
import com.base.app.model.post.PostOrderTicketModel;
import com.base.app.model.post.PostPassengerRouteWantRideModel;
import com.base.app.model.post.PostPassengerVoucherGainModel;
import com.base.app.model.post.PostTicketTypeModel;
import com.base.app.model.post.PostWalletPayModel;
import com.base.app.model.post.PostWxPayModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface BuyTicketFinder {

    /**
     * Four methods here take an untyped Object instead of a post model: findTicketPrice,
     * findTicketPay, findMonthlyTicketList and findTemporaryTicket. Their arguments are not
     * checked at compile time.
     */
    void findTicketPrice(Object dataObj,
                         FinderCallBack back);

    void findTicketPay(Object dataObj,
                       FinderCallBack back);

    void findTicketType(PostTicketTypeModel model,
                        FinderCallBack back);

    void findMonthlyTicketList(Object dataObj,
                               FinderCallBack back);

    /**
     * Each payment channel has its own method and model type, so the method the caller picks
     * selects the channel.
     */
    void aliPay(PostAliPayModel model,
                FinderCallBack back);

    void wxPay(PostWxPayModel model,
               FinderCallBack back);

    void walletPay(PostWalletPayModel model,
                   FinderCallBack back);

    void notifyBuyTicketResult(PostBuyTicketResultModel model,
                   FinderCallBack back);

    /**
     * findVoucher and exchangeVoucher take different models: PostPassengerVoucherGainModel and
     * PostExchangeVoucherModel.
     */
    void findVoucher(PostPassengerVoucherGainModel model,
                     FinderCallBack back);

    void exchangeVoucher(PostExchangeVoucherModel model,
                         FinderCallBack back);

    void findTemporaryTicket(Object dataObj,
                             FinderCallBack back);

    void findTicketOrder(PostOrderTicketModel model,
                         FinderCallBack back);

    /**
     * checkOrderPaid and checkOrder take different models: PostCheckPaidModel and
     * PostOrderCheckModel.
     */
    void checkOrderPaid(PostCheckPaidModel model,
                        FinderCallBack back);

    void findReturnLine(PostGetReturnLineModel model,
                        FinderCallBack back);

    void routeWantRide(PostPassengerRouteWantRideModel model,
                       FinderCallBack back);

    void checkOrder(PostOrderCheckModel model,
                    FinderCallBack back);

    void findTicket(PostBuyTicketTypeModel model,
                    FinderCallBack back);
}
