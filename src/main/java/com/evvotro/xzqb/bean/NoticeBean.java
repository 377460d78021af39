/*
 * Adds html5Url, a field distinct from the inherited Html5Url; the inherited toString prints only
 * the latter.
 */
package com.evvotro.xzqb.bean;

/**
 * 公告bean
 */
public class NoticeBean extends MessageBean {
	
	public String html5Url;
	
}
