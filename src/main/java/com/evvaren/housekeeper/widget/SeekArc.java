package com.evvaren.housekeeper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvaren.housekeeper.R;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class SeekArc extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(ContextCompat.getColor(context, R.color.colorGrayE4));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(Math.max(progress, 0), max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        canvas.drawArc(bounds, -90, 360f * progress / max, false, arc);
    }
}
