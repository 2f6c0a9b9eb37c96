/*
 * Builds a web share card out of a title, a description, a thumbnail and a link, and sends it
 * through the share SDK to one of three platforms. Each public method differs only in the
 * SHARE_MEDIA value that it passes on.
 */
package helper;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Shares a web link (title, text, thumbnail) to WeChat, its Moments or QQ through the share SDK. */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareToWeChat(String title, String text, UMImage thumb, String url) {
        share(SHARE_MEDIA.WEIXIN, title, text, thumb, url);
    }

    public void shareToMoments(String title, String text, UMImage thumb, String url) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, text, thumb, url);
    }

    public void shareToQq(String title, String text, UMImage thumb, String url) {
        share(SHARE_MEDIA.QQ, title, text, thumb, url);
    }

    /**
     * The link is the card's target; the title, the text and the thumbnail only describe it, and
     * the activity held here starts the share.
     */
    private void share(SHARE_MEDIA platform, String title, String text, UMImage thumb, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(thumb);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
