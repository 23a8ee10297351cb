// Stand-in for XBanner's XBanner (library not served by any registry).
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner's XBanner: a banner that holds a list of items, one ImageView page per
 * item (its children, in item order), and shows one page at a time. The app's
 * {@link XBannerAdapter} fills each page; a click on a page reports the item's position to the
 * {@link OnItemClickListener}. While auto-play runs, the next page is shown every few seconds.
 */
public class XBanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private int currentItem;
    private boolean autoPlaying;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                showItem((currentItem + 1) % models.size());
            }
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills a banner page for an item. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /** Told the position of the item whose page was clicked. */
    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    /**
     * Replaces the items and builds one page per item, showing the first; the pages are filled
     * on the next pass of the main looper. The tips (captions) are not shown here; the app
     * passes null.
     */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        removeAllViews();
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Filled on the next pass of the main looper, as the banner's pager fills its pages on
        // layout: by then a page filler set right after the data is the one used.
        post(new Runnable() {
            @Override
            public void run() {
                loadPages();
            }
        });
        showItem(0);
    }

    /** Sets the page filler and lets it fill every page now. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void startAutoPlay() {
        if (!autoPlaying) {
            autoPlaying = true;
            handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(nextPage);
    }

    /** The position of the item whose page is showing. */
    public int getBannerCurrentItem() {
        return currentItem;
    }

    private void loadPages() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount() && i < models.size(); i++) {
            adapter.loadBanner(this, models.get(i), getChildAt(i), i);
        }
    }

    private void showItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }
}
