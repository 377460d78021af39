/*
 * Holds its payload as one plain String under data, with no code or message wrapper.
 */
package com.evvotro.xzqb.bean;

public class TotalBean {
	public String data;
}
