/*
 * Holds a code, message and list of areas, each an areaNo paired with its areaName.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class ProvinceCityBean {
	public Data data;
	
	public class Data{
		public String code;
		public String message;
		public ArrayList<Area> area;
	}
	
	public class Area{
		public String areaNo;
		public String areaName;
	}
}
