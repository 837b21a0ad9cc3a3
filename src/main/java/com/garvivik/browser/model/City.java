/*
 * Immutable city record of id, name and pinyin. toString returns only the name, so any text built
 * from it shows just the name.
 */
package com.garvivik.browser.model;

public class City {

	private final String id;
	private final String name;
	private final String pinyin;

	public City(String id, String name, String pinyin) {
		this.id = id;
		this.name = name;
		this.pinyin = pinyin;
	}

	public String getId() {
		return id;
	}

	public String getPinyin() {
		return pinyin;
	}

	@Override
	public String toString() {
		return name;
	}
}
