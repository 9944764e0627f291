/*
 * Checks a remote JSON manifest for a newer build of the installed app and, when one exists,
 * offers it in a dialog that downloads and opens the APK. checkUpdate starts a background fetch
 * through getVersionInformation and compares the manifest's versionCode with the installed one. It
 * then shows UpdateAppDialog, or optionally a no-update toast, and passes the JSON or the failure
 * on to the caller's callback. The dialog's update button creates a DownloadUtil that streams the
 * APK to external storage, shows percentage progress in a notification and hands the file to the
 * package installer. Results arrive through AsyncTask.onPostExecute on the main thread, so the
 * Context and FragmentManager given to the constructor must still be usable when a task finishes.
 */
package com.base.app.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.base.app.R;
import com.beltezo.android.widgets.loading.PBToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class AppUpdateCheckor {

    /**
     * Both the manifest URL and every APK URL are built by appending a file name to this value, so
     * an override given through the system property must end with a slash.
     */
    private final String HOST = System.getProperty("park.update.url", "http://updates.example/client/APK/");
    /**
     * Field initializers run in textual order, so HOST is already set here; declaring this field
     * above HOST would concatenate a null prefix.
     */
    private final String checkNewVersionUrl = HOST + "update.json";
    Context mContext;
    String path;
    private FragmentManager fragmentManager;

    /**
     * The FragmentManager is kept only for showUpdateDialog; the Context is used for toasts,
     * string resources and the package lookup.
     */
    public AppUpdateCheckor(Context mContext, FragmentManager fragmentManager) {
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
    }

    /**
     * showToast affects only the no-network, no-update and parse-failure toasts; the empty-URL
     * toast always shows. On the two early returns the callback is not called at all.
     */
    public void checkUpdate(final RequestCallBack callback, final boolean showToast) {
        if (TextUtils.isEmpty(checkNewVersionUrl)) {
            Toast.makeText(mContext, R.string.check_new_version_failure, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!NetworkCheckor.isNetworkConnected(mContext)) {
            if (showToast) {
                Toast.makeText(mContext, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Adapts the raw fetch result: it decides whether to prompt, then forwards the outcome to
        // the caller's callback.
        getVersionInformation(new RequestCallBack() {
            @Override
            public void onCheckComplete(JSONObject jsonObject) {
                try {
                    // getInt, getString and getBoolean throw JSONException when a key is missing
                    // or has the wrong type, which lands in the catch below. The manifest
                    // therefore always needs versionCode, apkName and forceUpdate; versionName and
                    // releaseNote are read only when the remote build is newer.
                    int remoteVersionCode = jsonObject.getInt("versionCode");
                    String apkName = jsonObject.getString("apkName");
                    boolean forceUpdate = jsonObject.getBoolean("forceUpdate");
                    // Strictly greater: remote 12 against installed 12 takes the no-update branch.
                    // Because getVersionCode returns 0 when the lookup fails, any positive remote
                    // code then counts as newer.
                    if (remoteVersionCode > getVersionCode(mContext)) {
                        // Builds the prompt as the new-version text, the versionName, a comma, the
                        // update question, a blank line, the note heading, and the releaseNote on
                        // its own line.
                        StringBuilder message =
                                new StringBuilder(mContext.getString(R.string.check_has_new_version))
                                        .append(jsonObject.getString("versionName")).append(",")
                                        .append(mContext.getString(R.string.whether_update_now))
                                        .append("\n\n")
                                        .append(mContext.getString(R.string.update_note))
                                        .append("\n")
                                        .append(jsonObject.getString("releaseNote"));
                        // apkName is resolved against HOST, so apkName "app-13.apk" downloads from
                        // HOST + "app-13.apk".
                        showUpdateDialog(HOST + apkName, message.toString(), forceUpdate);
                    } else {
                        if (showToast) {
                            PBToast.showToast(mContext, R.string.no_new_version, Toast.LENGTH_SHORT);
                        }
                    }
                    // The caller receives the JSON whether or not an update was offered, so it
                    // must compare versions itself if it needs to know.
                    if (callback != null) {
                        callback.onCheckComplete(jsonObject);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onCheckFailure();
                    }
                    if (showToast) {
                        PBToast.showToast(mContext, R.string.check_new_version_failure, Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onCheckFailure() {
                if (callback != null) {
                    callback.onCheckFailure();
                }
            }
        });
    }


    /**
     * Uses a DialogFragment tagged "update" so the framework can recreate the dialog from its
     * arguments after a configuration change.
     */
    void showUpdateDialog(final String downloadUrl, final String message, boolean forceUpdate) {
        DialogFragment dialog = new UpdateAppDialog(downloadUrl, message, forceUpdate);
        dialog.show(fragmentManager, "update");
    }


    /**
     * Fetches the manifest on an AsyncTask and reports on the main thread; callBack must be
     * non-null, because onPostExecute calls it without checking.
     */
    private void getVersionInformation(final RequestCallBack callBack) {
        AsyncTask<String, Integer, String> downloadTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... args) {
                HttpURLConnection urlConnection = null;
                BufferedReader reader = null;
                URL url;

                try {
                    // args[0] is the manifest URL passed to execute.
                    url = new URL(args[0]);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // A connect or read that takes longer than 10 seconds throws
                    // SocketTimeoutException, which ends as a null result and so as a failure.
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(10000);
                    // Any status other than 200, such as 404 or a redirect that is not followed,
                    // falls through to return null.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(
                                urlConnection.getInputStream()));

                        StringBuilder response = new StringBuilder();
                        String line;

                        // readLine drops line breaks, so the lines are joined without separators;
                        // JSON strings cannot contain raw newlines, so the joined text still
                        // parses.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        return response.toString();
                    }
                } catch (SocketTimeoutException e) {
                    // a timeout is reported as a failed check without logging
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the return above as well, so the reader and the connection are
                    // released on success, on error and on timeout.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String string) {
                // null (fetch failed) and "" (a 200 reply with an empty body) both count as
                // failure before any parse is tried.
                if (TextUtils.isEmpty(string)) {
                    callBack.onCheckFailure();
                } else {
                    try {
                        JSONObject object = new JSONObject(string);
                        callBack.onCheckComplete(object);
                    } catch (JSONException e) {
                        callBack.onCheckFailure();
                    }
                }
                super.onPostExecute(string);
            }
        };

        downloadTask.execute(checkNewVersionUrl);
    }

    /**
     * Reads the installed versionCode from PackageManager with no flags; if the package's own name
     * cannot be found it returns 0.
     */
    int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Outcome of a version check, delivered from onPostExecute on the main thread.
     */
    public interface RequestCallBack {
        public void onCheckComplete(JSONObject jsonObject);

        public void onCheckFailure();
    }

    /**
     * One instance serves one download: startDownload sets path before download starts the task,
     * and the task later writes to that path.
     */
    static class DownloadUtil {

        private Context mContext;
        private boolean autoInstall;
        private String path;

        public DownloadUtil(Context context, boolean autoInstall) {
            mContext = context;
            this.autoInstall = autoInstall;
        }

        /**
         * Each call gets a new file name from the clock, for example pb_client_1234.apk when
         * currentTimeMillis returns 1234, so repeated downloads do not overwrite one another.
         */
        public void startDownload(String downloadUrl) {
            String directory =
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/PandaCustomBusClient/download/";

            path = directory + "/pb_client_" + System.currentTimeMillis() + ".apk";
            File file = new File(directory);
            // mkdirs also creates missing parent folders; its boolean result is not checked, so a
            // failure shows up later when the stream is opened.
            if (!file.exists()) {
                file.mkdirs();
            }
            download(downloadUrl);
        }

        private void download(final String downloadUrl) {
            // The builder and manager are created in onPreExecute on the main thread before
            // doInBackground runs, so the progress and completion callbacks find them set.
            AsyncTask<String, Integer, File> downloadTask = new AsyncTask<String, Integer, File>() {
                NotificationCompat.Builder mBuilder;
                NotificationManager mNotifyManager;
                private int notifyId;

                @Override
                protected void onPreExecute() {
                    initNotificationBar(mContext.getString(R.string.app_name),
                            mContext.getResources().getIdentifier("ic_logo", "mipmap", mContext.getPackageName()));
                    // nextInt(1000) gives an id from 0 to 999; the same id is used for progress,
                    // completion and cancel, so all of them update one notification.
                    notifyId = new Random().nextInt(1000);
                    PBToast.showToast(mContext, "开始下载", Toast.LENGTH_SHORT);
                    super.onPreExecute();
                }

                private void initNotificationBar(String appName, int logoId) {
                    mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    mBuilder = new NotificationCompat.Builder(mContext);
                    // The initial content intent wraps an empty Intent; when autoInstall is false
                    // it is replaced on completion by the install intent.
                    PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                            new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
                    mBuilder.setContentTitle(appName)
                            .setContentText("正在下载中..")
                            .setContentIntent(contentIntent);
                    mBuilder.setSmallIcon(logoId);
                    mBuilder.setContentInfo(mContext.getString(R.string.app_name));
                }

                @Override
                protected File doInBackground(String... args) {
                    int count;
                    File result;
                    HttpURLConnection connection = null;
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        URL url = new URL(downloadUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.connect();
                        // 判断是否下载成功
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            // this will be useful to display download percentage
                            // might be -1: server did not report the length
                            int fileLength = connection.getContentLength();
                            result = new File(path);
                            // 下载
                            is = connection.getInputStream();
                            os = new FileOutputStream(path);
                            byte[] data = new byte[4096];
                            long total = 0;
                            // Cancellation is checked once per 4 KB chunk and returns null; the
                            // output stream is closed in the finally block.
                            while ((count = is.read(data)) != -1) {
                                if (isCancelled()) {
                                    is.close();
                                    return null;
                                }
                                total += count;
                                // publishing the progress....
                                if (fileLength > 0) // only if total length
                                // is known
                                    publishProgress((int) (total * 100 / fileLength));
                                os.write(data, 0, count);
                            }
                        } else {
                            return null;
                        }
                        // The file is returned only after the whole stream has been read and
                        // written.
                        return result;
                    } catch (Exception ignored) {
                        return null;
                    } finally {
                        // The output is closed before the input, and the connection is
                        // disconnected whether or not closing throws.
                        try {
                            if (os != null)
                                os.close();
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                }

                @Override
                protected void onPostExecute(File file) {
                    // A null file means failure, cancellation or a non-200 status; nothing is
                    // posted to the notification then.
                    if (file == null) {
                        PBToast.showToast(mContext, R.string.download_failure, 1000);
                    } else {
                        PBToast.showToast(mContext, "下载完成", 1000);
                        // setProgress(0, 0, false) removes the progress bar from the notification.
                        mBuilder.setContentText("下载完成")
                                .setProgress(0, 0, false);
                        mNotifyManager.notify(notifyId, mBuilder.build());
                        // From the dialog autoInstall is true: the notification is cancelled and
                        // the installer starts at once; otherwise a tap on the notification
                        // installs, and setAutoCancel dismisses it.
                        if (autoInstall) {
                            openFile(file);
                        } else {
                            mBuilder.setContentText("下载完成,点击开始安装")
                                    .setProgress(0, 0, false);
                            PendingIntent rightIntent = PendingIntent.getActivity(mContext, 0,
                                    getOpenFileIntent(file), PendingIntent.FLAG_CANCEL_CURRENT);
                            mBuilder.setContentIntent(rightIntent);
                            mBuilder.setAutoCancel(true);
                            mNotifyManager.notify(notifyId, mBuilder.build());
                        }
                    }
                    super.onPostExecute(file);
                }

                void openFile(File file) {
                    mNotifyManager.cancel(notifyId);
                    mContext.startActivity(getOpenFileIntent(file));
                }

                // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity; the
                // file Uri with the APK MIME type sends the intent to the package installer.
                Intent getOpenFileIntent(File file) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    return intent;
                }

                // values[0] is the percentage from 0 to 100 published by doInBackground.
                @Override
                protected void onProgressUpdate(Integer... values) {
                    mBuilder.setProgress(100, values[0], false);
                    mNotifyManager.notify(notifyId, mBuilder.build());
                    super.onProgressUpdate(values);
                }
            };
            // The argument is not read; doInBackground uses the captured downloadUrl.
            downloadTask.execute("");
        }
    }

    /**
     * Keeps its inputs in the argument Bundle so that a copy rebuilt through the empty constructor
     * still shows the same prompt.
     */
    public static class UpdateAppDialog extends DialogFragment {

        private boolean forceUpdate = false;
        private String message;
        private String downloadUrl;

        public UpdateAppDialog() {
        }

        /**
         * This non-default constructor is the reason for the ValidFragment suppression on the
         * outer class; it only fills the arguments, and the fields are filled in onCreateDialog.
         */
        public UpdateAppDialog(String downloadUrl, String message, boolean forceUpdate) {
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putBoolean("forceUpdate", forceUpdate);
            args.putString("downloadUrl", downloadUrl);
            setArguments(args);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Fields are reloaded from the arguments on every creation, including after
            // recreation.
            this.message = getArguments().getString("message");
            this.forceUpdate = getArguments().getBoolean("forceUpdate");
            this.downloadUrl = getArguments().getString("downloadUrl");
            final Context mContext = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(
                    mContext.getString(R.string.new_version_remind));
            builder.setMessage(message).setPositiveButton(mContext.getString(R.string.update_version), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Passing true makes the finished download open the installer at once.
                            DownloadUtil downloadUtil = new DownloadUtil(mContext, true);
                            downloadUtil.startDownload(downloadUrl);
                        }
                    }
            );
            // the update may only be skipped when it is not forced
            if (!forceUpdate) {
                // The listener does nothing; AlertDialog dismisses itself on any button click.
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
            }
            // When forced, neither the back key nor a touch outside can dismiss the dialog; only
            // the update button closes it.
            builder.setCancelable(!forceUpdate);
            // Create the AlertDialog object and return it
            AlertDialog dialog = builder.create();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event, including back, while the update is
                    // forced; false lets normal key handling continue.
                    return forceUpdate;
                }
            });
            dialog.setCancelable(!forceUpdate);
            dialog.setCanceledOnTouchOutside(!forceUpdate);
            return dialog;
        }
    }
}
