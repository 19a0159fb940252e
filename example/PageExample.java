/*
 * Runs a page file's plugin calls under Robolectric, the way the engine would make them. Each
 * matching line becomes a reflective call on the plugin named before the dot. After each call the
 * main looper is idled, so the scripts the plugin posts are in view.scripts before they are
 * printed.
 */
package com.iflytek.voiceads;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the engine's part for the page file named by the system property page, one
 * call a line such as IFLYBannerAd.loadAd("10", "20", "320");, and prints each call and the
 * scripts that the page gets back.
 * 
 */
@RunWith(RobolectricTestRunner.class)
public class PageExample {

	/**
	 * Group 1 is the object, group 2 the method and group 3 everything between the parentheses;
	 * the semicolon is optional, so a.b(1,2) also matches.
	 */
	private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*)\\);?\\s*");

	/**
	 * 按 plugin.xml 创建每个插件，以对象名为键
	 * 
	 * @param activity
	 * @param view
	 */
	public static Map<String, EUExBase> createPlugins(Activity activity, EBrowserView view) throws Exception {
		// Insertion order follows plugin.xml, and a repeated uexName keeps only the plugin built
		// last.
		Map<String, EUExBase> plugins = new LinkedHashMap<String, EUExBase>();
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(PageExample.class.getResourceAsStream("/plugin.xml")).getElementsByTagName("plugin");
		for(int i = 0; i < list.getLength(); i++){
			Element plugin = (Element) list.item(i);
			// Each className needs a public (Context, EBrowserView) constructor, or the reflective
			// lookup throws and no map is returned.
			plugins.put(plugin.getAttribute("uexName"), (EUExBase) Class.forName(plugin.getAttribute("className"))
					.getConstructor(Context.class, EBrowserView.class).newInstance(activity, view));
		}
		return plugins;
	}

	/**
	 * 按引擎的方式调用插件方法，并让主线程处理消息
	 * 
	 * @param plugin
	 * @param method
	 * @param args
	 */
	public static void call(EUExBase plugin, String method, String[] args) throws Exception {
		// Casting to Object passes the array as the single String[] argument instead of spreading
		// it as varargs.
		plugin.getClass().getMethod(method, String[].class).invoke(plugin, (Object) args);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void runPage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EBrowserView view = new EBrowserView(activity);
		activity.setContentView(view);
		Map<String, EUExBase> plugins = createPlugins(activity, view);
		for(String line : Files.readAllLines(Paths.get(System.getProperty("page")))){
			Matcher call = CALL.matcher(line);
			if(!call.matches()){
				continue;
			}
			// Empty parentheses give no arguments; anything else is split on every comma, so "10",
			// "20" yields two.
			String[] args = call.group(3).trim().isEmpty() ? new String[0] : call.group(3).split(",");
			for(int i = 0; i < args.length; i++){
				// Trims whitespace and drops one quote at each end, so ` "320"` becomes 320.
				args[i] = args[i].trim().replaceAll("^\"|\"$", "");
			}
			// Scripts recorded before this call are left out of what is printed for this line.
			int seen = view.scripts.size();
			call(plugins.get(call.group(1)), call.group(2), args);
			System.out.println(line.trim());
			for(String script : view.scripts.subList(seen, view.scripts.size())){
				System.out.println("  " + script);
			}
		}
	}
}
