/*
 * Payload for PostCommonRealtimeGainModel: route ids in a list that starts empty.
 */
package com.base.app.model.post;

import java.util.ArrayList;
import java.util.List;

public class PostCommonRealtimeGainDate {
    public List<String> routeIds = new ArrayList<>();
}
