/*
 * Wraps the Baidu SpeechSynthesizer in a process-wide singleton that synthesizes and plays text.
 * Construction first copies the model and license files from the app's assets into a folder on
 * external storage, then points the engine at those paths and starts it. speak plays one string at
 * once. addSpeakText instead builds a queue of bags whose utterance ids are their indices, and
 * speakSequnce hands that queue to the engine in one batch. Because the instance registers itself
 * as the engine listener, onSpeechFinish can empty the queue once the last queued utterance has
 * played.
 */
package com.beltezo.android.beltezo_park_android.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BDTts implements SpeechSynthesizerListener {

    private static final String TAG = "BDTts";

    // 语音合成器
    private SpeechSynthesizer mSpeechSynthesizer;

    // 合成文本模型(必须)
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    // 合成语音模型，女声 (必须)
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    // 合成语音模型，男声 (必须)
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
    // 中英混合英文女声模型
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    // 中英混合英文男声模型
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
    // 英文文本模型
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    // 授权⽂文件 (必须)
    private static final String LICENSE_FILE_NAME = "temp_license";

    private Context mContext;

    /**
     * Set once by initialEnv and reused by initialTts to build every engine file path.
     */
    private String mSampleDirPath;
    private static final String SAMPLE_DIR_NAME = "PandaBDTTS";


    /**
     * Held statically, so the Context passed on the first getInstance call lives as long as this
     * instance does.
     */
    public static BDTts tts = null;

    /**
     * The first call runs the whole file copy and engine start; later calls ignore their context
     * argument and return the same object.
     */
    public static BDTts getInstance(Context context) {
        if (tts == null) {
            tts = new BDTts(context);
        }
        return tts;
    }

    /**
     * Package-private, so code outside this package must go through getInstance; each direct call
     * copies any missing files and configures the engine again.
     */
    BDTts(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * The environment step must run first, because initialTts points the engine at files that
     * initialEnv places on disk.
     */
    void init() {
        // 初始化文本转语音环境
        initialEnv();
        // 初始化文本转语音引擎
        initialTts();
    }

    // 初始化文本转语音环境
    private void initialEnv() {
        // Computed only while unset, so a repeated init keeps the same folder; for example, a
        // storage root of /sdcard gives /sdcard/PandaBDTTS.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }


        // 为了本地资源,创建必要的目录
        makeDir(mSampleDirPath);

        // 以下为拷贝模型文件和授权文件到本地
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
        // Every copy here passes isCover as false, so a file already on disk is left alone even
        // when the bundled asset differs.
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/" + LICENSE_FILE_NAME);
        // The English models are read from the english/ asset subfolder but written flat into the
        // same folder as the others.
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_MALE_MODEL_NAME);
    }

    /**
     * 目录不存在时创建
     */
    private void makeDir(String dirPath) {
        File file = new File(dirPath);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 离线资源文件, 从assets目录中copy到sdcard目录中
     */
    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        // The condition reduces to isCover or a missing file, so with isCover false an existing
        // file is never overwritten.
        if (isCover || (!isCover && !file.exists())) {

            InputStream is = null;
            FileOutputStream fos = null;
            // Errors are printed and swallowed, so initialTts still runs and may point the engine
            // at a file that is missing. A partly written file is removed, so the next start copies
            // it again.
            try {
                is = mContext.getResources().getAssets().open(source);
                fos = new FileOutputStream(dest);
                // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop,
                // while a 0-byte read simply writes nothing.
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                // Each stream is closed in its own try, so a failure closing the output still lets
                // the input be closed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 初始化引擎，进行参数设置
     */
    private void initialTts() {
        // 获取实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        // Context and listener are set before any parameter, and initTts runs last, after every
        // path and setting below is in place.
        mSpeechSynthesizer.setContext(mContext);
        // 监听器
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);


        // 模型文件和授权文件路径
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/"
                + TEXT_MODEL_NAME);
        // Only the text model, the female speech model and the license are given to the engine;
        // the other copied models are not referenced in this method.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/"
                + LICENSE_FILE_NAME);

        // 语音开发者平台上注册应用得到的App ID
        mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        // 语音开发者平台上注册应用得到的apikey和secretkey
        mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");

        // 发音人选择
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");

        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        // 设置播放语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6");

        // 初始化tts，离在线混合模式
        mSpeechSynthesizer.initTts(TtsMode.MIX);

    }

    /**
     * 合成并播放文本
     *
     * @param text
     */
    public void speak(String text) {
        // Null or empty text returns before the engine is touched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 合成并播放
        int result = mSpeechSynthesizer.speak(text);
        // A negative code from the engine is only logged, so the caller gets no sign that playback
        // failed.
        if (result < 0) {
            Log.e(TAG, "error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * 批量播放队列
     */
    List<SpeechSynthesizeBag> bags = new ArrayList<>();

    /**
     * 加入批量播放队列，以当前队列长度作为utteranceId
     *
     * @param text 新增的待播放文本
     */
    public void addSpeakText(String text) {
        // The id is the queue size before adding, so ids run 0, 1, 2 and match each bag's index;
        // onSpeechFinish relies on this to recognise the last one.
        bags.add(getSpeechSynthesizeBag(text, bags.size() + ""));
    }

    /**
     * Submits the whole queue in one batchSpeak call; the list is emptied later by onSpeechFinish,
     * not here.
     */
    private void speakSequnce() {
        // 批量合成并播放
        int result = mSpeechSynthesizer.batchSpeak(bags);
        if (result < 0) {
            Log.e(TAG, "error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * 获取合成bag
     */
    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        // utteranceId 会在回调接口SpeechSynthesizerListener中返回
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    public void pause() {
        mSpeechSynthesizer.pause();
    }

    public void resume() {
        mSpeechSynthesizer.resume();
    }

    public void stop() {
        mSpeechSynthesizer.stop();
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        // Logs the id each time synthesis starts; of the other callbacks, only onSpeechFinish
        // acts.
        Log.d(TAG, utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    /**
     * The size check runs first, so with an empty queue the id is never parsed; otherwise it must
     * be a numeric id from addSpeakText. Example: with bags 0, 1 and 2 queued, finishing "1" keeps
     * the queue because 1+1 != 3, and finishing "2" clears it because 2+1 == 3.
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        // 批量播放结束后清空队列
        if (bags.size() > 0 && bags.size() == Integer.valueOf(utteranceId) + 1) {
            bags.clear();
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
    }
}
