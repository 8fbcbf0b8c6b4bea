/*
 * Stand-in for the Baidu map SDK's MapView (a renderer is not rebuilt): a plain view with a grid
 * for a background. Markers are small clickable icons placed by their position around the centre
 * at the current zoom; the info window is a child view above its point; a tap elsewhere is a map
 * click.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap mMap = new BaiduMap(this);
	private final Paint mGrid = new Paint();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE0));
		mGrid.setColor(Color.rgb(0xD0, 0xCC, 0xC0));
	}

	void addChild(View view) {
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public BaiduMap getMap() {
		return mMap;
	}

	/**
	 * Empty here, while the SDK's MapView needs these calls to pause and resume its rendering;
	 * this view only draws a grid.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		mMap.clear();
	}

	/** Pixels per degree at the current zoom, as on a 256-pixel world tile. */
	private double scale() {
		return 256 * Math.pow(2, mMap.mZoom) / 360.0;
	}

	private int x(LatLng p) {
		return (int) (getWidth() / 2 + (p.longitude - mMap.mCenter.longitude) * scale());
	}

	private int y(LatLng p) {
		return (int) (getHeight() / 2 - (p.latitude - mMap.mCenter.latitude) * scale());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (Overlay overlay : mMap.mOverlays) {
			if (overlay instanceof Marker)
				place(((Marker) overlay).mView, ((Marker) overlay).getPosition(), 0);
		}
		if (mMap.mInfoWindow != null)
			place(mMap.mInfoWindow.mView, mMap.mInfoWindow.mPosition, mMap.mInfoWindow.mYOffset - 40);
	}

	/** The view's bottom centre stands on the point. */
	private void place(View view, LatLng p, int yOffset) {
		int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
		int px = x(p) - w / 2, py = y(p) - h + yOffset;
		view.layout(px, py, px + w, py + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < getWidth(); i += 64)
			canvas.drawLine(i, 0, i, getHeight(), mGrid);
		for (int i = 0; i < getHeight(); i += 64)
			canvas.drawLine(0, i, getWidth(), i, mGrid);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the release of a touch is handled, as a map click; dragging and pinching never move
		// or zoom the map, unlike the SDK.
		if (event.getAction() == MotionEvent.ACTION_UP && mMap.mMapClickListener != null) {
			double s = scale();
			mMap.mMapClickListener.onMapClick(new LatLng(
					mMap.mCenter.latitude - (event.getY() - getHeight() / 2) / s,
					mMap.mCenter.longitude + (event.getX() - getWidth() / 2) / s));
		}
		return true;
	}
}
