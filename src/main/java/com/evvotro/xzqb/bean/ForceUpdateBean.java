/*
 * Holds an update prompt's code, title, content, forced-update flag and message as strings.
 */
package com.evvotro.xzqb.bean;

/**
 * 更新提示的bean
 * 
 */
public class ForceUpdateBean {
	public Data data;

	public class Data {
		public String code;
		public String infoTitle;
		public String infoContent;
		public String isForcedUpdate;
		public String message;
	}
}
