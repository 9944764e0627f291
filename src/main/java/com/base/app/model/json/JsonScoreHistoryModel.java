/*
 * Carries JsonScoreHistoryData as its results alongside the inherited base members.
 */
package com.base.app.model.json;

/**
 * Info: 获取积分历史记录
 */
public class JsonScoreHistoryModel extends JsonBaseModel
{
    public JsonScoreHistoryData results;
}
