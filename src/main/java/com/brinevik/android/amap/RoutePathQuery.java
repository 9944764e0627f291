/*
 * Plans walking or driving routes between two points with the AMap route search service and draws
 * the result on a map. A constructor stores the context, map and styling, then init registers this
 * object as the search listener. Each query call therefore returns at once, and the answer arrives
 * later in onWalkRouteSearched or onDriveRouteSearched. Those callbacks check the result code and
 * path list, then replace the previous overlay of the same kind with one built from the first
 * path. The walk and driving overlays are kept in fields, so a new result or removeFromMap can
 * take the old line off first.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 传入起点，终点进行路径绘制；
 */

public class RoutePathQuery implements RouteSearch.OnRouteSearchListener {

    private Context mContext;
    private RouteSearch routeSearch;
    private DrivingOverlay drivingOverlay;
    private WalkOverlay walkRouteOverlay;
    private BitmapDescriptor bitmapDescriptor;

    /**
     * This is a color resource id, not a color value: WalkOverlay turns it into a color through
     * getResources().getColor, so the third constructor must also be given an R.color id.
     */
    private int walkLineColor = R.color.amap_walk_path;

    public RoutePathQuery(Context context, AMap map) {
        this.mContext = context;
        this.mAmap = map;
        init();
    }

    private AMap mAmap;
    private MarkerParamter startMarkerParam;
    private MarkerParamter endMarkerParam;
    /**
     * Driving line color handed to every new DrivingOverlay; only the six-argument constructor and
     * setParameter assign it, otherwise it stays 0.
     */
    private int drivingLineColor;
    /**
     * Texture drawable id applied to every new DrivingOverlay; it stays 0 unless the six-argument
     * constructor or setParameter sets it.
     */
    private int textureDrawable;

    public RoutePathQuery(Context context, AMap map, int lineColor, int textureDrawable, MarkerParamter startMarkerParam, MarkerParamter endMarkerParam) {
        this.mContext = context;
        this.mAmap = map;
        this.drivingLineColor = lineColor;
        this.startMarkerParam = startMarkerParam;
        this.endMarkerParam = endMarkerParam;
        this.textureDrawable = textureDrawable;
        init();
    }

    public RoutePathQuery(Context mContext, AMap mAmap, int walkLineColor) {
        this.mContext = mContext;
        this.mAmap = mAmap;
        this.walkLineColor = walkLineColor;
        init();
    }

    /**
     * With this constructor the walk line is drawn with the texture instead of walkLineColor,
     * because showWalkPath picks the texture overlay whenever bitmapDescriptor is not null.
     */
    public RoutePathQuery(Context mContext, AMap mAmap, BitmapDescriptor walkBitmap) {
        this.mContext = mContext;
        this.mAmap = mAmap;
        this.bitmapDescriptor = walkBitmap;
        init();
    }


    /**
     * Changes only the driving style and markers; it affects the next driving result drawn, not a
     * driving line already on the map.
     */
    public void setParameter(int lineColor, int textureDrawable, MarkerParamter startMarkerParam, MarkerParamter endMarkerParam) {
        this.drivingLineColor = lineColor;
        this.startMarkerParam = startMarkerParam;
        this.endMarkerParam = endMarkerParam;
        this.textureDrawable = textureDrawable;
    }

