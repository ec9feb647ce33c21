/*
 * Serializable holder for a single user id string, with a setter, a getter and a toString that
 * prints the id in quotes.
 */
package com.garvato.core.pay;

import java.io.Serializable;

/**
 * 用户身份ID
 * 
 */
public class UserId implements Serializable {

	private String yyuid;

	public UserId(String yyuid) {
		this.yyuid = yyuid;
	}

	public void setYyuid(String yyuid) {
		this.yyuid = yyuid;
	}
	public String getYyuid() {
		return yyuid;
	}

	@Override
	public String toString() {
		return "UserId{" +
				"yyuid='" + yyuid + '\'' +
				'}';
	}
}
