/*
 * Describes one red bag with dates and limits as Strings, plus an isChecked flag that starts false
 * and, not being transient, is serialized with the rest.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;

public class RedBagBean implements Serializable {
	public String beginDate;
	public String endDate;
	public String lowestMoney;
	public String maxNumDay;
	public String redBagDetailValue;
	public String minNumDay;
	public String descript;
	public String receiveTime;
	public String redBagDetailId;
	public boolean isChecked = false;
}
