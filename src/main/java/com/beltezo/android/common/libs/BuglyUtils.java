/*
 * Installs update callbacks on the Bugly Beta library. When an upgrade result carries upgrade
 * info, it launches a caller-chosen activity; otherwise it shows a toast. The callbacks use the
 * context kept by the constructor.
 */
package com.beltezo.android.common.libs;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

public  class BuglyUtils {

    private Context mContext;

    public BuglyUtils(Context context){
        this.mContext =  context;
    }

    // Opens the given activity when an upgrade is available, otherwise shows a "no update" toast
    public void  checkUpdate(final Class receiver){
        // Assigning this static listener replaces any one set earlier, so the most recent call
        // decides which activity opens.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence) {
                if(upgradeInfo != null){

                    Intent intent = new Intent();
                    intent.setClass(mContext,receiver);
                    // Required because the stored context may not be an activity, and starting an
                    // activity from a non-activity context needs a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mContext.startActivity(intent);
                }else{

                    Toast.makeText(mContext,"没有更新",Toast.LENGTH_LONG).show();
                }

            }
        };


        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {

            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {

            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {

            }
        });

    }

}
