/*
 * Draws a radar chart for an AbilityBean passed to setData, which stores it and requests a redraw.
 * onDraw draws nothing until data is set, or while the padded area leaves no radius. Otherwise it
 * strokes the grid rings, one spoke per score, then the filled and outlined score polygon. polygon
 * builds every shape from pointX and pointY, so the axis count follows the array length, seven for
 * an AbilityBean.
 */
package com.gardarix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar chart of the scores in an {@link AbilityBean}: one axis per score starting straight up
 * and going clockwise, four grid rings at 25, 50, 75 and 100, and the filled polygon of the
 * scores (each 0 to 100).
 */
public class AbilityMapView extends View {
    /**
     * The score that reaches the outer ring. polygon clamps each score into 0..MAX_VALUE before
     * scaling.
     */
    private static final int MAX_VALUE = 100;
    /**
     * Ring k sits at radius * k / RINGS; for example, ring 2 lies at half the radius.
     */
    private static final int RINGS = 4;
    // 默认高度 (dp), used when the layout does not fix the height
    private static final int DEFAULT_HEIGHT_DP = 260;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbilityBean data;

    public AbilityMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStrokeWidth(2);
        areaPaint.setStyle(Paint.Style.FILL);
        // The leading 55 is the alpha byte of this ARGB colour, so the fill is partly transparent
        // over the grid. The six-digit outline colour parses as opaque.
        areaPaint.setColor(Color.parseColor("#553E83E5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#3E83E5"));
        linePaint.setStrokeWidth(4);
    }

    /**
     * Shows these scores (drawn again at once).
     */
    public void setData(AbilityBean data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size for both AT_MOST and EXACTLY, so the chart takes
        // the width it is offered.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // 260 dp becomes pixels through the screen density; at density 3.0 that is 780 px.
        // resolveSize uses an EXACTLY spec as given and caps the height at an AT_MOST limit.
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        int[] values = data.getValues();
        int count = values.length;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is 90% of half the smaller padded side. For example, 1080 x 780 with no
        // padding gives 780 / 2 * 0.9 = 351 px.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        // Padding that uses up the whole view makes the radius zero or negative, and drawing stops
        // before any path is built.
        if (radius <= 0) {
            return;
        }
        // 网格: rings and axes
        for (int ring = 1; ring <= RINGS; ring++) {
            // Passing null values gives a regular polygon at the ring's radius. With a radius of
            // 351, the four rings sit at about 87.75, 175.5, 263.25 and 351 px.
            canvas.drawPath(polygon(centerX, centerY, radius * ring / RINGS, null, count), gridPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(centerX, centerY, pointX(centerX, radius, i, count), pointY(centerY, radius, i, count), gridPaint);
        }
        // 数据区域
        Path area = polygon(centerX, centerY, radius, values, count);
        // The fill is drawn before the outline, so the stroke lies on top of it.
        canvas.drawPath(area, areaPaint);
        canvas.drawPath(area, linePaint);
    }

    /**
     * The closed polygon through the axes at the given radius, scaled per axis by
     * values[i] / 100 when values is given.
     */
    private Path polygon(float centerX, float centerY, float radius, int[] values, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                // Clamping keeps out-of-range scores on the chart. At radius 351, a score of 50
                // lands 175.5 px from the centre, 150 lands on the outer ring, and -10 lands on
                // the centre.
                r = radius * Math.max(0, Math.min(MAX_VALUE, values[i])) / MAX_VALUE;
            }
            float x = pointX(centerX, r, i, count);
            float y = pointY(centerY, r, i, count);
            // The first vertex starts the subpath; close() later joins the last vertex back to it.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private static float pointX(float centerX, float radius, int index, int count) {
        // The angle 2πi/count is measured clockwise from straight up, and sin gives the horizontal
        // offset. For count 7, index 1 sits about 51.4 degrees right of the top.
        return (float) (centerX + radius * Math.sin(2 * Math.PI * index / count));
    }

    private static float pointY(float centerY, float radius, int index, int count) {
        // Subtracting the cosine moves up the screen, because canvas y grows downward. Index 0
        // therefore lands at (centerX, centerY - radius).
        return (float) (centerY - radius * Math.cos(2 * Math.PI * index / count));
    }
}
