package com.lanrotor.lansatra.model;

import java.io.Serializable;

/**
 * One traffic consumption record: start and end time in the server's format, the amount charged,
 * the traffic used and the area it was used in, all as text.
 */
public class TrafficHistoryItem implements Serializable {

	private String startTime;
	private String endTime;
	private String consumptionAmount;
	private String trfficFlow;
	private String area;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getConsumptionAmount() {
		return consumptionAmount;
	}

	public void setConsumptionAmount(String consumptionAmount) {
		this.consumptionAmount = consumptionAmount;
	}

	public String getTrfficFlow() {
		return trfficFlow;
	}

	public void setTrfficFlow(String trfficFlow) {
		this.trfficFlow = trfficFlow;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
