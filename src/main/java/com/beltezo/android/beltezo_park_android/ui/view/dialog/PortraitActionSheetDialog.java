/*
 * Shows a bottom action sheet for changing the user's portrait and starts the platform activities
 * that take, pick or crop the picture. When the dialog is created, each child of the inflated
 * layout is tagged with its index. A click on child 0 starts the camera flow after a camera
 * permission check, child 1 opens the gallery, and every click then dismisses the sheet. The final
 * file name and path are stored through BusSharePre, while the raw capture path lives in
 * imageTempPath, so camera and delTempFile depend on photo having run on the same instance. Every
 * activity started for a result is started on the host activity, which receives the request codes
 * below.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;
import com.beltezo.android.widgets.loading.PBToast;

import java.io.File;

/**
 * Dialog: 更改用户头像选择框
 *
 */
public class PortraitActionSheetDialog extends Dialog implements View.OnClickListener {


    /**
     * CAMERA_PERMISSION tags the permission request; PHOTO, CAMERA and IMAGE_CROP tag the gallery,
     * capture and crop results that return to the host activity.
     */
    private static final int CAMERA_PERMISSION = 1;
    private static final int PHOTO = 1000;
    private static final int IMAGE_CROP = 1002;
    private static final int CHANGE_NAME = 1003;
    private static final int CAMERA = 10001;

    private Activity mAcitivity;
    private LayoutInflater inflater;
    private LinearLayout contentView;
    /**
     * Raw capture file, set only by photo; camera and delTempFile read it.
     */
    private String imageTempPath;

    public PortraitActionSheetDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // kept so the sheet can request permissions and start activities for results.
        mAcitivity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
        contentView = (LinearLayout) inflater.inflate(R.layout.choose_or_take_photo_action_sheet_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        init();
        setOnClickListener();
    }

