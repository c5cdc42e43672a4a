/*
 * Plain holder of one bought package, with one getter and one setter per field and no checks or
 * conversions. A value that is set is returned unchanged, and a field that is never set keeps
 * Java's default: 0, false or null.
 */
package com.lanrotor.lansatra.model;

import java.io.Serializable;

/**
 * Serializable holder for one package or volume bag the user bought. Traffic values are as the
 * server gives them: totalTraffic and surplusflowbyte in bytes or MB depending on the product,
 * remainingTraffic as text. status: 1 in use, 2 subscribed, 3 used up / expired, 4 canceled.
 * productType is "type_recharge", "type_package" or "type_volume_bag".
 */
public class MyPackageItem implements Serializable {

	/**
	 * An unset id reads 0. An unset status also reads 0, which matches none of the status values 1
	 * to 4.
	 */
	private int id;
	private String name;
	private String countries;
	/**
	 * The four time fields keep the server's text. Nothing here parses or compares them, so any
	 * check of order or expiry has to parse them first.
	 */
	private String initDateTime;
	private String activationTime;
	private String expireTime;
	private String remainingTime;
	private String remainingTraffic;
	/**
	 * surplusflowbyte and totalTraffic are longs, so byte counts beyond the int range fit; for
	 * example, 5 GB is 5368709120 bytes.
	 */
	private long surplusflowbyte;
	private long totalTraffic;
	private int validityPeriod;
	private int discounttype;
	private int status;
	private String productType;
	private String countryIconUrl;
	/**
	 * price is text here, while PackageItem keeps its prices as doubles, so it must be parsed
	 * before it is used in arithmetic.
	 */
	private String price;
	/**
	 * An item that is built without setting this flag reads as not cancelable.
	 */
	private boolean cancelAble;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountries() {
		return countries;
	}

	public void setCountries(String countries) {
		this.countries = countries;
	}

	public String getInitDateTime() {
		return initDateTime;
	}

	public void setInitDateTime(String initDateTime) {
		this.initDateTime = initDateTime;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getRemainingTime() {
		return remainingTime;
	}

	public void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	public String getRemainingTraffic() {
		return remainingTraffic;
	}

	public void setRemainingTraffic(String remainingTraffic) {
		this.remainingTraffic = remainingTraffic;
	}

	public long getSurplusflowbyte() {
		return surplusflowbyte;
	}

	public void setSurplusflowbyte(long surplusflowbyte) {
		this.surplusflowbyte = surplusflowbyte;
	}

	public long getTotalTraffic() {
		return totalTraffic;
	}

	public void setTotalTraffic(long totalTraffic) {
		this.totalTraffic = totalTraffic;
	}

	public int getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(int validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public int getDiscounttype() {
		return discounttype;
	}

	public void setDiscounttype(int discounttype) {
		this.discounttype = discounttype;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getCountryIconUrl() {
		return countryIconUrl;
	}

	public void setCountryIconUrl(String countryIconUrl) {
		this.countryIconUrl = countryIconUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isCancelAble() {
		return cancelAble;
	}

	public void setCancelAble(boolean cancelAble) {
		this.cancelAble = cancelAble;
	}
}
