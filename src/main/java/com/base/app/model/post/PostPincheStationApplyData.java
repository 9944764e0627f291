/*
 * Station application payload; its boxed Double coordinates stay null when unset.
 */
package com.base.app.model.post;

/*
乘客端申请站点
 */

public class PostPincheStationApplyData {
    public String startKey;
    public String endKey;
    public Double startLat;
    public Double startLng;
    public Double endLat;
    public Double endLng;
}
