/*
 * Request body for an invoice application. It adds public fields to PostBaseData, gives each a
 * setter, and adds one setter for the inherited passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

/**
 * Invoice application. type: 2 paper, 1 electronic; headType: 1 enterprise, 2 person.
 */
public class PostInvoiceApplyData extends PostBaseData {
    /**
     * No setter checks its input: any int reaches the request, so callers must keep to the codes
     * in the class comment.
     */
    public int type;
    public int headType;
    public String head;
    public String dutyParagraph;
    public String content;
    /**
     * Kept as a double, so a sum like 0.1 + 0.2 is not exactly 0.3; round or format it before
     * showing or comparing it.
     */
    public double amount;
    public String address;
    public String telPhone;
    public String openingBank;
    public String bankAccount;
    /**
     * The setter stores the array as passed, not a copy, so later changes by the caller show in
     * the request.
     */
    public int[] messageIds;
    public String remark;
    public String addressee;
    public String area;
    public String detailedAddress;
    public String email;
    public String phone;

    /**
     * passengerId is declared in PostBaseData; this writes the inherited field.
     */
    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setMessageIds(int[] messageIds) {
        this.messageIds = messageIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
