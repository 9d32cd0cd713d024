/*
 * Draws an EditText like ruled paper. It fills the canvas with a color, then draws one horizontal
 * line per text line, starting at the top compound padding. It then lets EditText draw the text on
 * top.
 */
package com.belrotec.jfc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {
    private Paint linePaint = new Paint();
    private int paperColor;
    private float margin;
    public LineEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        //改变画布颜色
        canvas.drawColor(paperColor);
        int count = getLineCount(); //计算行数
        int height = getHeight(); //返回文本框的高度
        int lineHeight = getLineHeight(); //行高
        // 至少铺满整个文本框的高度
        int minCount = height / lineHeight + 1;
        if (count < minCount) {
            count = minCount;
        }

        int baseline = getCompoundPaddingTop();

        canvas.drawLine(0,baseline,getRight(),baseline,linePaint);
        for(int index = 0; index < count; index++)
        {
            baseline += lineHeight;
            canvas.drawLine(0, baseline, getRight(), baseline, linePaint);
            canvas.save();
        }
        //设置文本左边距
        int paddingTop = 0;
        // margin is never assigned here, so it stays 0 and the left padding comes to 10 pixels.
        int paddingLeft = (int) margin + 10;
        int paddingBottom = 0;
        int paddingRight = 0;
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        super.onDraw(canvas); //将绘制的内容显示到EditText中
        canvas.restore();
    }

}
