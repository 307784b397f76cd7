/*
 * Plain holder for one score record: name, score, time and level as strings, plus an id, a name
 * list and a level string, each reached through a getter and a setter, with no checks on any
 * value.
 */
package com.alsania.quiz;

import java.util.List;

public class Person {
	int id;
	String pname;
	String pscore;
	String ptime;
	String plevel;
	List<String> names;
	String mylevels;
	
	

	public String getMylevels() {
		return mylevels;
	}

	public void setMylevels(String mylevels) {
		this.mylevels = mylevels;
	}

	public List<String> getNames() {
		return names;
	}

	public void setNames(List<String> names) {
		this.names = names;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPscore() {
		return pscore;
	}

	/**
	 * Leaves id at 0 and names and mylevels null; the no-argument constructor leaves every object
	 * field null.
	 */
	public Person(String pname, String pscore, String ptime, String plevel) {
		this.pname = pname;
		this.pscore = pscore;
		this.ptime = ptime;
		this.plevel = plevel;
	}

	public Person() {
	}

	public void setPscore(String pscore) {
		this.pscore = pscore;
	}

	public String getPtime() {
		return ptime;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public String getPlevel() {
		return plevel;
	}

	public void setPlevel(String plevel) {
		this.plevel = plevel;
	}

}
