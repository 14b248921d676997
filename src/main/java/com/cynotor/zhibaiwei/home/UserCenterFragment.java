/*
 * Builds the user-center page: a logged-in block or a login prompt chosen by
 * TApplication.instance.userId, shortcuts to other activities, avatar changing and app sharing.
 * User info is fetched on a UserInfoLoaderThread and comes back as a broadcast; UserCenterReceiver
 * stores it in userInfo before fillUserInfo draws it. refreshLoginState decides between prompting,
 * loading and filling. A new avatar goes from the photo dialog through the picker or the camera
 * activity into onActivityResult. There it is compressed to JPEG, handed to AvatarUploadThread,
 * and shown once the upload broadcast reports success. Share results reach shareHandler through
 * the PlatformActionListener methods.
 */
package com.cynotor.zhibaiwei.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.BitmapUtils;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.activity.CommonAddressActivity;
import com.cynotor.zhibaiwei.activity.FeedBackActivity;
import com.cynotor.zhibaiwei.activity.HelpCentreActivity;
import com.cynotor.zhibaiwei.activity.LoginActivity;
import com.cynotor.zhibaiwei.activity.MembershipCardActivity;
import com.cynotor.zhibaiwei.activity.MessageActivty;
import com.cynotor.zhibaiwei.activity.PersonalDataActivity;
import com.cynotor.zhibaiwei.activity.SetActivity;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.Notice;
import com.cynotor.zhibaiwei.model.ShareDialog;
import com.cynotor.zhibaiwei.view.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class UserCenterFragment extends Fragment implements View.OnClickListener, PlatformActionListener
{
    private final int initialValue = 0;
    /**
     * File Uri of upload/upload.png on external storage, set by startImagePicker; the picker is
     * asked to write its cropped result here, and request code 0 reads the avatar back from it.
     */
    private Uri photoUri;
    private View rootView;
    /**
     * Created and registered once in onCreateView, and unregistered in onDestroy.
     */
    private UserCenterReceiver receiver;
    private LinearLayout loggedInLayout, loginPromptLayout, addressButton, membershipButton, shareButton, feedbackButton, callLayout, helpButton, messageButton;
    private RelativeLayout titleBar;
    private ImageView settingsButton, personalDataButton;
    private TextView loginButton, nameView, phoneView, vipBadge;
    ClipImageView avatarView;
    /**
     * Bitmap of the image just sent for upload; it is kept so the receiver can show it once the
     * upload succeeds, without downloading it again.
     */
    Bitmap avatarBitmap;
    /**
     * Loaded user info; null means not fetched yet, and refreshLoginState then starts a load, so
     * setting it to null forces a reload.
     */
    Notice userInfo;
    /**
     * Replaced with a new ShareDialog each time the share row is tapped; the share listeners
     * dismiss this current instance.
     */
    ShareDialog sharePopup;
    /**
     * Built while the fragment is constructed, so share callbacks are handled on the constructing
     * thread's looper, whatever thread they arrive on.
     */
    private Handler shareHandler = new ShareResultHandler(this);

    public UserCenterFragment()
    {
    }

    /**
     * Factory that attaches an empty argument bundle; nothing is read from it here.
     */
    public static UserCenterFragment newInstance()
    {
        UserCenterFragment fragment = new UserCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decodes the image behind uri through the content resolver. It returns null when the stream
     * can't be opened, and BitmapFactory also yields null for data it can't decode.
     */
    private Bitmap loadBitmapFromUri(Uri uri)
    {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Asks the answering app for a square 1:1 crop scaled to 150x150, with face detection off,
     * written as JPEG to photoUri. photoUri must therefore be set before this runs, which
     * startImagePicker does.
     */
    private void applyCropExtras(Intent intent)
    {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }

    /**
     * The upload runs on its own thread; the page learns the outcome only through the uploadingpic
     * broadcast.
     */
    private void uploadAvatar(byte[] data)
    {
        new AvatarUploadThread(this, data).start();
    }

    /**
     * Every row routes to this fragment's onClick, which dispatches on the view id; bindViews must
     * have filled these fields first.
     */
    private void bindClickListeners()
    {
        settingsButton.setOnClickListener(this);
        personalDataButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        addressButton.setOnClickListener(this);
        membershipButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Creates a fresh ShareDialog on each call and wires its cancel button and item taps to the
     * share listeners.
     */
    private void showSharePopup()
    {
        sharePopup = new ShareDialog(getActivity());
        sharePopup.setCancelListener(new ShareMenuClickListener(this));
        sharePopup.setItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * Full-screen dialog with three entries. show() runs before the window is sized and its
     * content replaced, so the window is already set up when its attributes and layout change.
     */
    private void showPhotoDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_get_photo, null);
        // Whatever the variable names say, the textView_dialog_camera view opens
        // PhotographActivity and the textView_dialog_choose view opens the image picker.
        TextView choosePhotoButton = (TextView) dialogView.findViewById(R.id.textView_dialog_camera);
        TextView takePhotoButton = (TextView) dialogView.findViewById(R.id.textView_dialog_choose);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.textView_dialog_cancer);
        cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
        choosePhotoButton.setOnClickListener(new TakePhotoClickListener(this, dialog));
        takePhotoButton.setOnClickListener(new PickPhotoClickListener(this, dialog));
        window.setContentView(dialogView);
    }

    /**
     * Makes sure upload/upload.png exists on external storage, points photoUri at it and opens the
     * cropping picker with request code 0. The same file is reused on every pick. On any failure
     * the error is only logged and no picker opens.
     */
    final void startImagePicker()
    {
        try {
            File uploadFile = new File(Environment.getExternalStorageDirectory(), "upload");
            if (!uploadFile.exists()) {
                uploadFile.mkdirs();
            }
            File imgFile = new File(uploadFile, "upload.png");
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }
            photoUri = Uri.fromFile(imgFile);
            startActivityForResult(createPickImageIntent(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("HandlerPicError", "处理图片出现错误");
        }
    }

    /**
     * Uses the same full-screen dialog setup as the photo dialog and shows userInfo's service
     * phone; onClick calls this only when userInfo exists and that phone is non-empty.
     */
    private void showCallDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_calling, null);
        ((TextView) dialogView.findViewById(R.id.textView_calling)).setText(userInfo.getServicePhone());
        TextView callButton = (TextView) dialogView.findViewById(R.id.textView_calling_call);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.textView_calling_cancer);
        callButton.setOnClickListener(new CallPhoneClickListener(this, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        window.setContentView(dialogView);
    }

    /**
     * A null or empty userId shows the login prompt. Otherwise the logged-in block is shown, and
     * user info is either fetched, when userInfo is null, or drawn straight from userInfo. Runs on
     * view creation, on visibility changes, on return from settings or login, and on login or
     * user-center broadcasts.
     */
    final void refreshLoginState()
    {
        if (TextUtils.isEmpty(TApplication.instance.userId)) {
            loggedInLayout.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.VISIBLE);
        } else {
            loggedInLayout.setVisibility(View.VISIBLE);
            loginPromptLayout.setVisibility(View.GONE);
            if (userInfo == null) {
                loadUserInfo();
            } else {
                fillUserInfo();
            }
        }
    }

    /**
     * Shows the default avatar when picture loading is off or the path's last segment has no dot.
     * Otherwise the relative photo path is normalized and loaded asynchronously by xUtils
     * BitmapUtils, with the default avatar as placeholder and as failure image.
     */
    private void loadAvatar()
    {
        if (TApplication.instance.loadPicture) {
            // Backslashes become slashes and doubled slashes collapse before the host is
            // prepended, so the scheme's // is untouched; for example upload\img\a.jpg becomes
            // upload/img/a.jpg.
            String avatarUrl = "http://www.shop-host.example:8090/" + userInfo.getPhotoUrl().replace("\\", "/").trim().replace("//", "/");
            // Only the part from the last slash on is checked: /a.jpg passes, while a bare folder
            // such as /img falls back to the default avatar.
            if (avatarUrl.substring(avatarUrl.lastIndexOf("/")).contains(".")) {
                BitmapUtils imageLoader = new BitmapUtils(getActivity());
                imageLoader.configDefaultLoadingImage(R.drawable.ic_default_avatar);
                imageLoader.configDefaultLoadFailedImage(R.drawable.ic_default_avatar);
                imageLoader.display(avatarView, avatarUrl);
            } else {
                avatarView.setImageResource(R.drawable.ic_default_avatar);
            }
        } else {
            avatarView.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    /**
     * Dispatches on the tapped view's id. Most entries need a non-null userId and otherwise show a
     * log-in toast. The address row does nothing without a user, while login, avatar and share
     * work without one.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.imageView_user_setting:
                if (TApplication.instance.userId != null) {
                    Intent intent = new Intent(getActivity(), SetActivity.class);
                    // Request code 198 makes onActivityResult clear userInfo and refresh, so a
                    // logout or an account change is picked up.
                    startActivityForResult(intent, 198);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录！");
                }
                break;
            case R.id.textView_user_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Request code 199: on return userInfo is cleared and the login state is checked
                // again.
                startActivityForResult(intent, 199);
                break;
            case R.id.imageView_user_personal_data:
                if (TApplication.instance.userId != null) {
                    Intent personalDataIntent = new Intent(getActivity(), PersonalDataActivity.class);
                    // Request code 277 reloads user info on return, whatever the result code.
                    startActivityForResult(personalDataIntent, 277);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录！");
                }
                break;

            case R.id.imageView_user_chat:
                if (TApplication.instance.userId != null) {
                    Intent messageIntent = new Intent(getActivity(), MessageActivty.class);
                    startActivity(messageIntent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录！");
                }
                break;
            case R.id.imageView_user_head:
                showPhotoDialog();
                break;

            case R.id.layout_user_address:
                if (TApplication.instance.userId != null) {
                    Intent addressIntent = new Intent(getActivity(), CommonAddressActivity.class);
                    addressIntent.putExtra("skip_tag", "user");
                    startActivity(addressIntent);
                }
                break;
            case R.id.layout_user_members:
                if (TApplication.instance.userId != null) {
                    Intent membershipIntent = new Intent(getActivity(), MembershipCardActivity.class);
                    startActivity(membershipIntent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录！");
                }

                break;
            case R.id.layout_user_share:
                showSharePopup();
                break;

            case R.id.layout_user_feedback:
                if (TApplication.instance.userId != null) {
                    Intent feedbackIntent = new Intent(getActivity(), FeedBackActivity.class);
                    startActivity(feedbackIntent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录！");
                }
                break;
            case R.id.layout_user_call:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getServicePhone()))
                    showCallDialog();
                break;
            case R.id.layout_user_help:
                if (TApplication.instance.userId != null) {
                    Intent helpIntent = new Intent(getActivity(), HelpCentreActivity.class);
                    startActivity(helpIntent);
                } else {
                    ToastUtil.showToast(getActivity(), "请先登录！");
                }
                break;

        }
    }

    /**
     * ACTION_GET_CONTENT limited to image types, with the crop extras added; startImagePicker
     * launches it.
     */
    public Intent createPickImageIntent()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        applyCropExtras(intent);
        return intent;
    }

    /**
     * Starts the fetch on a UserInfoLoaderThread; the fragment takes the result from a
     * getusercenter broadcast.
     */
    protected void loadUserInfo()
    {
        new UserInfoLoaderThread(this).start();
    }

    /**
     * Looks up every view from rootView. It must run after inflation and before bindClickListeners
     * and refreshLoginState, which use these fields.
     */
    protected void bindViews()
    {
        titleBar = (RelativeLayout) rootView.findViewById(R.id.relayout_title_bar);
        loggedInLayout = (LinearLayout) rootView.findViewById(R.id.layout_user_info);
        avatarView = (ClipImageView) rootView.findViewById(R.id.imageView_user_head);
        nameView = (TextView) rootView.findViewById(R.id.textView_user_name);
        phoneView = (TextView) rootView.findViewById(R.id.textView_user_phone);
        settingsButton = (ImageView) rootView.findViewById(R.id.imageView_user_setting);
        personalDataButton = (ImageView) rootView.findViewById(R.id.imageView_user_personal_data);
        loginPromptLayout = (LinearLayout) rootView.findViewById(R.id.layout_user_login);
        loginButton = (TextView) rootView.findViewById(R.id.textView_user_login);
        addressButton = (LinearLayout) rootView.findViewById(R.id.layout_user_address);
        membershipButton = (LinearLayout) rootView.findViewById(R.id.layout_user_members);
        shareButton = (LinearLayout) rootView.findViewById(R.id.layout_user_share);
        feedbackButton = (LinearLayout) rootView.findViewById(R.id.layout_user_feedback);
        callLayout = (LinearLayout) rootView.findViewById(R.id.layout_user_call);
        helpButton = (LinearLayout) rootView.findViewById(R.id.layout_user_help);
        messageButton = (LinearLayout) rootView.findViewById(R.id.imageView_user_chat);
        vipBadge = (TextView) rootView.findViewById(R.id.textView_user_vip);
    }

    /**
     * Requires a non-null userInfo. An empty name or phone leaves its view unchanged. vipBadge
     * visibility follows userInfo.isUnread(), and the avatar loads only when a photo path is
     * present.
     */
    public void fillUserInfo()
    {
        if (!TextUtils.isEmpty(userInfo.getUsername()))
            nameView.setText(userInfo.getUsername());
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            // The masking below needs at least eight characters and replaces every occurrence of
            // characters 3 to 7 with five stars, so 13812345678 becomes 138*****678.
            String userPhone = userInfo.getPhone();
            // mask the middle digits of the phone number
            String protectedNumber = userPhone.replace(userPhone.substring(3, 8), "*****");
            phoneView.setText(protectedNumber);
        }
        if (userInfo.isUnread()) {
            vipBadge.setVisibility(View.VISIBLE);
        } else {
            vipBadge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getPhotoUrl())) {
            loadAvatar();
        }
    }

    /**
     * Routes returns by request code: 198 and 199 reset userInfo and refresh, and 277 reloads.
     * Code 0 reads the cropped picker image and 458 the camera image; both are then compressed to
     * JPEG at quality 100 and uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 198:
                userInfo = null;
                refreshLoginState();
                break;
            case 199:
                userInfo = null;
                refreshLoginState();
                break;
            case 277:
                loadUserInfo();
                break;
            case 0:
                try {
                    // The picker writes into photoUri, so the image is read from that file rather
                    // than from the returned intent; any exception here is only printed and
                    // nothing is uploaded.
                    if (resultCode == Activity.RESULT_OK && photoUri != null) {
                        avatarBitmap = loadBitmapFromUri(photoUri);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] data1 = stream.toByteArray();
                        uploadAvatar(data1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 458:
                // Only PhotographActivity's own result code 458 counts, so RESULT_OK or a cancel
                // is ignored; the image Uri comes from the returned intent.
                if (resultCode == 458) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        avatarBitmap = loadBitmapFromUri(uri);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] data1 = stream.toByteArray();
                        uploadAvatar(data1);
                    }
                }
                break;
        }
    }

    /**
     * Posts what 5, which ShareResultHandler has no case for, so a cancelled share shows nothing.
     */
    @Override
    public void onCancel(Platform platform, int i)
    {
        shareHandler.sendEmptyMessage(5);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashMap)
    {

    }

    /**
     * Forwards the error as what 6 with its message in obj; the handler toasts a fixed failure
     * text and does not read obj.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable)
    {
        throwable.printStackTrace();
        Message message = new Message();
        message.what = 6;
        message.obj = throwable.getMessage();
        shareHandler.sendMessage(message);
    }

    /**
     * Inflates the page without attaching it and binds the views. On API 19 and up it makes the
     * status bar translucent and sizes titleBar to the status bar height, so the content starts
     * below the bar; on older versions titleBar is hidden. It then sets the login state, registers
     * the receiver and wires the clicks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_user_center, null);
        bindViews();
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            lp.height = ToastUtil.getStatusBarHeight();
            titleBar.setLayoutParams(lp);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        refreshLoginState();
        IntentFilter filter = new IntentFilter();
        filter.addAction("getusercenter");
        filter.addAction("uploadingpic");
        filter.addAction("action_login");
        // the page view is made again as the pager pages back; the receiver is registered once
        if (receiver == null) {
            receiver = new UserCenterReceiver(this);
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the
            // receiver.
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        bindClickListeners();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Unregisters the receiver registered in onCreateView, so broadcasts stop reaching this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Pagers can call this before onCreateView; the loggedInLayout check skips refreshing until
     * the views are bound. After that it refreshes on every visibility change, whether shown or
     * hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (loggedInLayout != null) {
            refreshLoginState();
        }
    }

}
