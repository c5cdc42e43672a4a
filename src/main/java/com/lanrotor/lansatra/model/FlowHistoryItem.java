package com.lanrotor.lansatra.model;

import java.io.Serializable;

/**
 * One usage record of a package: login and logout time as the server gives them, the traffic
 * used (flowSize), the online flag and the money charged.
 */
public class FlowHistoryItem implements Serializable {

	private String stime;
	private String etime;
	private long flowSize;
	private int online;
	private double money;

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public long getFlowSize() {
		return flowSize;
	}

	public void setFlowSize(long flowSize) {
		this.flowSize = flowSize;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
