/*
 * Holds the display fields of one device state: a title, summary, detail, remark and owner, a
 * start and end time, a mode and an enabled flag. Callers set and read them through plain
 * accessors.
 */
package com.Welrerio.LEDZBSmart.devicestore;

public final class DeviceState {
	private String title;
	// 副标题
	private String summary;
	private String detail;
	private String remark;
	private String owner;
	private long startTime;
	private long endTime;
	/**
	 * mode starts at 0 and enabled starts false until a setter changes it.
	 */
	private int mode = 0;
	boolean enabled = false;

	public final  String getSummary() {
		return summary;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final String getOwner() {
		return owner;
	}

	public final void setOwner(String owner) {
		this.owner = owner;
	}
	public final void setRemark(String remark){
	    this.remark =remark;
	}
	public final boolean isEnabled() {
		return enabled;
	}

	public final  String getDetail() {
		return detail;
	}
}
