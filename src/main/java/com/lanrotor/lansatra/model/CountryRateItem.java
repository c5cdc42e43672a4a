package com.lanrotor.lansatra.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One country of the country / rate lists: its name, dialling code or rate (codeRates), iso2,
 * continent number and name, and the index letter and pinyin (or lower-case name) used for
 * sorting and searching.
 */
public class CountryRateItem implements Serializable {

	/**
	 * Continent number used by the country lists to the continent name ContinentItem uses: 1 Asia,
	 * 2 Europe, 3 North America, 4 South America, 5 Australia, 6 Africa.
	 */
	public static final HashMap<Integer, String> mLocaleMap = new HashMap<Integer, String>();

	static {
		mLocaleMap.put(1, "Asia");
		mLocaleMap.put(2, "Europe");
		mLocaleMap.put(3, "North America");
		mLocaleMap.put(4, "South America");
		mLocaleMap.put(5, "Australia");
		mLocaleMap.put(6, "Africa");
	}

	private String countries;
	private String codeRates;
	private String iso2;
	private int iContinent;
	private String continent;
	private String letter;
	private String pinyinIndex;

	public String getCountries() {
		return countries;
	}

	public void setCountries(String countries) {
		this.countries = countries;
	}

	public String getCodeRates() {
		return codeRates;
	}

	public void setCodeRates(String codeRates) {
		this.codeRates = codeRates;
	}

	public String getIso2() {
		return iso2;
	}

	public void setIso2(String iso2) {
		this.iso2 = iso2;
	}

	public int getiContinent() {
		return iContinent;
	}

	public void setiContinent(int iContinent) {
		this.iContinent = iContinent;
	}

	public String getContinent() {
		return continent;
	}

	public void setContinent(String continent) {
		this.continent = continent;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getPinyinIndex() {
		return pinyinIndex;
	}

	public void setPinyinIndex(String pinyinIndex) {
		this.pinyinIndex = pinyinIndex;
	}
}
