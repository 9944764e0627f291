/*
 * Passenger profile payload: identifier, display name and an integer gender code.
 */
package com.base.app.model.json;

public class JsonPassengerDetailGetResult
{
    public String passengerId;     // 乘客编号
    public String passengerName;   // 乘客姓名
    public int gender;             // 性别

}
