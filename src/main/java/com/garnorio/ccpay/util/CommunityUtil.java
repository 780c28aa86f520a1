/*
 * Helpers for the community screens: relative-time and count formatting, post title and body
 * length checks that warn the user in place, image files under the app's external storage, and a
 * camera launch that writes into them. Other helpers put link or user-name spans into text views.
 * The open methods build a fragment, set it up and hand it to BaseTitleFragmentActivity.start,
 * except openSubject, which posts a detail request and leaves the rest to its callback. A lazily
 * made singleton holds the current user id string; every other member is static and keeps no
 * state.
 */
package com.garnorio.ccpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.community.SearchListFragment;
import com.garnorio.ccpay.community.SubjectOpenCallback;
import com.garnorio.ccpay.community.VideoPlayerFragment;
import com.garnorio.ccpay.k.link.ClickableLinkSpan;
import com.garnorio.ccpay.k.link.LinkAction;
import com.garnorio.ccpay.k.link.LinkParser;
import com.garnorio.ccpay.network.request.community.SubjectDetailRequest;
import com.garnorio.ccpay.util.span.ClickableUserSpan;
import com.garnorio.ccpay.util.span.SpanClickListener;
import com.garnorio.ccpay.util.span.SpanLinkMovement;
import com.garnorio.pay.sdk.community.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 社区工具类
 */
public class CommunityUtil {

    /**
     * 当前登录用户名符串,用户其他方法私自调用,需要判断不为空,否则不存在用户
     */
    private String mUserId = "";

    /**
     * Created on the first getInstance call; it is public, so it can also be read directly and is
     * null before then.
     */
    public static CommunityUtil instance;

    /**
     * Locks on the class for every call, so concurrent first calls still create only one instance.
     */
    public static CommunityUtil getInstance() {
        synchronized (CommunityUtil.class) {
            if (instance == null) {
                instance = new CommunityUtil();
            }
        }
        return instance;
    }

    private CommunityUtil() {

    }

    /**
     * 获取当前登录用户名符串,用户其他方法私自调用,需要判断不为空,否则不存在用户
     */
    public String getUserId() {
        return mUserId;
    }

    /**
     * 格式化相对时间
     *
     * @param createTime
     * @return
     */
    public static String formatRelativeTime(long createTime) {
        // Times in the future give a negative difference and so fall into the first case.
        long elapsedTime = System.currentTimeMillis() - createTime;
        if (elapsedTime < 1 * 60 * 1000) {
            return "刚刚";
        } else if (elapsedTime < 60 * 60 * 1000) {
            // Integer division truncates: 125,000 ms gives 2分钟前.
            return String.format("%d分钟前", elapsedTime / 60 / 1000);
        } else if (elapsedTime < 24 * 60 * 60 * 1000) {
            // For example 5,400,000 ms (90 minutes) gives 1小时前.
            return String.format("%d小时前", elapsedTime / 60 / 60 / 1000);
        } else {
            // A day or more ago shows the calendar date of createTime in the default time zone
            // instead of a count.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(new Date(createTime));
        }

    }

    /**
     * 格式化数字
     *
     * @param number
     * @param max    最大数字,超过max返回max+
     * @return
     */
    public static String formatCount(int number, int max) {
        // Strictly greater: formatCount(100, 99) gives "99+", while formatCount(99, 99) gives
        // "99".
        if (number > max) {
            return max + "+";
        }
        return number + "";
    }

