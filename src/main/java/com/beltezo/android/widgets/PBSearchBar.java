/*
 * A single-line EditText with a search icon on the left. While it holds text, a clear icon shows
 * on the right, and tapping near that icon empties the field. Every text change drops any pending
 * search message from sHandler and posts a new one after delayTime, so OnTextChangedListener only
 * hears the text that stands once typing pauses. Icons come from styled attributes, falling back
 * to bundled defaults, and must be chosen before init sizes and installs them.
 */
package com.beltezo.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 
 * @ClassName: PBSearchBar
 * @Description: 搜索框
 * 
 */
public class PBSearchBar extends EditText implements TextWatcher{

	/**
	 * These defaults are set right after the EditText constructor returns; the constructors then
	 * swap in any icon given as a styled attribute.
	 */
	Drawable imgCloseButton = getResources().getDrawable(R.drawable.del);
	Drawable searchIcon   = getResources().getDrawable(R.drawable.search_icon);
	
	OnTextChangedListener textChangedListener;
	
	// 搜索框延迟
	private long delayTime = 500;
	
	
	// 搜索框延迟查询标示
	private static final int PB_SEARCH_BOX_DELAY = 9009;

	public PBSearchBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		final TypedArray styledAttrs = context.obtainStyledAttributes(
				attrs,R.styleable.PBSearchBar, 0, 0);

		if(styledAttrs !=null){
			// 未设置属性时保留默认图标
			Drawable icon = styledAttrs.getDrawable(R.styleable.PBSearchBar_sb_searchIcon);
			if (icon != null) searchIcon = icon;
			Drawable clear = styledAttrs.getDrawable(R.styleable.PBSearchBar_sb_clearIcon);
			if (clear != null) imgCloseButton = clear;
			styledAttrs.recycle();
		}
		init();
		
	}
	

	/**
	 * 
	 * @param context
	 * @param attrs
	 */
	public PBSearchBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		final TypedArray styledAttrs = context.obtainStyledAttributes(
				attrs,R.styleable.PBSearchBar, 0, 0);
		if(styledAttrs !=null){
			// 未设置属性时保留默认图标
			Drawable icon = styledAttrs.getDrawable(R.styleable.PBSearchBar_sb_searchIcon);
			if (icon != null) searchIcon = icon;
			Drawable clear = styledAttrs.getDrawable(R.styleable.PBSearchBar_sb_clearIcon);
			if (clear != null) imgCloseButton = clear;
			styledAttrs.recycle();
		} else {
			// 默认搜索图标
			 searchIcon  = getResources().getDrawable(R.drawable.search_icon);
		}
		
		init();
	}	
	
	public void setOnTextChangeListener(OnTextChangedListener listener)
	{
		this.textChangedListener = listener;
	}
	
	/**
	 * 设置延迟时间
	 * @param time 数据的单位  毫秒
	 */
	public void setDelayTime(long time)
	{
		// A negative delay becomes 0: the message still goes through the handler, only with no
		// wait.
		if (time < 0) {
			time = 0;
		}
		
		this.delayTime = time;
	}
	
	/**
	 * 
	* @Title: init 
	* @Description: 初始化函数 
	* @return void
	 */
	private void init() {

		// Compound drawables without bounds are not drawn, so each icon gets its intrinsic size
		// before setCompoundDrawables.
		imgCloseButton.setBounds(0, 0, imgCloseButton.getIntrinsicWidth(),
				imgCloseButton.getIntrinsicHeight());
		searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(),
				searchIcon.getIntrinsicHeight());
		this.setSingleLine();
		

		// Keeps the existing top and bottom drawables and starts with no clear icon;
		// handleClearButton adds it once there is text.
		setCompoundDrawables(searchIcon,
				this.getCompoundDrawables()[1], null,
				this.getCompoundDrawables()[3]);
		setCompoundDrawablePadding(15);

		// 监听文字改变事件
		addTextChangedListener(this);

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					PBSearchBar et = PBSearchBar.this;

				if (et.getCompoundDrawables()[2] == null)
					return false;
				if (event.getAction() != MotionEvent.ACTION_UP)
					return false;
				// 点击右侧清除图标区域时清空文本
				if(    event.getX() + 50
				> et.getWidth() - et.getPaddingRight()
								- imgCloseButton.getIntrinsicWidth()) {
					// Hit test example: width 600, right padding 20 and icon width 40 give 540, so
					// any release with x above 490 clears. The 50 px slack widens the target to
					// the left.
					et.setText("");
					handleClearButton();
					// Returning false lets the EditText go on handling the touch as usual.
					return false;
				}
				
				return false;
			}
		});
	}
	

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		handleClearButton();
		
	}
	

	
	/**
	 * 
	 * @Title: afterTextChanged  
	 * @Description: 延迟 搜索，如果在一定时间内 用户继续输入文字则不执行 搜索 
	 * @param s
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	public void afterTextChanged(Editable s) {
		// Cancelling the pending message first is what debounces: typing "abc" quickly delivers
		// only "abc", once, delayTime after the last key.
		sHandler.removeMessages(PB_SEARCH_BOX_DELAY);
		// The text is copied into msg.obj now, so later edits don't change what this message
		// delivers.
		Message message = sHandler.obtainMessage(PB_SEARCH_BOX_DELAY,
				s.toString());
		sHandler.sendMessageDelayed(message, delayTime);
	}
	
	/**
	 * 
	* @ClassName: OnTextChangedListener 
	* @Description: 搜索面板文字更改监听事件 
	 */
	public interface OnTextChangedListener {
		public void onTextChanged(String text);
	}
	
	/**
	 * 搜索框延迟搜索
	 */
	Handler sHandler = new Handler() {
		// Runs on the looper of the thread that created the view; with no listener set, the
		// message is simply dropped.
		@Override
		public void handleMessage(Message msg) {
			if (textChangedListener != null) {
				textChangedListener.onTextChanged(msg.obj.toString());
			}
			super.handleMessage(msg);
		}
	};
	

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		
	}
	
	/**
	 * 
	 * @Title: handleClearButton  @Description: 处理清除按钮
	 * @return void
	 */
	void handleClearButton(){
		// The right slot is cleared when the text is empty, and filled only while it is null, so
		// ordinary keystrokes don't reset it.
		if ( PBSearchBar.this.getText().toString().equals("")) {
			// remove the clear button
			PBSearchBar.this.setCompoundDrawables(searchIcon,
					PBSearchBar.this.getCompoundDrawables()[1], null,
					PBSearchBar.this.getCompoundDrawables()[3]);
		} else   {
			if( PBSearchBar.this.getCompoundDrawables()[2] == null)
					// add the clear button
					PBSearchBar.this.setCompoundDrawables(searchIcon,
							PBSearchBar.this.getCompoundDrawables()[1],
							imgCloseButton, PBSearchBar.this.getCompoundDrawables()[3]);
		}
	}
}
