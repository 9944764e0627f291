/*
 * Deletes one or more folders under external storage on a background thread while a loading view
 * covers the screen. The listener then reports success or failure on the UI thread. start hands
 * each relative path to cleanSdcard, which builds the absolute path with getStoragePath and
 * removes the folder tree recursively through deleteFolder.
 */
package com.base.app.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.beltezo.android.widgets.loading.PBLoadingView;

import java.io.File;

public class AppCleaner {

    public interface OnClearCompleteListener {
         void onClearComplete();
         void onClearError();
    }

    private Activity mContext;

    public AppCleaner(Activity context){
        mContext = context;
    }

    /**
     * Requires at least one path and throws before any work starts if none is given. The listener
     * is called exactly once, from onPostExecute.
     */
    public void start(final OnClearCompleteListener listener,final String... path) {
        if (path == null || path.length == 0)
            throw new IllegalArgumentException("path can not empty");

        final PBLoadingView loading = new PBLoadingView(mContext);

        new AsyncTask<String, Integer, String>() {

            @Override
            protected void onPreExecute() {
                loading.showLoading(null);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    for (String p : path) {
                        cleanSdcard(p);
                    }
                    // Any exception stops the loop, so later paths are skipped. The null result
                    // then leads to onClearError.
                    return "success";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                loading.hideLoading();
                if(TextUtils.isEmpty(result)){
                    listener.onClearError();
                }else {
                    listener.onClearComplete();
                }
                super.onPostExecute(result);
            }

        }.execute("");

    }

    void cleanSdcard(String path) {
        File file = new File(getStoragePath(path));
        if (file.exists()) {
            deleteFolder(file);
        }
    }

    /**
     * Joins the external storage root with the relative path and a trailing separator. For
     * example, a root of /sdcard and a path of app/cache give /sdcard/app/cache/.
     */
    String getStoragePath(String path) {
        StringBuilder builder = new StringBuilder(Environment
                .getExternalStorageDirectory().getAbsolutePath()).append(
                File.separator).append(path).append(File.separator);

        return builder.toString();
    }

    /**
     * Deletes depth-first, children before the directory itself, because File.delete only removes
     * a directory once it is empty.
     */
    void deleteFolder(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteFolder(child);
            }
        }
        file.delete();
    }


    private void cleanSharedPreference(){

    }

    void cleanDb(){

    }

    private void cleanTemporary(){
    }


}
