/*
 * Vehicle search request sending PostPincheGetVehiclesDate under PincheGetVehicles.
 */
package com.base.app.model.post;

public class PostPincheGetVehiclesModel extends PostBaseModel {

    public final String reqType = "PincheGetVehicles";
    public PostPincheGetVehiclesDate datas = new PostPincheGetVehiclesDate();
}
