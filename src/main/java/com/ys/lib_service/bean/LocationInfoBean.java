/*
 * Holds a GCJ-02 latitude and longitude pair and an address, all as strings. The fields are
 * volatile, so a write on one thread is seen by reads on others.
 */
package com.ys.lib_service.bean;

public class LocationInfoBean {
	/**
	 * Each field is written on its own, so a reader on another thread can see a new latitude with
	 * an old longitude or address.
	 */
	private volatile String gCJ02Latitude;
	private volatile String gCJ02Longitude;
	private volatile String address;

	public LocationInfoBean(String gcj02Latitude, String gcj02Longitude, String address) {
		this.gCJ02Latitude = gcj02Latitude;
		this.gCJ02Longitude = gcj02Longitude;
		this.address = address;
	}

	public String getgCJ02Latitude() {
		return gCJ02Latitude;
	}

	public void setgCJ02Latitude(String gCJ02Latitude) {
		this.gCJ02Latitude = gCJ02Latitude;
	}

	public String getgCJ02Longitude() {
		return gCJ02Longitude;
	}

	public void setgCJ02Longitude(String gCJ02Longitude) {
		this.gCJ02Longitude = gCJ02Longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public String toString() {
		return "LocationInfoBean{" +
				"gCJ02Latitude='" + gCJ02Latitude + '\'' +
				", gCJ02Longitude='" + gCJ02Longitude + '\'' +
				", address='" + address + '\'' +
				'}';
	}
}
