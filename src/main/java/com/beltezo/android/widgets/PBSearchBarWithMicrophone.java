/*
 * A FrameLayout that inflates a search box: an EditText, a delete button, a search icon, a
 * progress bar and a microphone button. Typing feeds a debounce: afterTextChanged replaces any
 * pending message on sHandler, which after delayTime hands the text to OnTextChangedListener.
 * Programmatic setText switches that path off through triggerOnTextChangedListener. Speech results
 * arrive through setText and post their own message instead. initAttr must run before init, which
 * reads hintText and clearIcon, and release frees the recognizer once the host is done.
 */
package com.beltezo.android.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.beltezo.android.widgets.loading.PBToast;
import com.brinevik.android.speech.common.JsonParser;
import com.brinevik.android.speech.lat.RecognizerUtil;

/**
 * 
 * @ClassName: PBSearchBarWithMicrophone
 * @Description: 带有语音识别功能的输入框LAT
 * 
 */
public class PBSearchBarWithMicrophone extends FrameLayout implements
		View.OnClickListener, TextWatcher {

	private Context mContext;

	/** 搜索文本 **/
	private EditText text;

	/** 麦克风 **/
	private ImageButton microphone;

	/** 删除图标 **/
	private ImageButton del;

	/** 搜索图标 **/
	private ImageView  search;
	
	/** 搜索中... **/
	private ProgressBar loading;

	OnTextChangedListener textChangedListener;

	/** 是否触发文本改变事件 **/
	private boolean triggerOnTextChangedListener = true;

	// 搜索框延迟
	private long delayTime = 500;

	// 搜索框延迟查询标示
	private static final int PB_SEARCH_BOX_DELAY = 9019;
	
	/**
	 * Stays null unless the msb_hint attribute is set; init then applies it to the EditText.
	 */
	String hintText;
	private Drawable microPhoneIcon;
	private Drawable clearIcon;

	/**
	 * 
	 * @param context
	 */
	public PBSearchBarWithMicrophone(Context context) {
		// With no attributes, initAttr loads the default icons and leaves hintText null.
		super(context);
		this.mContext = context;
		initAttr(null);
		init();
	}
	
	public PBSearchBarWithMicrophone(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initAttr(attrs);
		init();
	}
	
	private void initAttr(AttributeSet attrs) {
		// Each icon falls back to a bundled drawable when its attribute is absent; the hint has no
		// fallback.
		TypedArray arr = mContext.obtainStyledAttributes(attrs, R.styleable.MicroPhoneSearchBar);
		if (arr.hasValue(R.styleable.MicroPhoneSearchBar_msb_icon_phone)) {
			microPhoneIcon = arr.getDrawable(R.styleable.MicroPhoneSearchBar_msb_icon_phone);
		} else {
			microPhoneIcon = getResources().getDrawable(R.drawable.microphone);
		}
		
		if (arr.hasValue(R.styleable.MicroPhoneSearchBar_msb_icon_clear)) {
			clearIcon = arr.getDrawable(R.styleable.MicroPhoneSearchBar_msb_icon_clear);
		} else {
			clearIcon = getResources().getDrawable(R.drawable.del);
		}
		
		if (arr.hasValue(R.styleable.MicroPhoneSearchBar_msb_hint)) {
			hintText = arr.getString(R.styleable.MicroPhoneSearchBar_msb_hint);
		}
		// Recycled only after the drawables and the string have been read out.
		arr.recycle();
	}

	/**
	 * 
	 * @Title: init @Description: 初始化函数
	 * @return void
	 */
	private void init() {

		// With attachToRoot true, the layout's views become children of this FrameLayout and v is
		// this view, so findViewById searches those children.
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.pb_search_box, this, true);
		text = (EditText) v.findViewById(R.id.pb_search_bar_text);
		if (!TextUtils.isEmpty(hintText)) {
			text.setHint(hintText);
		}
		text.setSingleLine();
		// 获得焦点 支持 Activity 启动的时候 就启动键盘
		text.requestFocus();

		text.addTextChangedListener(this);

		text.setOnClickListener(this);
		del = (ImageButton) v.findViewById(R.id.pb_search_bar_del);
		del.setImageDrawable(clearIcon);
		
		search = (ImageView) v.findViewById(R.id.search_icon);

		loading = (ProgressBar) v.findViewById(R.id.pb_search_bar_loading);

		microphone = (ImageButton) v.findViewById(R.id.pb_search_bar_microphone);

		del.setOnClickListener(this);
		microphone.setOnClickListener(this);

		// Both start hidden; handleClearButton and showLoading switch them later.
		del.setVisibility(View.GONE);
		loading.setVisibility(View.GONE);
	}
	
	
	public void setHint(String hint) {
	    text.setHint(hint);
	}
	
	public void setHintColor(int color) {
		text.setHintTextColor(color);
	}
	
	/**
	 * 
	 * @Title: showLoading @Description: 是否显示加载
	 * @param show
	 *            true 显示加载，false 不显示加载 并显示 删除按钮
	 * @return void
	 */
	public void showLoading(boolean show) {
		loading.setVisibility(show ? View.VISIBLE : View.GONE);
		// Empty text always hides delete. Otherwise delete shows exactly when loading does not, so
		// showLoading(false) with text shows it.
		if (TextUtils.isEmpty(text.getText())) {
			del.setVisibility(View.GONE);
		} else {
			del.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * 是否显示搜索图标icon
	 * @param show
	 */
	public void showSearchIcon(boolean show) {
	    search.setVisibility(show ? View.VISIBLE:View.GONE);
	}
	
	/**
	 * 是否显示麦克风
	 * @param show
	 */
	public void showMicPhoneIcon(boolean show) {
	    // Passing false hides the button and leaves the current image unchanged.
	    microphone.setVisibility(show ? View.VISIBLE : View.GONE);
	    if (show) {
	        microphone.setImageDrawable(microPhoneIcon);
	    }
	}

	public void setText(String string) {
		// TextWatcher callbacks run inside setText, so while the flag is false afterTextChanged
		// posts nothing. onTextChanged still updates the delete button.
		triggerOnTextChangedListener = false;
		text.clearFocus();
		text.setText(string);
		// 设置焦点 在最后
		text.setSelection(string.length());
		triggerOnTextChangedListener = true;
	}

	public void setOnTextChangeListener(OnTextChangedListener listener) {
		this.textChangedListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pb_search_bar_microphone) {
			startSpeechRecognizer();
		} else if ( v.getId() == R.id.pb_search_bar_del){
			// This calls the EditText directly, not this.setText, so the flag stays true and the
			// empty string reaches the listener after delayTime.
			text.setText("");
			text.requestFocus();
			text.setFocusable(true);
		}

	}

	RecognizerUtil speechRecognizer;
	/**
	 * 
	* @Title: startSpeechRecognizer  
	* @Description: 启动语音识别   
	* @return void
	 */
	private void startSpeechRecognizer() {
		// Created on the first microphone tap and reused afterwards; the result listener is
		// replaced on every start.
		if (speechRecognizer == null) {
			speechRecognizer = new RecognizerUtil(mContext);
		}

		speechRecognizer
				.setRecognizerDialogListener(new RecognizerDialogListener() {

					@Override
					public void onResult(RecognizerResult result, boolean isLast) {
						System.out.println(isLast);
						System.out.println(result.getResultString());
						// Only results with isLast false are applied, and each nonempty parsed
						// string replaces the whole text.
						if (!isLast) {
							String string = JsonParser.parseIatResult(result
									.getResultString());
							if (TextUtils.isEmpty(string))
								return;
							// 更改文本内容
							PBSearchBarWithMicrophone.this.setText(string);
							// setText just suppressed the watcher's post, so the delayed message
							// is sent here instead, replacing any pending one.
							sHandler.removeMessages(PB_SEARCH_BOX_DELAY);
							Message message = sHandler.obtainMessage(
									PB_SEARCH_BOX_DELAY, string);
							sHandler.sendMessageDelayed(message, delayTime);
						}
					}

					@Override
					public void onError(SpeechError error) {
						System.out.println(error.getErrorDescription());
						// The failure message goes into a short toast and the text is left as it
						// was.
						PBToast.showShortToast(mContext,
								"识别失败，请重试" + error.getMessage());
					}
				});

		speechRecognizer.start();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		handleClearButton();
	}

	/**
	 * 标示延迟 查询数据
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// False only during this.setText, which keeps programmatic text from triggering a search.
		if (triggerOnTextChangedListener) {
			sHandler.removeMessages(PB_SEARCH_BOX_DELAY);
			Message message = sHandler.obtainMessage(PB_SEARCH_BOX_DELAY,
					s.toString());
			sHandler.sendMessageDelayed(message, delayTime);
		}
	}

	/**
	 * 搜索框延迟搜索
	 */
	Handler sHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (textChangedListener != null) {
				textChangedListener.onTextChanged(msg.obj.toString());
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 
	 * @ClassName: OnTextChangedListener
	 * @Description: 文字改变含有延迟事件
	 * 
	 */
	public interface OnTextChangedListener {
		public void onTextChanged(String text);
	}

	/**
	 * 
	 * @Title: handleClearButton @Description: 处理清除按钮
	 * @return void
	 */
	void handleClearButton() {
		System.out.println("---->>>" + text.getText().toString());
		if (TextUtils.isEmpty(text.getText().toString())) {
			del.setVisibility(View.GONE);
		} else {
			// setVisibility is called only while the button isn't shown, so repeated keystrokes
			// don't set it again.
			if (!del.isShown())
				del.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * @Title: hideKeyboard
	 * @param mActivity
	 *            activity
	 * @param currentFocus
	 *            eidtText
	 * @return
	 * @return boolean
	 * @throws
	 */
	public boolean hideKeyboard(Activity mActivity, View currentFocus) {
		try {
			InputMethodManager inputManger = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A null view leaves the keyboard as it is. Any exception from the lookup or the hide
			// is caught, and the result is true in every case.
			if (currentFocus != null) {
				inputManger.hideSoftInputFromWindow(
						currentFocus.getWindowToken(), 0);
			}
		} catch (Exception e) {

		}
		return true;
	}

	/**
	 * 
	 * @Title: getText @Description: 获取输入文本
	 * @return
	 * @return String
	 * @throws
	 */
	public String getText() {
		// Returns a String copy of the current text.
		return text.getText().toString();
	}
	
	/**
	 * 
	 * @Title: release
	 * @Description: 释放资源 ,释放语音识别资源
	 * @return void
	 * @throws
	 */
	public void release() {
		// Does nothing if the microphone was never tapped, since the recognizer is only created
		// then.
		if (speechRecognizer != null) {
			speechRecognizer.onDestroy();
		}
	}
	
	/**
	 * @Title: getEditText
	 * @Description: 获取当前编辑文本框
	 * @return EditText
	 * @throws
	 */
	public EditText getEditText() {
		// Exposes the inner EditText, for example to attach listeners beyond the debounced one.
		return text;
	}

}
