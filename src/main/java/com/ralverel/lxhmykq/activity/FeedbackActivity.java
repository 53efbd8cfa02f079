/*
 * Collects a feedback message, one of four type labels, an optional contact and up to five images,
 * then uploads the images one after another and submits everything through AppUtils.feedback.
 * Image add, image remove, upload results and the final submit result all arrive as EventBus
 * events on the main thread, so the activity registers with EventBus in initViews and unregisters
 * in onDestroy. mImageList is the shared state: it holds picked image paths, with an "add"
 * placeholder at index 0 while fewer than five images are chosen. Below Android 13, images come
 * from ImagePicker after READ_EXTERNAL_STORAGE is granted; from 13 on, they come from the system
 * GetContent picker and are copied into a cache folder.
 */
package com.ralverel.lxhmykq.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.adapter.FeedbackImgAdapter;
import com.ralverel.lxhmykq.dialog.AdComplaintDialog;
import com.ralverel.lxhmykq.dialog.LoadingDialog;
import com.ralverel.lxhmykq.dialog.PermissionDialog;
import com.ralverel.lxhmykq.dialog.YesNoDialog;
import com.ralverel.lxhmykq.event.AddImageEvent;
import com.ralverel.lxhmykq.event.RemoveImageEvent;
import com.ralverel.lxhmykq.event.UploadResultEvent;
import com.ralverel.lxhmykq.listener.OnYesNoListener;
import com.ralverel.lxhmykq.utils.GlideLoader;
import com.ralverel.lxhmykq.utils.UploadUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.FeedbackResultEvent;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    FrameLayout ad_layout;
    private String feedbackType = null;
    /**
     * Index of the chosen type button, with -1 meaning none; feedbackType is filled from that
     * button's label only when commit is pressed, and stays null if no type was ever chosen.
     */
    private int feedbackTypeSelect = -1;
    TextView type_0_tv;
    TextView type_1_tv;
    TextView type_2_tv;
    TextView type_3_tv;
    private RecyclerView img_rv;
    private FeedbackImgAdapter imgAdapter;
    /**
     * Seeds the grid with only the "add" placeholder; once an image is added or removed, the
     * adapter is switched to mImageList.
     */
    private List<String> imageList;
    private TextView email_tv;
    private AdComplaintDialog adComplaintDialog;
    private PermissionDialog permissionDialog;
    // 文字
    private EditText edtMessage;
    // 联系
    private EditText edtContact;
    private TextView tvMessageNumber;
    // 问题反馈 permission
    private ActivityResultLauncher<String> mGalleryLauncher;
    private YesNoDialog yesNoDialog;
    /**
     * Ordered image paths, plus the "add" placeholder at index 0 while there are fewer than five
     * paths; the upload chain walks this list by uplodIndex.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Major Android release number, compared against 13 to choose between the
     * permission-plus-ImagePicker path and the GetContent path.
     */
    private int androidVersion;
    private LoadingDialog loadingDialog;
    /**
     * Position in mImageList of the image whose upload is in progress.
     */
    private int uplodIndex = 0;
    /**
     * Uploaded image URLs joined by commas, e.g. "u0,u1,u2", and sent with the feedback.
     */
    private String urls;

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        // Stays true while this screen is open and is reset to false in onDestroy.
        App.app.setUnShowBackAd(true);

        // 问题反馈 permission
        String release = Build.VERSION.RELEASE;
        String majorVersion;
        if (release.contains(".")) {
            majorVersion = release.substring(0, release.indexOf("."));
        } else {
            majorVersion = release;
        }
        androidVersion = Integer.parseInt(majorVersion);
        // The Activity Result API requires this registration before the activity reaches STARTED;
        // the selected Uri is passed to handleGalleryResult.
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::handleGalleryResult);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume, while shieldCloseAdEvent handles the same case when it is
        // signalled during the session.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            App.app.finishAdActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        App.app.finishAdActivity();
    }

    private void initView() {
        loadingDialog = new LoadingDialog(FeedbackActivity.this);
        // Confirm below Android 13 requests storage permission with code 1715, which
        // onPermissionsGranted matches; from 13 on it opens the picker and stores a flag so later
        // adds skip both dialogs.
        yesNoDialog = new YesNoDialog(FeedbackActivity.this, new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm(int resultValue) {
                if (androidVersion < 13) {
                    EasyPermissions.requestPermissions(FeedbackActivity.this, "读取权限", 1715, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    mGalleryLauncher.launch("image/*");
                    SPUtils.getInstance(FeedbackActivity.this).setFeedbackImagePermission(true);
                }
            }
        });

        adComplaintDialog = new AdComplaintDialog(this);
        permissionDialog = new PermissionDialog(this);
        tvMessageNumber = findViewById(R.id.tv_message_number);

        edtContact = findViewById(R.id.edt_contact);
        edtContact.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        Button btnNotification = findViewById(R.id.btn_notification);
        btnNotification.setOnClickListener(this);
        edtMessage = findViewById(R.id.edt_message);
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length before trimming, e.g. pasting to 230 chars shows
                // "230/200"; the delete then cuts to 200 and fires this callback again, which
                // shows "200/200".
                int len = editable.length();
                tvMessageNumber.setText(len + "/200");
                if (len > 200) {
                    editable.delete(200, len);
                }
            }
        });

        type_0_tv = findViewById(R.id.type_0_tv);
        type_0_tv.setOnClickListener(this);
        type_1_tv = findViewById(R.id.type_1_tv);
        type_1_tv.setOnClickListener(this);
        type_2_tv = findViewById(R.id.type_2_tv);
        type_2_tv.setOnClickListener(this);
        type_3_tv = findViewById(R.id.type_3_tv);
        type_3_tv.setOnClickListener(this);

        // 问题反馈图片
        img_rv = findViewById(R.id.img_rv);

        ImageView back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });

        // Four-column grid of image thumbnails and the add tile.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        img_rv.setLayoutManager(manager);
        imgAdapter = new FeedbackImgAdapter(this);
        img_rv.setAdapter(imgAdapter);
        imageList = new ArrayList<>();
        imageList.add("add");
        imgAdapter.setList(imageList);


        // 联系邮箱
        email_tv = findViewById(R.id.email_tv);
        // Bold, underlined contact address read from SPUtils and rendered with Html.fromHtml;
        // tapping it hands off to Utils.email.
        String emailText = "如您还有其他问题，可联系我们" + "(<b><u>" + SPUtils.getInstance(this).getEmail() + "</u></b>" + ")";
        email_tv.setText(Html.fromHtml(emailText));
        email_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().email(FeedbackActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_commit) {
            if (feedbackTypeSelect > -1) {
                switch (feedbackTypeSelect) {
                    case 0:
                        feedbackType = type_0_tv.getText().toString();
                        break;
                    case 1:
                        feedbackType = type_1_tv.getText().toString();
                        break;
                    case 2:
                        feedbackType = type_2_tv.getText().toString();
                        break;
                    case 3:
                        feedbackType = type_3_tv.getText().toString();
                        break;
                }
            }
            uploadFeedbackImages();
        }
        int id = view.getId();
        if (id == R.id.type_0_tv) {
            feedbackTypeSelect = 0;
            feedbackTypeChange();
        } else if (id == R.id.type_1_tv) {
            feedbackTypeSelect = 1;
            feedbackTypeChange();
        } else if (id == R.id.type_2_tv) {
            feedbackTypeSelect = 2;
            feedbackTypeChange();
        } else if (id == R.id.type_3_tv) {
            feedbackTypeSelect = 3;
            feedbackTypeChange();
        } else if (id == R.id.btn_notification) {
            adComplaintDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every menu item, but only the toolbar home item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void feedbackResultEvent(FeedbackResultEvent event) {
        loadingDialog.dismiss();
        MyToast.show(this, event.getMessage());
        if (event.isSuccess()) {
            finish();
        }
    }

    /**
     * Resets all four buttons to the plain background, then highlights only the selected one; with
     * -1 none is highlighted.
     */
    private void feedbackTypeChange() {
        type_0_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_1_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_2_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        type_3_tv.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_eeeeee));
        switch (feedbackTypeSelect) {
            case 0:
                type_0_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                break;
            case 1:
                type_1_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                break;
            case 2:
                type_2_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                break;
            case 3:
                type_3_tv.setBackground(getResources().getDrawable(R.drawable.bg_btn_classify_add));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.app.setUnShowBackAd(false);
        EventBus.getDefault().unregister(this);
    }

    // 问题反馈 添加图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addImageEvent(AddImageEvent addImageEvent) {
        // The placeholder stays until an image is picked, so a cancelled pick leaves the list as
        // the adapter shows it.
        Log.e("feed_back", "androidVersion " + androidVersion);
        // Below 13 the real permission state decides; from 13 on only the flag saved on confirm
        // decides.
        if (androidVersion < 13) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                selectImage();
            } else {
                permissionDialog.show();
                permissionDialog.setPermission("手机读写权限", "读取手机图片，便于用户上传意见反馈图片，可添加多张图片，让反馈更清晰。");
                yesNoDialog.show();
                yesNoDialog.setTitle("当前操作会访问手机图片资源，是否确定？");
            }
        } else {
            if (!SPUtils.getInstance(this).getFeedbackImagePermission()) {
                permissionDialog.show();
                permissionDialog.setPermission("手机读写权限", "读取手机图片，便于用户上传意见反馈图片，可添加多张图片，让反馈更清晰。");
                yesNoDialog.show();
                yesNoDialog.setTitle("当前操作会访问手机图片资源，是否确定？");
            } else {
                mGalleryLauncher.launch("image/*");
            }
        }
    }

    private void selectImage() {
        // Only real paths reach the picker.
        ArrayList<String> imagePaths = new ArrayList<>(mImageList);
        imagePaths.remove("add");
        ImagePicker.getInstance()
                .setTitle("图片选择")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(5)//设置最大选择图片数目
                .setImagePaths(imagePaths)//保存上一次选择图片的状态，如果不需要可以忽略
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, 1121);//REQUEST_CODE为Activity RequestCode
    }

    /**
     * GetContent passes null when nothing is picked. Otherwise the image is decoded and re-encoded
     * into the cache folder, then appended. Example: [add,a,b,c] plus d gives [a,b,c,d], size 4,
     * so "add" goes back to the front; a fifth image leaves [a,b,c,d,e] with no add tile.
     */
    private void handleGalleryResult(Uri uri) {
        permissionDialog.dismiss();
        // A decode or save failure is only printed, and the list stays as it was.
        if (uri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                String imagePath = saveImage(bitmap);
                Log.d("feed_back", "-------------> " + imagePath);
                if (!TextUtils.isEmpty(imagePath)) {
                    mImageList.remove("add");
                    mImageList.add(imagePath);
                    if (mImageList.size() < 5) {
                        mImageList.add(0, "add");
                    }
                    imgAdapter.setList(mImageList); // 此时已经拿到文件的绝对路径了, 直接赋值获取
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String saveImage(Bitmap bitmap) {
        OutputStream fos = null;
        // Millisecond timestamp names keep each saved copy distinct; getImageDir ends with a
        // separator, so the name is appended directly.
        String imagePath = getImageDir(this) + new Date().getTime() + ".jpg";
        File file = new File(imagePath);
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the JPEG re-encode at maximum quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return imagePath;
    }

    private String getImageDir(Context context) {
        String path = "";
        // Uses the app's external cache when storage is mounted or not removable, otherwise
        // internal cache, and creates a feed_back subfolder there.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            path = context.getExternalCacheDir().getPath();
        } else {
            path = context.getCacheDir().getPath();
        }
        path = path + File.separator + "feed_back" + File.separator;

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    // 问题反馈 删除图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeImageEvent(RemoveImageEvent event) {
        // Drops the entry the event points at, then restores the placeholder if it is missing.
        // Example: [a,b,c,d,e] minus c gives [a,b,d,e], size 4, and the list becomes
        // [add,a,b,d,e].
        mImageList.remove(event.getPosition());
        if (mImageList.size() < 5 && !mImageList.get(0).equals("add")) {
            mImageList.add(0, "add");
        }
        imgAdapter.setList(mImageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the below-13 ImagePicker path uses this result; the selection replaces mImageList
        // entirely, and the placeholder is added while fewer than five paths are selected.
        permissionDialog.dismiss();
        if (androidVersion < 13) {
            if (RESULT_OK == resultCode && 1121 == requestCode) {
                mImageList = data.getStringArrayListExtra("selectItems");
                if (mImageList.size() < 5) {
                    mImageList.add(0, "add");
                }
                imgAdapter.setList(mImageList);
            }
        }
    }

    private void uploadFeedbackImages() {
        String feedbackText = edtMessage.getText().toString();
        // An empty message stops submission before the loading dialog appears.
        if (TextUtils.isEmpty(feedbackText)) {
            MyToast.show(this, "请编辑意见与建议");
            return;
        }
        // 上传
        loadingDialog.show();
        // Reset on every submit so a retry starts from the first image with no leftover URLs.
        uplodIndex = 0;
        urls = "";
        // Removes the placeholder so only real paths are uploaded and counted by
        // uploadResultEvent.
        if (mImageList.size() > 0 && mImageList.get(0).equals("add")) {
            mImageList.remove("add");
        }
        if (mImageList.size() > 0) {
            // Starts the chain with the first image; each further upload is triggered from
            // uploadResultEvent.
            upload(mImageList.get(uplodIndex));
        } else {
            // With no images, the feedback is sent at once with an empty URL string.
            String contact = edtContact.getText().toString();
            AppUtils.getInstance().feedback(this, feedbackText, feedbackType, contact, urls);
        }
    }

    private void upload(String path) {
        Log.d("feed_back", "path " + path);
        // The outcome is not returned here; it arrives later as an UploadResultEvent.
        UploadUtils.getInstance().upload(path);
    }

    // 上传结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadResultEvent(UploadResultEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getUrl())) {
            urls = urls + event.getUrl();
            if (uplodIndex < mImageList.size() - 1) {
                urls = urls + ",";
            }
            Log.d("upload_feedback", "url " + event.getUrl() + " , index " + uplodIndex);
            if (uplodIndex < mImageList.size() - 1) {
                uplodIndex++;
                upload(mImageList.get(uplodIndex));
            } else {
                loadingDialog.dismiss();
                Log.d("upload_feedback", "上传完成");

                String feedbackText = edtMessage.getText().toString();
                // The message is checked again because it can be edited while the uploads run.
                if (TextUtils.isEmpty(feedbackText)) {
                    MyToast.show(this, "请编辑意见与建议");
                    return;
                }
                String contact = edtContact.getText().toString();
                AppUtils.getInstance().feedback(this, feedbackText, feedbackType, contact, urls);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // isGranted opens the picker only for the first grant of code 1715 in this activity
        // instance; later adds see the permission through hasPermissions in addImageEvent.
        if (requestCode == 1715 && !isGranted) {
            isGranted = true;
            selectImage();
        }
    }

    private boolean isGranted;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Shows the same toast for any denied request.
        MyToast.show(this, "缺少读取权限，该功能暂时无法使用");
    }
}
