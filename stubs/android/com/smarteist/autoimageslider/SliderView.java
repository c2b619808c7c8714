// Stand-in for the image slider's SliderView: shows one page of its adapter at a time, moves on
// by itself once startAutoCycle is called, and draws one dot per page; no swipes or animations.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    public SliderViewAdapter adapter;
    // The one holder, made on the first page shown and rebound for every later page.
    public SliderViewAdapter.ViewHolder holder;
    public int currentPage;
    public int scrollTimeInSec = 2;
    // 2 goes back and forth (0,1,2,3,2,1,0,...); any other value goes forward and wraps.
    public int autoCycleDirection;
    public boolean movingBack;
    public int indicatorSelectedColor = Color.WHITE;
    public int indicatorUnselectedColor = Color.GRAY;
    public IndicatorAnimationType indicatorAnimation;
    public SliderAnimations sliderTransformAnimation;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // A main-looper handler, so the cycle runs even before the view is attached.
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            // Re-posted each time, so the pages keep moving every scrollTimeInSec seconds.
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        holder = null;
        movingBack = false;
        showPage(0);
    }

    @SuppressWarnings("unchecked")
    private void showPage(int page) {
        if (adapter == null || page >= adapter.getCount()) {
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView);
        }
        adapter.onBindViewHolder(holder, page);
        currentPage = page;
        // The dots are redrawn for the new page.
        invalidate();
    }

    private void showNextPage() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        int next;
        if (autoCycleDirection == 2) {
            // Turns around at the last page and again at the first.
            if (currentPage >= count - 1) {
                movingBack = true;
            } else if (currentPage <= 0) {
                movingBack = false;
            }
            next = movingBack ? currentPage - 1 : currentPage + 1;
        } else {
            next = (currentPage + 1) % count;
        }
        showPage(next);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void startAutoCycle() {
        // Removed first, so a second call does not start a second cycle.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
        invalidate();
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        sliderTransformAnimation = animation;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = 4 * radius;
        // The row of dots is centred at the bottom, over the page.
        float x = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() - gap;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == currentPage ? indicatorSelectedColor : indicatorUnselectedColor);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
