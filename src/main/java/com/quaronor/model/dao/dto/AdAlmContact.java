/*
 * Keeps one contact as an int id with name and email text, moved between other code through plain
 * getters and setters.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** The business's own contact person of a booking; the confirmation mail goes to adaEmail. */
public class AdAlmContact implements Serializable {

	private int adaContactId;
	private String adaName;
	private String adaEmail;

	public AdAlmContact() {
	}

	public int getAdaContactId() {
		return adaContactId;
	}

	public void setAdaContactId(int adaContactId) {
		this.adaContactId = adaContactId;
	}

	public String getAdaName() {
		return adaName;
	}

	public void setAdaName(String adaName) {
		this.adaName = adaName;
	}

	public String getAdaEmail() {
		return adaEmail;
	}

	public void setAdaEmail(String adaEmail) {
		this.adaEmail = adaEmail;
	}

	/**
	 * Lists all three fields; an id never set shows as 0 and unset text as null.
	 */
	public String toString() {
		return "AdAlmContact[adaContactId=" + adaContactId
				+ ", adaName=" + adaName
				+ ", adaEmail=" + adaEmail + "]";
	}
}
