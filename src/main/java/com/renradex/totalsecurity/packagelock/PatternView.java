/*
 * Turns touch strokes on a square grid into an ordered list of dots and reports each stroke as a
 * SHA-1 hex string. ACTION_DOWN clears the previous stroke, each DOWN or MOVE point adds the dot
 * whose centre it lies near, and ACTION_UP passes the hash to the listener if any dot was taken.
 * DotManager's drawn flags stop a dot from being added twice, while the pattern list keeps the
 * order used for both the hash and the lines in onDraw. clearPattern resets both of them together.
 */
package com.renradex.totalsecurity.packagelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * The 3x3 dot grid of the pattern screens. The dots touched in one stroke, in order, make the
 * pattern; when the finger lifts the listener gets the pattern's SHA-1 (hex of the dot indexes
 * row * 3 + column).
 */
public class PatternView extends View {

    public interface OnPatternListener {
        void onPatternDrawn(String patternSha1);
    }

    private final DotManager dots = new DotManager(3, 3);
    /**
     * Dots in the order they were touched; addDotAt skips drawn dots, so each dot appears at most
     * once and the list holds at most nine.
     */
    private final ArrayList<DotManager.Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    /**
     * The last touch point, kept so onDraw can draw the trailing line from the last dot to the
     * finger.
     */
    private float touchX, touchY;
    private boolean inProgress;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#FF9800"));
        linePaint.setStrokeWidth(8f);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        dots.clearDrawing();
        pattern.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller of the two offered sizes becomes both sides, so cellWidth and cellHeight
        // come out equal.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        return getWidth() / (float) dots.getColumnCount();
    }

    private float cellHeight() {
        return getHeight() / (float) dots.getRowCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards the previous stroke, even if the listener never cleared it.
                clearPattern();
                inProgress = true;
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                // A stroke that picked no dot is never reported.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDrawn(patternSha1());
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    private void addDotAt(float x, float y) {
        int column = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (column < 0 || row < 0 || column >= dots.getColumnCount() || row >= dots.getRowCount()
                || dots.isDrawn(column, row)) {
            return;
        }
        // Only a touch near the dot's centre picks it, so a stroke can pass between dots.
        float dx = x - (column + 0.5f) * cellWidth();
        float dy = y - (row + 0.5f) * cellHeight();
        // Worked case for a 300x300 view: cells are 100 and the hit radius is 35. A touch at (150,
        // 140) gives column 1 and row 1 with dx 0 and dy -10; 100 <= 1225, so the dot is picked. A
        // touch at (180, 180) gives 900 + 900 = 1800 > 1225, so nothing is picked.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        if (dx * dx + dy * dy <= radius * radius) {
            dots.draw(column, row, true);
            pattern.add(dots.get(column, row));
        }
    }

    private String patternSha1() {
        // Each dot becomes one byte from 0 to 8. For example, going down the left column and then
        // right along the bottom row gives {0, 3, 6, 7, 8}.
        byte[] indexes = new byte[pattern.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = (byte) (pattern.get(i).row * dots.getColumnCount() + pattern.get(i).column);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(indexes)) {
                // Each byte becomes two lowercase hex digits, negative bytes included, so the
                // 20-byte digest gives 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this path is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at 1 joins each dot to the one before it, so a single-dot pattern draws no
        // segment.
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(centreX(pattern.get(i - 1)), centreY(pattern.get(i - 1)),
                    centreX(pattern.get(i)), centreY(pattern.get(i)), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            DotManager.Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centreX(last), centreY(last), touchX, touchY, linePaint);
        }
        // Dots are painted at 0.12 of a cell (12 for a 100 cell), which is smaller than the 0.35
        // hit radius, so the touch target is larger than the visible dot.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        for (int row = 0; row < dots.getRowCount(); row++) {
            for (int column = 0; column < dots.getColumnCount(); column++) {
                DotManager.Dot dot = dots.get(column, row);
                dotPaint.setColor(dots.isDrawn(dot) ? Color.parseColor("#FF9800") : Color.parseColor("#B0BEC5"));
                canvas.drawCircle(centreX(dot), centreY(dot), radius, dotPaint);
            }
        }
    }

    private float centreX(DotManager.Dot dot) {
        return (dot.column + 0.5f) * cellWidth();
    }

    private float centreY(DotManager.Dot dot) {
        return (dot.row + 0.5f) * cellHeight();
    }
}
