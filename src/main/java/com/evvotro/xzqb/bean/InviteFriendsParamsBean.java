/*
 * Holds share content, image and title together with a result code and message.
 */
package com.evvotro.xzqb.bean;

public class InviteFriendsParamsBean {
    public Data data;
    public class Data{
        public String code;
        public String message;
        public String content ;//--分享的内容
        public String image;  //--分享的图片
        public String title ; //--标题

		/**
		 * Wraps each value in single quotes, so a missing field prints as 'null'.
		 */
		@Override
		public String toString() {
			return "Data{" +
					"code='" + code + '\'' +
					", message='" + message + '\'' +
					", content='" + content + '\'' +
					", image='" + image + '\'' +
					", title='" + title + '\'' +
					'}';
		}
	}


}
