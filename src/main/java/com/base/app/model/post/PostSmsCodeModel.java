/*
 * SMS code request sending PostSmsData under CommonSmsCodeGain.
 */
package com.base.app.model.post;

public class PostSmsCodeModel extends PostBaseModel {

    public final String reqType = "CommonSmsCodeGain";

    public PostSmsData datas = new PostSmsData();
}
