/*
 * Draws one driving route on an AMap map as a single polyline built from every step's points, plus
 * optional start and end markers, and can later remove them or animate the camera to frame the two
 * endpoints. Style settings are stored in fields and read only while addToMap runs, so setters
 * must be called before it to take effect. addToMap keeps the created polyline and markers in
 * fields, and removeFromMap removes exactly those. zoomToSpan frames only the start and end
 * points, not the route's full shape.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingOverlay {
	private AMap mAmap;
	private Context mContext;
	DrivePath path;
	LatLonPoint fromLatLng;
	LatLonPoint toLatLng;
	/**
	 * Set by addLine and read by removeFromMap; stays null when path is null or has no steps.
	 */
	Polyline polyline;
	/**
	 * Null until addMarkers runs, and stays null when the start icon resolves to null
	 * (fromDrawable == -1).
	 */
	Marker fromMarker;
	Marker toMarker;
	
	private int lineWidth;         // 路线宽度
	private int lineColor;         // 路线颜色
	private String fromTitle;      // 起点标题
	private String toTitle;        // 终点标题
	private String fromSnippet;       // 起点描述
	private String toSnippet;      // 终点描述
	/**
	 * Above 0 means a drawable resource id, -1 means no marker, and any other value (including the
	 * unset 0) gives the default marker.
	 */
	private int fromDrawable;         // 起始点图标
	private int toDrawable;        // 终点点图标
	private int textureDrawable;          // 路线图片纹理
	
	/**
	 * Width or color values of 0 or less still fall back to the defaults in getRouteWidth and
	 * getDriveColor.
	 */
	public DrivingOverlay(Context mContext, AMap amap, DrivePath path, LatLonPoint fromLatLng, LatLonPoint toLatLng,
			              int lineColor, int lineWidth, int fromDrawable, int toDrawable) {
		this.mAmap = amap;
		this.mContext = mContext;
		this.path = path;
		this.fromLatLng = fromLatLng;
		this.toLatLng = toLatLng;
		this.lineWidth = lineWidth;
		this.lineColor = lineColor;
		this.fromDrawable = fromDrawable;
		this.toDrawable = toDrawable;

	}
	
	/**
	 * Styling ints stay 0, so drawing uses width 18, color #537edc, default marker icons and no
	 * texture.
	 */
	public DrivingOverlay(Context mContext, AMap amap, DrivePath path, LatLonPoint fromLatLng, LatLonPoint toLatLng) {
		this.mAmap = amap;
		this.mContext = mContext;
		this.path = path;
		this.fromLatLng = fromLatLng;
		this.toLatLng = toLatLng;
	}

	/**
	 * 路线颜色，值代表颜色资源id，默认#537edc
	 * @param lineColor
	 */
	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	/**
	 * 路线宽度，默认18
	 * @param lineWidth
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * 设置起始点图标，值代表资源id, -1代表不制定标记
	 * @param fromDrawable
	 */
	public void setFromDrawable(int fromDrawable) {
		this.fromDrawable = fromDrawable;
	}

	/**
	 * 设置终点图标，值代表资源id, -1代表不制定标记
	 * @param toDrawable
	 */
	public void setToDrawable(int toDrawable) {
		this.toDrawable = toDrawable;
	}

	public void setFromTitle(String fromTitle) {
		this.fromTitle = fromTitle;
	}

	public void setTextureDrawable(int textureDrawable) {
		this.textureDrawable = textureDrawable;
	}

	public void setToTitle(String toTitle) {
		this.toTitle = toTitle;
	}

	public void setFromSnippet(String fromSnippet) {
		this.fromSnippet = fromSnippet;
	}

	public void setToSnippet(String toSnippet) {
		this.toSnippet = toSnippet;
	}
	
	/** 终点的图标 */
	protected BitmapDescriptor getEndBitmapDescriptor() {
		// Example: toDrawable 0 or -5 matches neither branch and returns the default marker, while
		// -1 returns null and addMarkers skips the end marker.
		if (this.toDrawable > 0) {
			return BitmapDescriptorFactory.fromResource(this.toDrawable);
		} else if(this.toDrawable == -1) {
			return null;
		}
		return BitmapDescriptorFactory.defaultMarker();
	}

	/** 起点的图标 */
	protected BitmapDescriptor getStartBitmapDescriptor() {
		if (this.fromDrawable > 0) {
			return BitmapDescriptorFactory.fromResource(this.fromDrawable);
		} else if (this.fromDrawable == -1) {
			return null;
		}
		return BitmapDescriptorFactory.defaultMarker();
	}
	
	protected float getRouteWidth() {
		// Example: a width of 0 or -3 draws an 18-pixel line.
		if(this.lineWidth > 0) {
			return lineWidth;
		}
		return 18f;
	}
	
	/**
	 * 自定义 车的颜色
	 * 
	 * @return
	 */
	protected int getDriveColor() {
		// lineColor is a color resource id, not an ARGB value; an int such as 0xFF537EDC is
		// negative and so falls back to the default color.
		if (this.lineColor > 0) {
			return mContext.getResources().getColor(lineColor);
		}
		return Color.parseColor("#537edc");
	}
	
	public void addToMap() {
		// The line is added before the markers; each call adds new map objects and replaces the
		// stored references.
		addLine();
		addMarkers();
	}

	void addLine() {
		if (path == null) {
			return;
		}

		// Every step's points are appended in order into one PolylineOptions, so the whole route
		// becomes one polyline rather than one per step.
		List<DriveStep> driveStep = path.getSteps();
		if (driveStep == null || driveStep.size() == 0) {
			return;
		}

		int size = driveStep.size();
		PolylineOptions options = new PolylineOptions();
		for (int i = 0; i < size; i++) {
			DriveStep step = driveStep.get(i);
			options.addAll(translateLatLng(step.getPolyline()));
		}
		options.color(getDriveColor());
		options.width(getRouteWidth());
		// The texture is set only for a positive resource id; otherwise the line is drawn with the
		// color alone.
		if(this.textureDrawable > 0) {   //定制路线纹理
			options.setCustomTexture(BitmapDescriptorFactory.fromResource(this.textureDrawable));
		}
		polyline = mAmap.addPolyline(options);
	}

	/**
	 * 转换位置
	 */
	List<LatLng> translateLatLng(List<LatLonPoint> lonPoints) {
		// Converts each service-side LatLonPoint into a map LatLng, keeping the order and
		// presizing the list to the input size.
		List<LatLng> latLngs = new ArrayList<LatLng>(lonPoints.size());
		for (LatLonPoint latLonPoint : lonPoints) {
			latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint
					.getLongitude()));
		}
		return latLngs;
	}

	/**
	 * 方法介绍：添加起点和终点标记
	 */
	void addMarkers() {
		BitmapDescriptor startDiscriptor = getStartBitmapDescriptor();
		if (startDiscriptor != null) {
			MarkerOptions options = new MarkerOptions();
			options.icon(startDiscriptor);
			// Anchor (0.5, 1) puts the icon's bottom centre on the coordinate, so the pin's tip
			// marks the point.
			options.anchor(0.5f, 1);
			options.title(this.fromTitle);
			options.snippet(this.fromSnippet);
			options.position(new LatLng(fromLatLng.getLatitude(), fromLatLng.getLongitude()));
			fromMarker = mAmap.addMarker(options);
		}
		BitmapDescriptor destDiscriptor = getEndBitmapDescriptor();
		if (destDiscriptor != null) {
			MarkerOptions options = new MarkerOptions();
			options.title(this.toTitle);
			options.snippet(this.toSnippet);
			options.icon(destDiscriptor);
			options.anchor(0.5f, 1);
			options.position(new LatLng(toLatLng.getLatitude(), toLatLng.getLongitude()));
			toMarker = mAmap.addMarker(options);
		}
	}

	/**
	 * 去掉驾车路线及起终点图标
	 */
	public void removeFromMap() {
		// Each object may never have been created, for example when its icon was -1 or addToMap
		// was not called.
		if (fromMarker != null) {
			fromMarker.remove();
		}
		if (toMarker != null) {
			toMarker.remove();
		}
		if (polyline != null) {
			polyline.remove();
		}
	}
	
	/**
	 * 移动镜头到当前的视角。
	 *
	 */
	public void zoomToSpan() {
		// Does nothing unless a start point and a map are present; any error while building bounds
		// or animating is printed, not thrown.
		if (fromLatLng != null) {
			if (mAmap == null)
				return;
			try {
				LatLngBounds bounds = getLatLngBounds();
				// The 50 is padding in pixels kept between the bounds and the map edges.
				mAmap.animateCamera(CameraUpdateFactory
						.newLatLngBounds(bounds, 50));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	protected LatLngBounds getLatLngBounds() {
		// The bounds cover only the two endpoints, so parts of a route that bulge outside that box
		// may end up off screen.
		LatLngBounds.Builder b = LatLngBounds.builder();
		b.include(new LatLng(fromLatLng.getLatitude(), fromLatLng.getLongitude()));
		b.include(new LatLng(toLatLng.getLatitude(), toLatLng.getLongitude()));
		return b.build();
	}
}
