/*
 * Contract for wallet operations. It covers balance, top-up, withdrawal sum and requests, score
 * and charge history, the mall link, withdrawal orders and the passenger QR code. Each method
 * takes one post model and answers through the given FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostChargeHistoryModel;
import com.base.app.model.post.PostChargeModel;
import com.base.app.model.post.PostDrawCashSumModel;
import com.base.app.model.post.PostMallUrlModel;
import com.base.app.model.post.PostMyWalletModel;
import com.base.app.model.post.PostPassengerMyQrcodeModel;
import com.base.app.model.post.PostPassengerTransferOrderListModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.base.app.model.post.PostWithDrawalsModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface MyWalletFinder {
    void getMyMoney(PostMyWalletModel model, FinderCallBack callBack);

    /**
     * chargeWX and chargeAli share PostChargeModel, so the method chosen, not the model, picks the
     * channel.
     */
    void chargeWX(PostChargeModel model, FinderCallBack callBack);

    void chargeAli(PostChargeModel model, FinderCallBack callBack);

    void getDrawCashSum(PostDrawCashSumModel model, FinderCallBack callBack);

    void withDrawals(PostWithDrawalsModel model, FinderCallBack callBack);

    void getScoreHistory(PostScoreHistoryModel model, FinderCallBack callBack);

    void getChargeHistory(PostChargeHistoryModel model, FinderCallBack callBack);

    void getLinkUrlOfMall(PostMallUrlModel model, FinderCallBack callBack);

    void getWithdrawOrderList(PostPassengerTransferOrderListModel model, FinderCallBack callBack);

    void getPassengerMyQrcode(PostPassengerMyQrcodeModel model, FinderCallBack callBack);
}
