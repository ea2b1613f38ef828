/*
 * Draws a single horizontal bar of fixed height whose length is a percentage of the view's width,
 * set through setProgress. The first constructor builds the paint: a linear-gradient shader over
 * three copies of the same colour resource, so the bar comes out as one solid colour. The XML
 * constructor borrows that paint from a throwaway instance. onDraw then fills the width in
 * proportion to progress.
 */
package com.cydelix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cydelix.smy.R;

public class CustomProgressBar extends View {
	
	private int[] colors;
	private Paint paint;
	private static final int HEIGHT = 5;
	/**
	 * A starting value of 1 draws a sliver of 1% before any setProgress call.
	 */
	private int progress = 1;
	
	public CustomProgressBar(Context context) {
		super(context);
        colors = new int[]{
        		context.getResources().getColor(R.color.app_colorPrimary_selected),
        		context.getResources().getColor(R.color.app_colorPrimary_selected),
        		context.getResources().getColor(R.color.app_colorPrimary_selected)};
        // With all three colours the same, the gradient and its MIRROR tiling give a uniform
        // colour.
        LinearGradient  linearGradient  = new LinearGradient(0,0,100,5,colors,null,Shader.TileMode.MIRROR);

		paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);//设置画笔宽度
        paint.setAntiAlias(true);
        paint.setShader(linearGradient);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A temporary instance is built only to reuse its paint, so in this path the colors field
		// stays null.
		paint = new CustomProgressBar(context).paint;
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
		// invalidate schedules a redraw so onDraw picks up the new value.
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Integer math: a 300px view at progress 40 draws 12000/100 = 120px. Progress is not
		// clamped, so values over 100 run past the view's edge.
		canvas.drawRect(0, 0, getWidth()*progress/100, HEIGHT, paint);
	}
}