    /**
     * Tags each direct child with its index as an Integer. onClick compares the tag's string form,
     * so the order of children in the layout decides which action each row triggers.
     */
    private void setOnClickListener() {
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = contentView.getChildAt(i);
            childView.setTag(i);
            childView.setOnClickListener(this);
        }
    }

    /**
     * Stretches the window to full width with content height and pins it to the bottom edge, which
     * makes the dialog appear as a sheet.
     */
    private void init() {
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.action_sheet_bg);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Clears contentView and inflater before dismissing; getSheet dereferences contentView, so it
     * is only usable while the sheet has not been dismissed.
     */
    @Override
    public void dismiss() {
        contentView = null;
        inflater = null;
        super.dismiss();
    }

    /**
     * 获取布局中指定Id的View
     *
     * @param viewId 要查找的View的Id
     * @return the view with the given id, or null
     */
    public View getSheet(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void onClick(View v) {
        // Tag "1" picks from the gallery and tag "0" takes a photo; any other index only reaches
        // the dismiss below.
        final String tag = v.getTag().toString();

        // 相册
        if (tag.equals("1")) {
            image();
        }
        // 拍照
        if (tag.equals("0")) {
            takePhoto();
        }

        dismiss();
    }

    /**
     * 拍照获取图片
     * take the photo
     */
    void takePhoto() {
        // With the permission granted, the capture starts at once. Otherwise requestPermission
        // asks for it and nothing is captured on this click. A SecurityException raised by the
        // check or the launch becomes a short toast.
        try {
            if (ActivityCompat.checkSelfPermission(mAcitivity,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            } else {
                photo();
            }
        } catch (SecurityException se) {
            showToast("没有使用相机权限");
        }

    }

    /**
     * When the platform reports that a rationale should be shown, meaning the user refused before,
     * a dialog offers to open the app's permission settings. Otherwise the system prompt appears
     * and its answer goes to the host activity with code CAMERA_PERMISSION.
     */
    void requestPermission() {
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(mAcitivity,Manifest.permission.CAMERA);
        if (shouldShowRationale) {
            showSetPermissDialog("程序能正常运行,请打开相机权限");
        } else {
            ActivityCompat.requestPermissions(mAcitivity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        }
    }

    /**
     * Dialog: 开启拍照权限的Dialog
     *
     * @param content 提示内容
     */
    void showSetPermissDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAcitivity);
        builder.setMessage(content);
        builder.setPositiveButton("现在设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CommonUtils.showPermisionSetting(mAcitivity);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 相册获取图片
     * get image from the Photo Album
     */
    void image() {

        // Prefers the app-specific Pictures folder, which is null when external storage is
        // unavailable, and otherwise falls back to a fixed folder under external storage. The file
        // name is the user id followed by the current time in milliseconds: user id "7" at 1234 ms
        // gives "71234.jpg". The name and full path are stored in BusSharePre, where camera later
        // reads the path as its crop output.
        String path;
        File file = mAcitivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES); // /mnt/sdcard/Android/data/包名/files/Pictures
        if (file != null) {
            path = file.getAbsolutePath() + "/";
        } else {
            path = Environment.getExternalStorageDirectory() + "/Android/data/com.beltezo.android.beltezo_park_android/";
        }

        String finalPath = getUserId() + System.currentTimeMillis() + ".jpg";
        BusSharePre.setImageName(finalPath);
        path += finalPath;
        BusSharePre.setImagePath(path);

        // Picks any image from the shared media store; the result returns to the host activity
        // with code PHOTO. Nothing is written to the stored path here.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mAcitivity.startActivityForResult(intent, PHOTO);
    }

    /**
     * Stores the final name and path in BusSharePre as image does, but has the camera write the
     * raw capture to temp.jpg in the same folder. That path is kept in imageTempPath for the crop
     * step and for cleanup.
     */
    public void photo() {
        String path;
        File file = mAcitivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (file != null) {
            path = file.getAbsolutePath() + "/";
        } else {
            path = Environment.getExternalStorageDirectory() + "/Android/data/com.beltezo.android.beltezo_park_android/";
        }

        String finalPath = getUserId() + System.currentTimeMillis() + ".jpg";
        BusSharePre.setImageName(finalPath);
        BusSharePre.setImagePath(path + "/" + finalPath);

        imageTempPath = path + "/temp.jpg";


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定路径打开摄像头去
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mAcitivity, getContext().getPackageName() + ".fileProvider", new File(imageTempPath));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//此处加上授权
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageTempPath)));
        }

        mAcitivity.startActivityForResult(intent, CAMERA);
    }

    /**
     * Crops the capture in imageTempPath, so photo must have run on this instance first; otherwise
     * new File(null) throws. The result is a 150 by 150 square JPEG written to the path stored in
     * BusSharePre and reported with code IMAGE_CROP.
     */
    public void camera() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(imageTempPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(BusSharePre.getImagePath())));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        mAcitivity.startActivityForResult(intent, IMAGE_CROP);

    }


    /**
     * Applies the same 150 by 150 square crop to a source and target chosen by the caller. With
     * return-data false, the cropper writes to cutUri instead of returning a bitmap in the result.
     * On Android 7.0 and later it gets temporary read and write access to the URIs.
     */
    public void crop(Uri oriUri, Uri cutUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(oriUri, "image/*");

        intent.putExtra("crop", "true");//发送裁剪信号
        intent.putExtra("scale", true); // 去黑边
        intent.putExtra("scaleUpIfNeeded", true); // 去黑边
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 临时授予写权限
        }
        mAcitivity.startActivityForResult(intent, IMAGE_CROP);
    }

    String getUserId() {
        return BusSharePre.getUserId();
    }

    void showToast(String msg) {
        PBToast.showShortToast(mAcitivity, msg);
    }

    /**
     * 删除拍照临时文件和保存的图片文件
     */
    public void delTempFile() {
        // Removes the raw capture, if one was recorded, and the file at the path stored in
        // BusSharePre. Any exception, including one from a missing stored path, is swallowed so
        // cleanup does not throw.
        try {
            if (!TextUtils.isEmpty(imageTempPath)) {
                File outFile = new File(imageTempPath);
                if (outFile.exists()) {
                    outFile.delete();
                }
            }
            //删除未剪切之前的旧照片
            new File(BusSharePre.getImagePath()).delete();
        } catch (Exception ignored) {

        }
    }


}
