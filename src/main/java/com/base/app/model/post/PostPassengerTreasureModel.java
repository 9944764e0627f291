/*
 * Treasure request sending a route id, passenger id and status string under PassengerTreasure.
 */
package com.base.app.model.post;

public class PostPassengerTreasureModel extends PostBaseModel {
    public final String reqType = "PassengerTreasure";

    public PassengerTreasure datas = new PassengerTreasure();

    public class PassengerTreasure {
        public String routeId;//线路id
        public String passengerId;
        public String status;
    }
}
