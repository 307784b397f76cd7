/*
 * Mutable pair that ScoreDB's getAllvalues returns and its update takes back to rewrite that row,
 * keyed by id.
 */
package com.alsania.quiz;

/**
 * Holder for one row of the PersonLevel table: its id and the name of a passed level.
 */
public class Level {
	int id;
	String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
