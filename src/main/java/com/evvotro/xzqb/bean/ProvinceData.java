/*
 * Holds a code, message and list of provinces; Province is nested inside Data, so its full name is
 * ProvinceData.Data.Province.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class ProvinceData {
	public Data data;
	
	public class Data{
		public String code;
		public String message;
		public ArrayList<Province> data;
		
		public class Province{
			public String id;
			public String provinceCode;
			public String provinceName;
		}
	}
}
