/*
 * Reads and writes the app list as a JSON array of objects with name, description and enabled,
 * stored in a file under the app's files directory. save rewrites the whole file, so callers must
 * pass the full list.
 */
package com.garvivik.browser.extended.xposed.util;

import com.garvivik.browser.BrowserApplication;
import com.garvivik.browser.extended.xposed.entity.XposedApp;
import com.garvivik.browser.utils.LogUtil;

import org.json.*;

import java.io.*;
import java.util.*;

public class FileUtil {

	public static File file() {
		return new File(BrowserApplication.getContext().getFilesDir(), "xposed_apps.json");
	}

	public static String read(InputStream in) {
		// The \A delimiter matches only at the start of input, so the single token is the whole
		// stream. An empty stream makes next throw.
		return new Scanner(in).useDelimiter("\\A").next();
	}

	public static void write(String json) throws IOException {
		try (Writer out = new FileWriter(file())) {
			out.write(json);
		}
	}

	public static List<XposedApp> getXposedAppList() {
		List<XposedApp> apps = new ArrayList<>();
		try (InputStream in = new FileInputStream(file())) {
			JSONArray array = new JSONArray(read(in));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// name is required. description defaults to an empty string and enabled to false
				// when they are missing.
				apps.add(new XposedApp(o.getString("name"), o.optString("description"), o.optBoolean("enabled")));
			}
		} catch (Exception e) {
			LogUtil.debug("FileUtil", e.toString());
		}
		return apps;
	}

	public static void save(List<XposedApp> apps) {
		JSONArray array = new JSONArray();
		try {
			for (XposedApp app : apps) {
				array.put(new JSONObject().put("name", app.name).put("description", app.description)
						.put("enabled", app.enabled));
			}
			write(array.toString());
		} catch (Exception e) {
			LogUtil.debug("FileUtil", e.toString());
		}
	}
}
