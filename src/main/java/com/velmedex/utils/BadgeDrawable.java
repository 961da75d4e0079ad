/*
 * Places and sizes the badge from getBounds() in draw(). setCount stores the text, decides whether
 * anything is drawn and asks for a redraw, and setAlpha and setColorFilter apply to both paints
 * alike.
 */
package com.velmedex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws a count in a small red circle at the top right of its bounds. A count of "0" draws
 * nothing.
 */
public class BadgeDrawable extends Drawable {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";
    /**
     * False until setCount runs, so a new badge draws nothing.
     */
    private boolean willDraw;

    public BadgeDrawable(Context context) {
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Scaled pixels, so the text follows the user's font-size setting.
        textPaint.setTextSize(9 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(String count) {
        this.count = count;
        // Only the exact text "0" hides the badge; "00" or " 0" still draws.
        willDraw = !"0".equals(count);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        // The circle grows to fit a wide count such as "99+".
        float radius = Math.max(Math.max(bounds.width(), bounds.height()) / 4f,
                textPaint.measureText(count) / 2f + textPaint.getTextSize() / 4f);
        // One radius in from the right and top edges, so the circle touches both.
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // drawText places the baseline at y, so adding half the glyph height roughly centres the
        // text vertically.
        canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the circle is painted, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
