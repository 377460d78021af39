package com.evvotro.xzqb.bean;

/**
 * 目的获取返回参数   非获取投资回报
 */

public class LightRedBag {

  public  Data data;

    public class  Data{


       public String code;  //返回的错误码
       public String message;  //返回的错误信息
       /**
        * num and amount are Strings, so parse them before doing arithmetic.
        */
       public String num;  //返回的投资人数

        public  String amount;  //返回的总投资
    }





}
