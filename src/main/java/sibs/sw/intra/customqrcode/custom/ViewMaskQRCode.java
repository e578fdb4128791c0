/*
 * Draws a translucent mask over the whole view except a square framing area, a white rounded
 * border around that square, and optional centred text below it. calculateSize works out the
 * square from the view size. It runs in setupViewMask and again on each size change, and onDraw
 * reads the result from mFramingRect, so the mask, border and text follow the last computed frame.
 */
package sibs.sw.intra.customqrcode.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

public class ViewMaskQRCode extends View {

    public Paint maskBackground;
    public Rect mFramingRect;
    public Paint borderPaint;
    public String textBottom;
    public int mSizeText;
    public Typeface mTypeface;

    public ViewMaskQRCode(Context context, String text) {
        super(context);
        this.textBottom = text;
        // Converts 16sp to pixels for the current display density. The default mask is grey with
        // alpha 120 out of 255.
        this.mSizeText = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        setupViewMask("#888888", 120);
    }

    /**
     * colorMask must be a string Color.parseColor accepts, or setupViewMask throws
     * IllegalArgumentException. sizeText is used directly as a pixel size.
     */
    public ViewMaskQRCode(Context context, String text, String colorMask, int alphaMask, Typeface typeFace, int sizeText) {
        super(context);
        this.textBottom = text;
        this.mTypeface = typeFace;
        this.mSizeText = sizeText;
        setupViewMask(colorMask, alphaMask);
    }

    private void calculateSize() {
        Point size = new Point(getWidth(), getHeight());
        // The frame side is 65% of the view width, placed horizontally centred with one fifth of
        // the remaining height above it. For a 1000x1600 view the side is 650, leftOffset 175 and
        // topOffset (1600-650)/5 = 190, giving Rect(175, 190, 825, 840).
        int width = (int) (getWidth() * 0.65);
        if (width > getWidth()) {
            width = getWidth();
            width = width - 50;
        }

        int leftOffset = (size.x - width) / 2;
        int topOffset = (size.y - width) / 5;
        mFramingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + width);

    }

    private void drawViewBorder(Canvas canvas) {

        Rect f = mFramingRect;
        // The border is drawn slightly outside the frame, 3.5 px before the left and top edges and
        // 4.5 px past the right and bottom edges, so the 6 px stroke does not cover the opening.
        canvas.drawRect(f.left - 3.5F, f.top - 3.5F, f.right + 4.5F, f.bottom + 4.5F, borderPaint);
    }

    private void drawViewMask(Canvas canvas) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        float left = 0.0F;
        float top = 0.0F;
        float right = (float) width;
        float bottom = (float) height;

        // Four bands cover the view: a full-width top band, left and right strips beside the
        // frame, and a full-width bottom band. The right and bottom bands start one pixel past the
        // frame edge, which leaves only the frame unmasked.
        canvas.drawRect(left, top, right, mFramingRect.top, maskBackground);
        canvas.drawRect(left, mFramingRect.top, mFramingRect.left, mFramingRect.bottom + 1, maskBackground);
        canvas.drawRect(mFramingRect.right + 1, mFramingRect.top, right, mFramingRect.bottom + 1, maskBackground);
        canvas.drawRect(left, mFramingRect.bottom + 1, right, bottom, maskBackground);
    }

    private void drawViewText(Canvas canvas) {

        final Rect f = mFramingRect;

        TextPaint textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(mSizeText);
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(mTypeface);

        int mTextWidth = canvas.getWidth();
        // The text layout is 100 px narrower than the canvas. Centring it on the frame's centre
        // line leaves about 50 px on each side when the frame is horizontally centred.
        mTextWidth = mTextWidth - 100;


        StaticLayout sl = new StaticLayout(textBottom, textPaint, mTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // save and restore keep the translation from affecting anything drawn after the text.
        canvas.save();
        // (b | 90) + (b & 90) equals b + 90, so the text block starts 90 px below the frame
        // bottom. For example, a bottom of 840 puts the text at y = 930.
        canvas.translate(f.centerX() - mTextWidth / 2, (f.bottom | 90) + (f.bottom & 90));
        sl.draw(canvas);
        canvas.restore();
    }

    public Rect getmFramingRect() {
        return mFramingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawViewMask(canvas);
        drawViewBorder(canvas);

        if (textBottom != null && !textBottom.isEmpty()) {
            drawViewText(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // getWidth and getHeight already return the new size here, so the frame is recomputed from
        // w and h.
        calculateSize();
    }

    public void setupViewMask(String colorMask, int alphaMask) {
        maskBackground = new Paint();
        maskBackground.setColor(Color.parseColor(colorMask));
        maskBackground.setAlpha(alphaMask);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(6.0F);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeJoin(Paint.Join.BEVEL);
        borderPaint.setPathEffect(new CornerPathEffect(25F));

        // When this runs from a constructor the view has no size yet, so the frame is Rect(0, 0,
        // 0, 0) until onSizeChanged. Even so, mFramingRect is never null when onDraw runs.
        calculateSize();

        // Requests a redraw so the new paints take effect.
        invalidate();
    }
}
