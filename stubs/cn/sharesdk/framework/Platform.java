// Stand-in for the share SDK's Platform (cn.sharesdk.framework): a share target that records what it
// is given in ShareSDK.shared and answers through its PlatformActionListener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which passes the content to the target and reports later, this sends
     * nothing: it records the params and calls onComplete at once, with an empty result.
     */
    public void share(ShareParams params) {
        HashMap<String, Object> record = new HashMap<String, Object>(params);
        record.put("platform", name);
        ShareSDK.shared.add(record);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What is shared, by the SDK's key names. */
    public static class ShareParams extends HashMap<String, Object> {
        public String getTitle() { return (String) get("title"); }
        public String getText() { return (String) get("text"); }
        public void setTitle(String title) { put("title", title); }
        public void setText(String text) { put("text", text); }
        public void setUrl(String url) { put("url", url); }
        public void setTitleUrl(String titleUrl) { put("titleUrl", titleUrl); }
        public void setSiteUrl(String siteUrl) { put("siteUrl", siteUrl); }
        public void setImageUrl(String imageUrl) { put("imageUrl", imageUrl); }
        public void setImageData(Bitmap imageData) { put("imageData", imageData); }
        public void setMusicUrl(String musicUrl) { put("musicUrl", musicUrl); }
        public void setShareType(int shareType) { put("shareType", shareType); }
    }
}
