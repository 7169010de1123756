/*
 * A string key-value store with two tiers. The persistence methods read and write one private
 * SharedPreferences file. The cache methods use an in-memory HashMap that lives as long as the
 * singleton. get() returns the instance held by the nested SingletonInstance class, which creates
 * it when that class is first used. Both tiers return an empty string for a missing key.
 */
package cn.elbefen.framework.webview;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class WebViewBridgeProfile {

	
	private static WebViewBridgeProfile.SingletonInstance instance;


	/**
	 * Every persistence method opens the same preferences file through this name, so keys from all
	 * callers share one namespace.
	 */
	private static String shared_prefrence_name = "js_Bridege_cache";

	/**
	 * 内存数据缓存
	 */
	private Map<String, String> cache = new HashMap<String, String>();


	private WebViewBridgeProfile(){
		instance = new SingletonInstance();
	}


	public static WebViewBridgeProfile get(){
		return SingletonInstance.instance;
	}

	private static class SingletonInstance{

       private static final WebViewBridgeProfile instance = new WebViewBridgeProfile();
	}



	public void persistence_save(Context context, String key, String value){
		SharedPreferences sharedPreferences = context.getSharedPreferences(shared_prefrence_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		// commit writes synchronously, so the value is on disk before this method returns, at the
		// cost of blocking the calling thread.
		edit.commit();
	}

	public String persistence_get(Context context, String key){
		SharedPreferences sharedPreferences = context.getSharedPreferences(shared_prefrence_name, Context.MODE_PRIVATE);
		// An absent key yields the empty string, never null.
		return sharedPreferences.getString(key, "");
	}
	
	public void persistence_delete(Context context, String key){
		SharedPreferences sharedPreferences = context.getSharedPreferences(shared_prefrence_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.remove(key);
		edit.commit();
	}
	


	public void cache_save(String key, String value){
		cache.put(key, value);
	}

	public String cache_get(String key){
		// A missing key and a key stored with a null value both come back as an empty string.
		if (cache.get(key) == null){
			return "";
		}
		return cache.get(key);
	}

	public void cache_delete(String key){
		cache.remove(key);
	}

}
