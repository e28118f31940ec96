/*
 * onDraw gets a bitmap from the drawable, scales it so its shorter side equals the circle's
 * diameter, centres it with a shader matrix and fills the circle inscribed in the padded area.
 * With the border on, the image circle shrinks by the stroke width and the ring is stroked within
 * the same bounds. setBorder and setBorderColor only change paint state and request a redraw.
 */
package com.zenmeren.commons.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its image centre-cropped into the largest circle that fits, with an optional ring border.
 */
public class CircularImageView extends ImageView {

    private static final int BORDER_WIDTH_DP = 2;

    private boolean border;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converts dp to pixels: at density 2 the stroke is 4 px.
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = getBitmap(getDrawable(), width, height);
        if (bitmap == null) {
            return;
        }
        // Example: a 100x60 content area without padding gives radius 30 and centre (50, 30).
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = border ? borderPaint.getStrokeWidth() : 0f;

        // For a 200x100 bitmap, scale = 60/100 = 0.6, giving 120x60. Translating by (50-60, 30-30)
        // = (-10, 0) centres it, and the sides beyond the circle are not drawn.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        imagePaint.setShader(shader);
        // The image radius shrinks by the whole stroke and the ring is centred half a stroke in,
        // so with radius 30 and a 4 px stroke the ring covers 26 to 30 and stays inside the view.
        canvas.drawCircle(cx, cy, radius - stroke, imagePaint);
        if (border) {
            canvas.drawCircle(cx, cy, radius - stroke / 2f, borderPaint);
        }
    }

    private static Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered into a new bitmap on each draw, at their intrinsic size or,
        // when that is unknown, at the content size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