    /**
     * 初始化
     */
    private void init() {
        // Every constructor ends here, so each search always reports to this object; results come
        // back through the callbacks below, not as return values.
        routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * 按类型计算起点到终点的路线，公交类型不查询
     */
    public void queryRoutePath(LatLonPoint startPoint, LatLonPoint endPoint, int type) {
      // BUS (1) does nothing and WALK (0) queries a walk route; any other value, such as DRIVING
      // (2) or an unexpected 7, falls through to a driving query.
      if (type == BUS) {
        } else if (type == WALK) {
            queryWalkPath(startPoint, endPoint);
        } else {
            queryDrivingPath(new RouteSearch.FromAndTo(startPoint, endPoint));
        }
    }

    /**
     * 传入起点和终点进行驾车路径查询
     *
     * @param fromAndTo
     */
    void queryDrivingPath(RouteSearch.FromAndTo fromAndTo) {
        // Passes mode 0 with no waypoints, avoid polygons or avoid road; the call returns at once
        // and the route arrives in onDriveRouteSearched.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * 传入起点和终点进行步行路径查询
     *
     * @param startPoint
     * @param endPoint
     */
    void queryWalkPath(LatLonPoint startPoint, LatLonPoint endPoint) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(
                fromAndTo, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示步行查询模式
        routeSearch.calculateWalkRouteAsyn(walkRouteQuery);// 异步路径规划步行模式查询。
    }

    /**
     * 定义搜索路径的类型
     */
    private static int BUS = 1;
    private static int DRIVING = 2;
    private static int WALK = 0;

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    /**
     * 路径规划车结果回调
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only result code 1000 leads to drawing; any other code shows an error toast and logs the
        // code.
        if (rCode == 1000) {
            // A null result, a null path list or an empty one all end in the no-route toast, so
            // the get(0) below always finds an element.
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                // The old driving line is removed before the new one is built, so repeated queries
                // leave one driving route on the map.
                if (drivingOverlay != null) {
                    drivingOverlay.removeFromMap();
                }
                // Only the first planned path is drawn; any other paths in the result are ignored.
                DrivePath drivePath = result.getPaths().get(0);
                // 设置车路线绘制的颜色,颜色资源
                // Without setParameter the end marker param is null, and the route ends at the default marker.
                drivingOverlay = new DrivingOverlay(mContext, mAmap, drivePath, result.getStartPos(), result.getTargetPos(), drivingLineColor, 20, -1, endMarkerParam == null ? 0 : endMarkerParam.getIconId());
                if (endMarkerParam != null) {
                    drivingOverlay.setToTitle(endMarkerParam.getTitle());
                    drivingOverlay.setToSnippet(endMarkerParam.getSnippet());
                }
                // The texture id is passed on even when it is 0, that is, when no texture was
                // configured.
                drivingOverlay.setTextureDrawable(textureDrawable);
                drivingOverlay.addToMap();
                drivingOverlay.zoomToSpan();

            } else {
                Toast.makeText(mContext, "没有搜索到驾车线路", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "获取驾车线路出问题了", Toast.LENGTH_SHORT).show();
            Log.e("beltezo", "error_key error" + rCode);
        }

    }

    @Override
    public void onWalkRouteSearched(final WalkRouteResult result, int rCode) {
        if (rCode == 1000) {
            // These are the same checks as in the driving callback, and they are what lets the
            // unchecked get(0) in showWalkPath succeed.
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                Log.e("beltezo", "showWalkPath:" + result.getPaths().size());
                showWalkPath(result);
            } else {
                Toast.makeText(mContext, "没有搜索到步行线路", Toast.LENGTH_SHORT).show();
                Log.e("beltezo", "no_result no_result");
            }
        } else {
            Toast.makeText(mContext, "获取步行线路出问题了", Toast.LENGTH_SHORT).show();
            Log.e("beltezo", "error_other error" + rCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int rCode) {

    }

    /**
     * 绘制步行路线
     *
     * @param result
     */
    public void showWalkPath(final WalkRouteResult result) {
        Log.e("beltezo", "showWalkPath");

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Drawing is deferred to a later turn of that loop rather than done inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // Expects at least one path; a caller that skips the checks in onWalkRouteSearched
                // and passes an empty list gets an IndexOutOfBoundsException here.
                WalkPath walkPath = result.getPaths().get(0);
                // The previous walk line comes off before the new overlay replaces it.
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }
                // A texture given at construction wins over walkLineColor; without one, the
                // overlay uses the color resource.
                if (bitmapDescriptor == null) {
                    walkRouteOverlay = new WalkOverlay(mContext, mAmap, walkPath, result.getStartPos(), result.getTargetPos(), walkLineColor);
                } else {
                    walkRouteOverlay = new WalkOverlay(mContext, mAmap, walkPath, result.getStartPos(), result.getTargetPos(), bitmapDescriptor);
                }
                walkRouteOverlay.setNodeIconVisibility(false);

                walkRouteOverlay.addToMap();
            }
        });
    }

    /**
     * 绘制步行路线，添加个性化的线路
     *
     * @param result
     * @param bitmapDescriptor
     */
    public void showWalkPath(final WalkRouteResult result, final BitmapDescriptor bitmapDescriptor) {
        Log.e("beltezo", "showWalkPath");

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                WalkPath walkPath = result.getPaths().get(0);
                if (walkRouteOverlay != null) {
                    walkRouteOverlay.removeFromMap();
                }

                // Draws with the texture passed in, which shadows the field. The field is left
                // unchanged, so a later call to the one-argument showWalkPath still uses the
                // constructor's choice.
                walkRouteOverlay = new WalkOverlay(mContext, mAmap, walkPath, result.getStartPos(), result.getTargetPos(), bitmapDescriptor);
                walkRouteOverlay.setNodeIconVisibility(false);
                walkRouteOverlay.addToMap();
            }
        });
    }

    /**
     * 移除路径
     */
    public void removeFromMap() {
        // Either overlay may be null if that kind of route was never drawn, hence the separate
        // checks.
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
        }

        if (drivingOverlay != null) {
            drivingOverlay.removeFromMap();
        }
    }

}
