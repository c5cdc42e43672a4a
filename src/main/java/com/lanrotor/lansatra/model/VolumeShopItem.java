package com.lanrotor.lansatra.model;

import java.io.Serializable;

/**
 * One row of the volume shop: name, price, validity and volume as display text.
 */
public class VolumeShopItem implements Serializable {

	private String name;
	private String price;
	private String validity;
	private String volume;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}
}
