/*
 * Holds one question, set only by the constructor and read through getters. answer holds the text
 * of the right option rather than a letter, so callers find the right option by matching it
 * against opa to opd.
 */
package com.alsania.quiz;

/**
 * One question of the bank, with its four options and the text of the right one.
 */
public class Model {
	String question;
	String opa;
	String opb;
	String opc;
	String opd;
	String answer;

	public Model(String question, String opa, String opb, String opc,
			String opd, String answer) {
		this.question = question;
		this.opa = opa;
		this.opb = opb;
		this.opc = opc;
		this.opd = opd;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getOpa() {
		return opa;
	}

	public String getOpb() {
		return opb;
	}

	public String getOpc() {
		return opc;
	}

	public String getOpd() {
		return opd;
	}

	public String getAnswer() {
		return answer;
	}

}