    /**
     * 获取或者创建一个图片保存的文件位置
     *
     * @return
     */
    public static File getImageFile(Context context, String fileRoot, String childFolderName, String fileName) {

        // Storage must be mounted. When it is not, or the file cannot be created, the user sees a
        // toast and the method returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Folder under the app's own external files directory, named by fileRoot (for example
            // Environment.DIRECTORY_PICTURES).
            File root = context.getExternalFilesDir(fileRoot);
            if (!root.exists()) {
                // If the folders cannot be made, createNewFile later throws IOException and the
                // method ends in the toast-and-null path.
                root.mkdirs();
            }
            File imageRoot = root;

            // 如果有子目录名称,则存储为子目录
            if (!TextUtils.isEmpty(childFolderName)) {
                imageRoot = new File(root, childFolderName);
                if (!imageRoot.exists()) {
                    imageRoot.mkdirs();
                }
            }
            // The .jpg suffix is always added, so fileName should carry no extension.
            File file = new File(imageRoot, fileName + ".jpg");
            try {
                // An existing file is returned as is, so the same names always resolve to the same
                // path.
                if (!file.exists()) {
                    file.createNewFile();
                }

                return file;

            } catch (IOException e) {
                // After the trace, control falls through to the toast below and returns null, as
                // when storage is not mounted.
                e.printStackTrace();
            }

        }
        ToastUtil.showToast(context, context.getString(R.string.lion_toast_community_sdcard_unavailable));
        return null;
    }

    /**
     * 启动相机拍照,照片保存到指定文件
     */
    public static void startCamera(Activity activity, File outputFile) {
        try {
            // 指定调用相机拍照后照片的储存路径
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera app writes the full image to this Uri instead of
            // returning a thumbnail in the result Intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    PhotoCaptureHelper.cameraOutputUri(activity, outputFile));
            // Request code 10: the calling activity's onActivityResult must match this value to
            // pick up the photo.
            activity.startActivityForResult(cameraIntent, 10);
        } catch (Exception e) {
            // No camera could be launched: the user is told.
            ToastUtil.showToast(activity, activity.getString(R.string.lion_toast_camera_unavailable));
        }
    }

    /**
     * 检验发帖内容子的长度
     *
     * @param view
     * @return
     */
    public static boolean checkSubjectLength(TextView view) {
        // Fewer than 15 characters fails; 15 or more passes, with no upper limit.
        if (view.getText().length() < 15) {
            String error = view.getResources().getString(R.string.lion_toast_community_post_subject_content_length);
            showWarning(view, error, Color.RED);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检验发帖标题子的长度
     *
     * @param view
     * @return
     */
    public static boolean checkTitleLength(TextView view) {
        int size = view.getText().length();
        // Valid titles are 8 to 25 characters inclusive: 7 or 26 fails, while 8 and 25 pass.
        if (size < 8 || size > 25) {
            String error = view.getResources().getString(R.string.lion_toast_community_post_subject_title_length);
            showWarning(view, error, Color.RED);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows msg as a toast, then makes the view focusable and paints its text in failColor; the
     * colour stays until another call sets it.
     */
    private static void showWarning(TextView view, String msg, int failColor) {
        ToastUtil.showToast(view.getContext(), msg);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setTextColor(failColor);
    }

    /**
     * 获取相机图片文件
     *
     * @param context
     * @param sessionId
     * @return
     */
    public static File getCameraImageFile(Context context, String sessionId) {
        // Resolves to the external files folder Pictures/camera/<sessionId>.jpg, creating folders
        // and file as needed, or null with a toast.
        return getImageFile(context, Environment.DIRECTORY_PICTURES, "camera", sessionId);
    }


    /** Extra of the search host: the text searched as it opens. */
    public static final String EXTRA_SEARCH_TEXT = "search_text";

    /**
     * Shows a post or comment text with its links (&lt;url=&gt;, &lt;subject_id=&gt;, &lt;gift_id=&gt;,
     * &lt;user_id=&gt;) as clickable spans that open their targets.
     */
    public static void setLinkText(TextView view, String content) {
        // LinkParser.parse fills actions while returning the text to display; each action's start
        // and end index into that returned text, not into content.
        List<LinkAction> actions = new ArrayList<LinkAction>();
        // A null content is shown as empty text with no links.
        SpannableString text = new SpannableString(LinkParser.parse(content == null ? "" : content, actions));
        int color = view.getResources().getColor(R.color.lion_common_link);
        // Every parsed link gets its own clickable span in the shared link colour.
        for (LinkAction action : actions) {
            text.setSpan(new ClickableLinkSpan(view.getContext(), action, color, false), action.start, action.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        // The link movement method is attached only when there is at least one link, so views with
        // plain text keep their default touch handling.
        if (!actions.isEmpty()) {
            view.setMovementMethod(SpanLinkMovement.getInstance());
        }
    }

    /**
     * A post with its comments (the post and the first page are fetched first).
     */
    public static void openSubject(Context context, String subjectId) {
        // Nothing opens at once; SubjectOpenCallback receives the request's result for this
        // subject id.
        new SubjectDetailRequest(context, subjectId, new SubjectOpenCallback(context, subjectId)).postRequest();
    }

    public static void openVideo(Context context, String videoUrl, String title) {
        // The fragment is set up before start so it carries the video path and title when shown;
        // title serves as both page title and video title.
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setVideoPath(videoUrl);
        fragment.setVideoTitle(title);
        BaseTitleFragmentActivity.start(context, title, fragment);
    }

    /**
     * The search host; its search bar starts with searchText when one is given.
     */
    public static void openSearch(Context context, String keyword, String searchText, String title) {
        SearchListFragment fragment = new SearchListFragment();
        fragment.setKeyword(keyword);
        // This intent targets BaseDlgLoadingFragmentActivity and carries searchText under
        // EXTRA_SEARCH_TEXT; a null searchText is stored as a null extra.
        Intent intent = new Intent(context, BaseDlgLoadingFragmentActivity.class);
        intent.putExtra(EXTRA_SEARCH_TEXT, searchText);
        // keyword goes to the fragment, searchText to the host activity through the intent, and
        // title to the page.
        BaseTitleFragmentActivity.start(context, intent, title, fragment);
    }

    /**
     * A user: the user's posts.
     */
    public static void openUserPosts(Context context, String userId, String userName) {
        // Searches with keyword "user_id" and the user's id as search text, titled with the user
        // name.
        openSearch(context, "user_id", userId, userName);
    }

    /**
     * Shows a user's name as a span whose tap goes to the listener (press highlighted).
     */
    public static void setUserText(TextView view, SpanClickListener listener, String userId, String userName) {
        // A null user name becomes empty, giving a span of zero length.
        String name = userName == null ? "" : userName;
        SpannableString text = new SpannableString(name);
        // The name is passed twice along with the id, plus the link colour, the view's text size
        // and the line colour.
        text.setSpan(new ClickableUserSpan(listener, name, userId, name, view.getResources().getColor(R.color.lion_common_link),
                view.getTextSize(), view.getResources().getColor(R.color.lion_common_line)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // Attached every time here, since the whole text is one span.
        view.setMovementMethod(SpanLinkMovement.getInstance());
    }
}
