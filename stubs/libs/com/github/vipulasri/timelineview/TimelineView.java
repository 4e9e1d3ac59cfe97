/* Stand-in for com.github.vipulasri.timelineview.TimelineView (vipulasri timelineview), which is not served. */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A timeline row's marker, with a line up to the row before and a line down to the row after.
 */
public class TimelineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1565C0);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The line type of a row: 1 the first (start), 2 the last (end), 3 the only one, 0 any other.
     */
    public static int getTimeLineViewType(int position, int size) {
        int viewType = 1;
        if (size == 1) {
            viewType = 3;
        } else if (position != 0) {
            viewType = position == size - 1 ? 2 : 0;
        }
        return viewType;
    }

    /**
     * The first row has no start line, the last no end line, an only row neither.
     */
    public void initLine(int viewType) {
        drawStartLine = viewType == 0 || viewType == 2;
        drawEndLine = viewType == 0 || viewType == 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (drawStartLine) {
            canvas.drawLine(x, 0, x, y - radius, paint);
        }
        if (drawEndLine) {
            canvas.drawLine(x, y + radius, x, getHeight(), paint);
        }
        canvas.drawCircle(x, y, radius, paint);
    }
}
