/*
 * Nests public-field holders for a response. data carries a code, a message and an Info, which
 * pairs a BlueGolds and a RedGolds record. Each of those two records has two strings and a list of
 * GoldTicket entries. Every class overrides toString by concatenating its fields, so printing the
 * outer bean walks the whole tree.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExperienceMoneyBean implements Serializable {

    public Data data;
    
    @Override
    public String toString() {
        return "ExperienceMoneyBean [data=" + data + "]";
    }
    
    public class Data implements Serializable {
        public String code;
        public String message;
        public Info data;
        @Override
        public String toString() {
            return "Data [code=" + code + ", message=" + message + ", data="
                    + data + "]";
        }
    }
    
    /**
     * All nested classes here are non-static inner classes, so building one by hand needs an
     * enclosing ExperienceMoneyBean instance, as in bean.new Info().
     */
    public class Info {
        public BlueGolds BlueGold;
        public RedGolds RedGold;
        
        @Override
        public String toString() {
            return "Info [BlueGold=" + BlueGold + ", RedGold=" + RedGold + "]";
        }
    }
    
    public class RedGolds {
        public String accumulatedIncome;
        public String totalAmount;
        /**
         * A null list prints as null; otherwise ArrayList prints each GoldTicket through its own
         * toString inside square brackets, under the label GoldTicket.
         */
        public ArrayList<GoldTicket> goldTicket;

        @Override
        public String toString() {
            return "RedGolds [accumulatedIncome=" + accumulatedIncome
                    + ", totalAmount=" + totalAmount + ", GoldTicket="
                    + goldTicket + "]";
        }

        
        
    }
    
    public class BlueGolds {
        public String accumulatedIncome;
        public String totalAmount;
        public ArrayList<GoldTicket> goldTicket;

        @Override
        public String toString() {
            return "BlueGolds [accumulatedIncome=" + accumulatedIncome
                    + ", totalAmount=" + totalAmount + ", GoldTicket="
                    + goldTicket + "]";
        }

        
    }
    
    public class GoldTicket {
        public String AccessTime;
        public String Amount;
        public String termOfValidity;
        public String ticketStatus;

        @Override
        public String toString() {
            return "GoldTicket [AccessTime=" + AccessTime + ", Amount="
                    + Amount + ", termOfValidity=" + termOfValidity
                    + ", ticketStatus=" + ticketStatus + "]";
        }

        
    }
}
