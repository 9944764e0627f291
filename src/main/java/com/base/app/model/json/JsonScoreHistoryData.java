/*
 * A passenger's points history: the record count and each points change entry.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonScoreHistoryData
{
    public String passengerId;                    // 乘客编号
    public int count;                             // 记录数
    public List<JsonScoreHistory> integralDetails;

}
