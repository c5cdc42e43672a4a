/*
 * Draws a row of page circles for the banner library's BaseIndicator and paints the current page
 * over its slot in the selected color and radius. onMeasure sizes the view to at most
 * maxVisibleCount slots, while onDraw lays out all of them. When the row is wider than the view,
 * the canvas is shifted to follow scrollPosition. With one page or none, onMeasure keeps the base
 * measurement and onDraw draws nothing.
 */
package com.ixvonia.ui.personal.banner.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixvonia.connect.R;
import com.youth.banner.indicator.BaseIndicator;

public class CircleIndicator extends BaseIndicator {

  /** 最多显示的个数 */
  private int maxVisibleCount = 0;

  /**
   * Page index plus the fraction scrolled, for example 2.5 halfway between pages 2 and 3. onDraw
   * uses it for the horizontal shift.
   */
  private float scrollPosition = 0;
  private float mNormalRadius;
  private float mSelectedRadius;
  /**
   * Larger of the two radii. It is set only in onMeasure and serves as the left inset and the
   * vertical center of every circle.
   */
  private float maxRadius;

  public CircleIndicator(final Context context) {
    this (context, null);
  }

  public CircleIndicator(final Context context, final AttributeSet attrs) {
    this (context, attrs, 0);
  }

  public CircleIndicator(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super (context, attrs, defStyleAttr);
    mNormalRadius = (config.getNormalWidth()) / 2f;
    mSelectedRadius = config.getSelectedWidth() / 2f;
    if (attrs != null) {
      final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
      // Reads the first attribute of the CircleIndicator styleable by index. Zero or less means no
      // cap.
      maxVisibleCount = typedArray.getInt(0, 0);
      typedArray.recycle();
    }
  }

  public void setMaxVisibleCount(int count) {
    maxVisibleCount = count;
    requestLayout();
    invalidate();
  }

  @Override protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super .onMeasure(widthMeasureSpec, heightMeasureSpec);

    final int count = config.getIndicatorSize();
    if (count <= 1) {
      return;
    }

    // Radii are read again here, so config widths changed after construction take effect.
    mNormalRadius = config.getNormalWidth() / 2f;
    mSelectedRadius = config.getSelectedWidth() / 2f;
    maxRadius = Math.max(mSelectedRadius, mNormalRadius);

    // Example: 8 pages, cap 5, normal width 10, space 6, selected width 14. That gives maxRadius
    // 7, a width of 4 * 16 + 14 = 78 and a height of 14.
    int showCount = maxVisibleCount > 0 && count > maxVisibleCount ? maxVisibleCount : count;

    //计算控件在水平方向上的宽度
    final float measuredWidth = ((showCount - 1) * (config.getNormalWidth() + config.getIndicatorSpace())) + maxRadius * 2;
    //计算控件在垂直方向上的高度
    final float measuredHeight = maxRadius * 2;

    setMeasuredDimension((int) measuredWidth, (int) measuredHeight);
  }

  @Override protected void onDraw(final Canvas canvas) {
    super .onDraw(canvas);

    final int count = config.getIndicatorSize();
    if (count <= 1) {
      return;
    }

    final float total = (count - 1) * (config.getNormalWidth() + config.getIndicatorSpace()) + maxRadius * 2;
    final float margin = getWidth();

    // 指示器总宽度超出控件宽度时，平移画布使当前位置居中
    float xOffset = 0;
    if (total > margin) {
      // Centers the current position in the view, adds maxRadius, then clamps to 0 through total -
      // margin. Example: total 126, width 78, scrollPosition 5 gives 80 - 39 = 41, plus 7 is 48,
      // which equals the limit of 48.
      xOffset = scrollPosition * (config.getNormalWidth() + config.getIndicatorSpace()) - margin / 2;
      float maxOffset = total - margin;
      xOffset = Math.max(0, Math.min(maxRadius + xOffset, maxOffset));
    }
    canvas.save();
    canvas.translate(-xOffset, 0);

    mPaint.setColor(config.getNormalColor());
    for (int i = 0; i < count; i++) {
      final float x = maxRadius + i * (config.getNormalWidth() + config.getIndicatorSpace());
      final float y = maxRadius;
      canvas.drawCircle(x, y, mNormalRadius, mPaint);
    }

    mPaint.setColor(config.getSelectedColor());
    // The selected dot uses currentPosition from config rather than scrollPosition, so it moves in
    // whole slots while the row shifts smoothly.
    final float x = maxRadius + config.getCurrentPosition() * (config.getNormalWidth() + config.getIndicatorSpace());
    final float y = maxRadius;
    canvas.drawCircle(x, y, mSelectedRadius, mPaint);

    canvas.restore();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    scrollPosition = position + positionOffset;
    invalidate();
  }

  @Override public void onPageSelected(int position) {
    super.onPageSelected(position);
    // Unlike onPageScrolled, onPageSelected and onPageChanged set scrollPosition without calling
    // invalidate.
    scrollPosition = position;
  }

  @Override public void onPageChanged(int count, int currentPosition) {
    super.onPageChanged(count, currentPosition);
    scrollPosition = currentPosition;
  }
}
