package org.zywx.wbpalmstar.engine;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the app engine's browser view: the page's window, with no page to run scripts in.
 * 
 */
public class EBrowserView extends FrameLayout{

	/**
	 * The scripts sent to the page, in order.
	 */
	public final List<String> scripts = new ArrayList<String>();

	public EBrowserView(Context context) {
		super(context);
	}

	public void addViewToCurrentWindow(View view, FrameLayout.LayoutParams params){
		addView(view, params);
	}

	public void removeViewFromCurrentWindow(View view){
		removeView(view);
	}

	public void loadUrl(String url){
		scripts.add(url);
	}
}
