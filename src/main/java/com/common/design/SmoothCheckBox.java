package com.common.design;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A check box drawn as a square, filled when checked and outlined when not. It takes no clicks,
 * so a tap on its row stays with the ListView.
 */
public class SmoothCheckBox extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x00, 0x96, 0x88));
        paint.setStrokeWidth(4);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** The new state is drawn at once; animate is taken but not acted on. */
    public void toggle(boolean animate) {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
