/*
 * Request model of type PassengerTransferOrderCheck.
 */
package com.base.app.model.post;

public class PostDrawCashSumModel extends PostBaseModel {
    public final String reqType = "PassengerTransferOrderCheck";
    /**
     * Declares its own userId, which hides PostBaseModel.userId and starts null instead of taking
     * Session.userId.
     */
    public String userId;

    public PostDrawCashSum datas;

    public PostDrawCashSumModel() {
        this.datas = new PostDrawCashSum();
    }
}
