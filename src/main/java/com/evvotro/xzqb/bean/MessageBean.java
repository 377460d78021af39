/*
 * Holds one message-center entry as public fields and is Serializable, so an entry can be passed
 * around as a whole; toString prints every field in declaration order.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
	/**
	 * Capitalised; NoticeBean adds a separate html5Url, since Java names are case-sensitive.
	 */
	public String Html5Url;
	public String loanId;
	public String messageContent;
	/**
	 * An int rather than a String, so it reads 0 when never set.
	 */
	public int messageId;
	public String messageTitle;
	public String messageTime;
	public String messageType;
	public String unread;
	public String turnTo;
	public String loanType;
    public String messageClass;
	@Override
	public String toString() {
		return "MessageBean [Html5Url=" + Html5Url + ", loanId=" + loanId + ", messageContent=" + messageContent + ", messageId=" + messageId + ", messageTitle=" + messageTitle + ", messageTime=" + messageTime + ", messageType=" + messageType + ", unread=" + unread + ", turnTo=" + turnTo + ", loanType=" + loanType+",messageClass="+messageClass + "]";
	}
	

	
}
