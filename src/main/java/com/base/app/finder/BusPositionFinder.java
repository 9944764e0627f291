/*
 * Contract for real-time bus queries answered through a FinderCallBack. findBusTime takes an
 * untyped Object, while the other two take specific post models.
 */
package com.base.app.finder;

import com.base.app.model.post.PostBusPositionModel;
import com.base.app.model.post.PostCommonRealtimeGainModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface BusPositionFinder {

	void findBusPosition(PostBusPositionModel model,
			FinderCallBack back);

	void findBusTime(Object dataObj,
			FinderCallBack back);

	void findLineDetailBusPosition(PostCommonRealtimeGainModel model,
								   FinderCallBack callBack);
}
