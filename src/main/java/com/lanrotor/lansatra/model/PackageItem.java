/*
 * Plain holder of one package on offer, with one getter and one setter per field and no
 * validation. Stored values come back unchanged, and fields that are never set keep 0, 0.0 or
 * null.
 */
package com.lanrotor.lansatra.model;

import java.io.Serializable;

/**
 * Serializable holder for one purchasable package (or the pay-as-you-go row). productType is
 * "type_recharge", "type_package" or "type_volume_bag". Values are stored as given.
 */
public class PackageItem implements Serializable {

	private int pakId;
	private String pakName;
	/**
	 * pakDays, pakFlew and pakUS are kept as display text and are never parsed here.
	 */
	private String pakDays;
	private String pakFlew;
	private String pakUS;
	/**
	 * pakPriceNum and fullPrice are doubles meant for arithmetic; they read 0.0 until set.
	 */
	private double pakPriceNum;
	private double fullPrice;
	private String countryIconUrl;
	private String productType;
	private int discounttype;
	private String remark;

	public int getPakId() {
		return pakId;
	}

	public void setPakId(int pakId) {
		this.pakId = pakId;
	}

	public String getPakName() {
		return pakName;
	}

	public void setPakName(String pakName) {
		this.pakName = pakName;
	}

	public String getPakDays() {
		return pakDays;
	}

	public void setPakDays(String pakDays) {
		this.pakDays = pakDays;
	}

	public String getPakFlew() {
		return pakFlew;
	}

	public void setPakFlew(String pakFlew) {
		this.pakFlew = pakFlew;
	}

	public String getPakUS() {
		return pakUS;
	}

	public void setPakUS(String pakUS) {
		this.pakUS = pakUS;
	}

	public double getPakPriceNum() {
		return pakPriceNum;
	}

	public void setPakPriceNum(double pakPriceNum) {
		this.pakPriceNum = pakPriceNum;
	}

	public double getFullPrice() {
		return fullPrice;
	}

	public void setFullPrice(double fullPrice) {
		this.fullPrice = fullPrice;
	}

	public String getCountryIconUrl() {
		return countryIconUrl;
	}

	public void setCountryIconUrl(String countryIconUrl) {
		this.countryIconUrl = countryIconUrl;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public int getDiscounttype() {
		return discounttype;
	}

	public void setDiscounttype(int discounttype) {
		this.discounttype = discounttype;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
