package com.lanrotor.lansatra.model;

import java.io.Serializable;

/**
 * Serializable holder for the order being paid: the server's order uuid, invoice and payment
 * address, the buy flag, and the amounts (price, gift, balance in euro; currency is the settlement
 * rate). days and traffic are copied from the package being bought.
 */
public class PayOrderItem implements Serializable {

	private boolean buyFlag;
	private String payPlatformUrlPrefix;
	private String uuid;
	private String invoice;
	private double currency;
	private double balance;
	private double price;
	private double gift;
	private String days;
	private String traffic;

	public boolean isBuyFlag() {
		return buyFlag;
	}

	public void setBuyFlag(boolean buyFlag) {
		this.buyFlag = buyFlag;
	}

	public String getPayPlatformUrlPrefix() {
		return payPlatformUrlPrefix;
	}

	public void setPayPlatformUrlPrefix(String payPlatformUrlPrefix) {
		this.payPlatformUrlPrefix = payPlatformUrlPrefix;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public double getCurrency() {
		return currency;
	}

	public void setCurrency(double currency) {
		this.currency = currency;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getGift() {
		return gift;
	}

	public void setGift(double gift) {
		this.gift = gift;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
}
