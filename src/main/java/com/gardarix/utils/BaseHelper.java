/*
 * Static helpers that run chmod as an external process, read a stream into a single string, and
 * turn "key=value" pieces into a JSONObject.
 */
package com.gardarix.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/***
 * 系统相关类
 */
public class BaseHelper {
	public static void chmod(String permission, String path) {

		try {

			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			// exec is not waited on, so the permission change may finish after this returns; an
			// IOException is only printed.
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine drops line terminators, and nothing is inserted between lines, so "a\nb"
			// becomes "ab".
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static void log(String tag, String msg) {
	}

	public static JSONObject string2JSON(String strl, String split) {
		JSONObject json = new JSONObject();

		try {

			// split takes a regular expression; if a piece has no "=", substring throws, the catch
			// prints it, and only the pairs before that piece are kept.
			String[] arr = strl.split(split);
			for (int i = 0; i < arr.length; i++) {
				String[] arrKeyValue = arr[i].split("=");
				// The value is everything after the first "=", so "k=a=b" stores "a=b" under "k".
				json.put(arrKeyValue[0],
						arr[i].substring(arrKeyValue[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
