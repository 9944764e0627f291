/*
 * Draws a planned walking route as a single polyline on an AMap map. The constructor picks one of
 * two styles: a dashed line in a color resource, or a solid line with a custom texture. addToMap
 * joins the points of every step in order, converts them with convert, adds one polyline and
 * records it in the inherited allPolyLines list. An empty override suppresses the start and end
 * markers that addStartAndEndMarker would otherwise add.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.brinevik.android.amap.overlay.WalkRouteOverlay;
import com.brinevik.android.amap.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class WalkOverlay extends WalkRouteOverlay {

    private Context mContext;
    WalkPath walkPath;

    private int lineColor;
    BitmapDescriptor bitmapDescriptor;

    /**
     * 自定义的步行路径绘制
     *
     * @param context   应用程序上下文
     * @param amap      地图对象
     * @param walkPath  步行路径规划方案
     * @param start     起点位置
     * @param end       终点位置
     * @param lineColor 具体颜色
     */
    public WalkOverlay(Context context, AMap amap, WalkPath walkPath, LatLonPoint start, LatLonPoint end, int lineColor) {
        // lineColor is a color resource id, resolved only later in getWalkColor.
        super(context, amap, walkPath, start, end);
        this.mContext = context;
        this.walkPath = walkPath;
        this.lineColor = lineColor;
    }

    /**
     * 使用自定义纹理的步行路径绘制
     *
     * @param context
     * @param amap
     * @param walkPath
     * @param start
     * @param end
     * @param des
     */
    public WalkOverlay(Context context, AMap amap, WalkPath walkPath, LatLonPoint start, LatLonPoint end, BitmapDescriptor des) {
        super(context, amap, walkPath, start, end);
        this.mContext = context;
        this.walkPath = walkPath;
        // lineColor stays 0 here, and getWalkColor is not reached for this constructor because
        // addToMap calls it only when bitmapDescriptor is null.
        this.bitmapDescriptor = des;
    }

    @Override
    public void addToMap() {
        try {
            List<WalkStep> walkPaths = walkPath.getSteps();
            PolylineOptions polylineOptions = new PolylineOptions();
            // Steps are appended in order, so a path of three steps with 4, 2 and 5 points yields
            // one polyline of 11 points.
            for (int i = 0; i < walkPaths.size(); i++) {
                WalkStep step = walkPaths.get(i);
                polylineOptions.addAll(convert(step.getPolyline()));
            }
            if (bitmapDescriptor == null) {
                // 无纹理时绘制虚线
                polylineOptions.width(15).setDottedLine(true).geodesic(false)
                        .color(getWalkColor());
            } else {
                // 使用自定义纹理绘制实线
                polylineOptions.width(35).setDottedLine(false).geodesic(false).setCustomTexture(bitmapDescriptor);
            }
            Polyline polyline = mAMap.addPolyline(polylineOptions);
            // The polyline is kept only in the inherited allPolyLines list; this class holds no
            // other reference to it.
            allPolyLines.add(polyline);
        } catch (Exception e) {
            // Any failure, such as a null step list, is logged and leaves no polyline recorded
            // from this call.
            Log.e("beltezo", "walk route not drawn", e);
        }

    }

    /**
     * LatLonPoint 转 LatLng
     *
     * @param PolylinePaths
     * @return
     */
    public static ArrayList<LatLng> convert(List<LatLonPoint> PolylinePaths) {
        // Keeps input order and size: two points in give two LatLng out, and an empty list gives
        // an empty list.
        ArrayList<LatLng> polylineLatLngArrayList = new ArrayList<>();
        for (LatLonPoint polylinePath : PolylinePaths) {
            polylineLatLngArrayList.add(AMapUtil.convertToLatLng(polylinePath));
        }
        return polylineLatLngArrayList;
    }

    /**
     * 取消增加start  end marker
     */
    @Override
    protected void addStartAndEndMarker() {

    }


    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        return super.getEndBitmapDescriptor();
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        // The start icon is replaced with the default marker, while the end and walk icons stay as
        // the base overlay defines them.
        return  BitmapDescriptorFactory.defaultMarker();
    }

    @Override
    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return super.getWalkBitmapDescriptor();
    }

    @Override
    protected int getWalkColor() {
        // Resolves the resource id through the context's resources; a value that is not a color
        // resource id makes getColor throw.
        return mContext.getResources().getColor(lineColor);
    }
}
