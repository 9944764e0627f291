package com.base.app.model.json;

public class JsonScoreHistory
{
    public int tag;                // 0：普通增加积分；   1：变动积分；
    public int addIntegral;        // 增加的积分
    /**
     * Example: a total of 100 plus addIntegral 5 gives integral 105.
     */
    public int integral;           // 当时添加后的积分
    public String createDate;       // 积分产生的时间
}
