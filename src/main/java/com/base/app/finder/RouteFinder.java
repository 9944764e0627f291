/*
 * Contract for route extras: fetching partner routes and favoriting a route. Both methods answer
 * through a FinderCallBack.
 */
package com.base.app.finder;

import com.base.app.model.post.PostPartnerRouteModel;
import com.base.app.model.post.PostPassengerTreasureModel;
import com.beltezo.android.http.finder.FinderCallBack;

public interface RouteFinder {
	void getPartnerRoute(PostPartnerRouteModel postModel,
						 FinderCallBack back);

	void favorite(PostPassengerTreasureModel model,
			FinderCallBack back);
}
