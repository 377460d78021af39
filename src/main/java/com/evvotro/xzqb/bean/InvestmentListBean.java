/*
 * Holds a paged response with a list of investor records and a separate top-user list, all fields
 * as strings.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class InvestmentListBean {
    public Data data;

    public class Data{

        public String code;  //错误码
        public String message;  //返回的错误信息
        public String totalPageNumber;  //返回的总页数
        public ArrayList<InvestUsers> investUsers;
        public ArrayList<TopUsers> topUsers;

        /**
         * Non-static inner class: a Data instance must exist before an InvestUsers or a TopUsers
         * can be created.
         */
        public class InvestUsers{

            public String investAmount;  //投资金额

            public String investerName;  //投资人姓名
            public String investTime;  //投资时间
            public String nickName;  //  会员昵称
            public String phone;  //手机号
        }

        public class TopUsers{

            public String investAmount;  //投资金额

            public String phone;  //手机号
        }


    }

}
