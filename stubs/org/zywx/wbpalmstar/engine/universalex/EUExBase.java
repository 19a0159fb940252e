package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.zywx.wbpalmstar.engine.EBrowserView;

/**
 * Stand-in for the app engine's plugin base class: it runs each message on the main looper and
 * sends callbacks to the page.
 * 
 */
public abstract class EUExBase {

	protected Context mContext;
	protected EBrowserView mBrwView;
	protected Handler mHandler;

	public EUExBase(Context context, EBrowserView view) {
		mContext = context;
		mBrwView = view;
		mHandler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message message) {
				((EUExBase) message.obj).onHandleMessage(message);
			}
		};
	}

	protected abstract boolean clean();

	public abstract void onHandleMessage(Message message);

	/**
	 * 调用页面的回调函数
	 * 
	 * @param callbackName
	 * @param opCode
	 * @param dataType
	 * @param data
	 */
	public void jsCallback(String callbackName, int opCode, int dataType, String data){
		mBrwView.loadUrl("javascript:" + callbackName + "(" + opCode + "," + dataType + ",'" + data + "');");
	}

	/**
	 * Copies the parent alignment rules (right, bottom) onto the gravity.
	 * 
	 * @param relative
	 * @param frame
	 */
	protected void adptLayoutParams(RelativeLayout.LayoutParams relative, FrameLayout.LayoutParams frame){
		int[] rules = relative.getRules();
		int gravity = 0;
		if(rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0){
			gravity |= Gravity.RIGHT;
		}
		if(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0){
			gravity |= Gravity.BOTTOM;
		}
		if(gravity != 0){
			frame.gravity = gravity;
		}
	}
}
