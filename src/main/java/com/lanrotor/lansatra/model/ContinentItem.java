/*
 * Serializable holder for a continent name that maps a fixed set of English keys to string
 * resources, so getVisibleName can return the name in the context's language.
 */
package com.lanrotor.lansatra.model;

import android.content.Context;

import com.lanrotor.lansatra.R;

import java.io.Serializable;
import java.util.HashMap;

public class ContinentItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String name;
	
	/**
	 * Shared by all instances; a name must match a key exactly, including case and spaces.
	 */
	private static final HashMap<String,Integer> mLocaleMap = new HashMap<String, Integer>();
	static {
		mLocaleMap.put("All", R.string.continent_all);
		mLocaleMap.put("Glocal",R.string.continent_glocal);
		mLocaleMap.put("Asia",R.string.continent_asia);
		mLocaleMap.put("Europe",R.string.continent_europe);
		mLocaleMap.put("North America",R.string.continent_north_america);
		mLocaleMap.put("South America",R.string.continent_south_america);
		mLocaleMap.put("Australia",R.string.continent_australia);
		mLocaleMap.put("Africa",R.string.continent_africa);
	};
	
	
	public ContinentItem(String name) {
		super();
		this.name = name;
	}
	
	public ContinentItem() {
		super();
	}


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns null when name is null or not a key, e.g. "asia" or "Oceania"; "Asia" resolves
	 * R.string.continent_asia through the given context.
	 */
	public String getVisibleName(Context context){
		String result = null;
		if(name!=null){
			Integer resId = mLocaleMap.get(name);
			if(resId!=null){
				result = context.getString(resId);
			}
		}
		return result;
	}
}
