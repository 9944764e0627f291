/*
 * Request model of type CommonRealtimeGain; reqType is not final here.
 */
package com.base.app.model.post;

public class PostCommonRealtimeGainModel extends PostBaseModel {
    public String reqType = "CommonRealtimeGain";
    public PostCommonRealtimeGainDate datas = new PostCommonRealtimeGainDate();
}
