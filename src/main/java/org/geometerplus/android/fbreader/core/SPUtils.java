/*
 * Static helpers that read and write one private SharedPreferences file through the application
 * context. Each write or removal opens an editor and finishes with apply, so the new value is
 * visible to later reads in this process at once and reaches disk in the background. The one-key
 * getters delegate to the overloads that take a default, using false for booleans, -1 for numbers
 * and "" for strings. The boolean, float, int and long overloads return the default when the
 * context is null.
 */
package org.geometerplus.android.fbreader.core;

import android.content.Context;

public class SPUtils {

	/**
	 * Every method uses this one file name, so all callers share a single key space. Renaming it
	 * leaves values stored under the old name unreachable.
	 */
	private static final String SP_NAME = "sp_config_epub";
	
	public static void clear(Context context) {
		// Removes every key in the shared file, not just those of one feature.
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
	}
	
	public static boolean contains(Context context,String key){
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).contains(key);
	}
	
	public static boolean getBoolean(Context context,String key){
		return getBoolean(context,key, false);
	}
	
	public static float getFloat(Context context,String key) {
		// A stored -1 looks the same as a missing key here, so use contains when the difference
		// matters.
		return getFloat(context,key,-1f);
	}

	public static int getInt(Context context,String key) {
		return getInt(context,key,-1);
	}

	public static long getLong(Context context,String key) {
		return getLong(context,key,-1);
	}
	
	public static String getString(Context context,String key) {
		return getString(context,key,"");
	}

	public static void putBoolean(Context context,String key,boolean value) {
		// apply updates the in-memory copy before it returns, so an immediate get in the same
		// process already sees the new value.
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
	
	public static void putFloat(Context context,String key,float value) {
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
	}

	public static void putInt(Context context,String key,int value) {
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public static void putLong(Context context,String key,long value) {
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
	}

	public static void putString(Context context,String key,String value) {
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
	
	public static void remove(Context context,String key){
		context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
	}

	public static boolean getBoolean(Context context,String key, boolean defValue) {
		// With a null context the default is returned without touching storage. A key stored under
		// another type throws ClassCastException from SharedPreferences.
		return context !=null ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue) : defValue;
	}

	public static float getFloat(Context context,String key, float defValue) {
		return context !=null ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getFloat(key, defValue) : defValue;
	}

	public static int getInt(Context context,String key, int defValue) {
		return context !=null ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defValue) : defValue;
	}

	public static long getLong(Context context,String key, long defValue) {
		return context !=null ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, defValue) : defValue;
	}

	public static String getString(Context context,String key, String defValue) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}
	
	 
}
