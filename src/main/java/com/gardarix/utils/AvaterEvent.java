/*
 * Carries a single avatar string, set by the constructor and replaceable through its setter.
 */
package com.gardarix.utils;

public class AvaterEvent {
	private String Avater;

	public AvaterEvent(String avater) {
		super();
		Avater = avater;
	}

	public String getAvater() {
		return Avater;
	}

	public void setAvater(String avater) {
		Avater = avater;
	}

}
