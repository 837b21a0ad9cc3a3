/*
 * One entry in the app list: a fixed name and description plus a changeable enabled flag. toString
 * puts the name and description on two lines.
 */
package com.garvivik.browser.extended.xposed.entity;

public class XposedApp {
	public final String name;
	public final String description;
	public boolean enabled;

	public XposedApp(String name, String description, boolean enabled) {
		this.name = name;
		this.description = description;
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return name + "\n" + description;
	}
}
