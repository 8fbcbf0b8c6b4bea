/*
 * Reads the border width and colour from layout attributes. In onDraw it scales the bitmap to the
 * view's size, paints it as a filled circle through a BitmapShader, and strokes a border ring just
 * inside the edge. A drawable that isn't a BitmapDrawable, or a view with zero width, falls back
 * to ImageView's own drawing.
 */
package com.lanravex.onion.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanravex.onion.R;

/**
 * An ImageView drawn as a circle, with an optional border.
 */
public class CircleImageView extends ImageView {
	private int mBorderWidth = 0;
	private int mBorderColor = Color.WHITE;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		mBorderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable) || getWidth() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
				getWidth(), getHeight(), true);
		// For a 100×80 view with border 4, the radius is 40 and the picture circle has radius 36.
		// The stroke is centred at 38 and spans 36 to 40, so the ring covers exactly the band the
		// picture leaves free.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - mBorderWidth, mPaint);
		if (mBorderWidth > 0) {
			// The shader is cleared so the ring is painted in the flat border colour instead of
			// the picture.
			mPaint.setShader(null);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(mBorderWidth);
			mPaint.setColor(mBorderColor);
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - mBorderWidth / 2f, mPaint);
		}
	}
}
