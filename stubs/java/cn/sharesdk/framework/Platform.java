package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: one share target. No client app is contacted: isClientValid
 * is always true, and share() records a copy of the params (read back with getLastShareParams)
 * and reports onComplete to the listener at once, on the calling thread.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    /** The action number passed to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Always true: the platform's client app counts as installed. */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Records a copy of params as the last share, then reports onComplete with an empty result. */
    public void share(ShareParams params) {
        lastShareParams = params.copy();
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** Test hook: a copy of the params of the last share on this platform, or null. */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    /**
     * The fields of one share. The getters are for tests.
     */
    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;
        private String url;
        private String text;
        private String imageUrl;
        private String titleUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        ShareParams copy() {
            ShareParams copy = new ShareParams();
            copy.shareType = shareType;
            copy.imageData = imageData;
            copy.title = title;
            copy.url = url;
            copy.text = text;
            copy.imageUrl = imageUrl;
            copy.titleUrl = titleUrl;
            return copy;
        }
    }
}
