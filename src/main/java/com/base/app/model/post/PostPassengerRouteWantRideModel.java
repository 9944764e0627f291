/*
 * Want-to-ride request tying a passenger to a route under PassengerRouteWantRide.
 */
package com.base.app.model.post;

public class PostPassengerRouteWantRideModel extends PostBaseModel {
    public final String reqType = "PassengerRouteWantRide";

    public PassengerRouteWantRide datas = new PassengerRouteWantRide();

    /**
     * Non-static inner class; each instance belongs to an enclosing model.
     */
    public class PassengerRouteWantRide {
        public String routeId;//线路id
        public String passengerId;//乘客id
    }
}
