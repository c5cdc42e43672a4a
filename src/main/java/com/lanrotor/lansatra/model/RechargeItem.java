/*
 * Serializable record of one recharge option: item id, recharge amount and handsel money (both
 * doubles), plus a selection flag.
 */
package com.lanrotor.lansatra.model;

import java.io.Serializable;

public class RechargeItem implements Serializable{
	
	private double handselmoney;
	private int itemid;
	private double rechargeamount;
	/**
	 * Starts false for each new item and changes only through setClick.
	 */
	private boolean isClick = false;

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public double getHandselmoney() {
		return handselmoney;
	}

	public int getItemid() {
		return itemid;
	}

	public double getRechargeamount() {
		return rechargeamount;
	}

	public void setHandselmoney(double handselmoney) {
		this.handselmoney = handselmoney;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public void setRechargeamount(double rechargeamount) {
		this.rechargeamount = rechargeamount;
	} 
	
}
