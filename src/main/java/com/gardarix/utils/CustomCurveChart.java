package com.gardarix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.List;

/**
 * Line chart made in code: x labels along the bottom, a numeric y scale on the left (its last
 * label is the top of the chart, e.g. "0" .. "600"), and one line per value array, each value
 * placed over the x label of the same index.
 */
public class CustomCurveChart extends View {
    // 默认高度 (dp), used when the parent does not fix the height
    private static final int DEFAULT_HEIGHT_DP = 220;

    private final String[] xLabels;
    private final String[] yLabels;
    private final List<int[]> values;
    private final List<Integer> colorRes;
    private final boolean smooth;
    private final float density;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param xLabels  labels along the x axis, one per value
     * @param yLabels  the y scale, bottom to top, numeric texts
     * @param values   one array per line
     * @param colorRes colour resource of each line, by index
     * @param smooth   true draws curves through the points, false straight segments
     */
    public CustomCurveChart(Context context, String[] xLabels, String[] yLabels, List<int[]> values,
                            List<Integer> colorRes, boolean smooth) {
        super(context);
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.values = values;
        this.colorRes = colorRes;
        this.smooth = smooth;
        density = context.getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.parseColor("#E5E5E5"));
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#555555"));
        textPaint.setTextSize(11 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 40 * density;
        float right = getWidth() - 16 * density;
        float top = 16 * density;
        float bottom = getHeight() - 24 * density;
        if (right <= left || bottom <= top || xLabels.length == 0 || yLabels.length == 0) {
            return;
        }
        float maxValue = yMax();
        // y scale: one grid line per label, evenly spaced
        for (int i = 0; i < yLabels.length; i++) {
            float y = yLabels.length == 1 ? bottom : bottom - (bottom - top) * i / (yLabels.length - 1);
            canvas.drawLine(left, y, right, y, axisPaint);
            canvas.drawText(yLabels[i], 4 * density, y + textPaint.getTextSize() / 3, textPaint);
        }
        // x labels
        float step = xLabels.length == 1 ? 0 : (right - left) / (xLabels.length - 1);
        for (int i = 0; i < xLabels.length; i++) {
            float x = left + step * i;
            float textWidth = textPaint.measureText(xLabels[i]);
            canvas.drawText(xLabels[i], x - textWidth / 2, bottom + 16 * density, textPaint);
        }
        // lines
        for (int line = 0; line < values.size(); line++) {
            int[] points = values.get(line);
            linePaint.setColor(line < colorRes.size()
                    ? ContextCompat.getColor(getContext(), colorRes.get(line)) : Color.BLACK);
            Path path = new Path();
            float lastX = 0;
            float lastY = 0;
            int count = Math.min(points.length, xLabels.length);
            for (int i = 0; i < count; i++) {
                float x = left + step * i;
                float y = bottom - (bottom - top) * Math.max(0, Math.min(maxValue, points[i])) / maxValue;
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (smooth) {
                    float midX = (lastX + x) / 2;
                    path.cubicTo(midX, lastY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * The value at the top of the chart: the last y label as a number, or else the largest value.
     */
    private float yMax() {
        try {
            float max = Float.parseFloat(yLabels[yLabels.length - 1]);
            if (max > 0) {
                return max;
            }
        } catch (NumberFormatException e) {
            // not a number: fall back to the data
        }
        float max = 1;
        for (int[] points : values) {
            for (int value : points) {
                max = Math.max(max, value);
            }
        }
        return max;
    }
}
