package com.evvotro.xzqb.util;

import java.math.BigDecimal;

/**
 * 金额和利率的显示: 四舍五入到两位小数, 去掉末尾的 0 和小数点, 如 "12.50" 显示 "12.5", "0.00" 显示 "0"
 */
public class MoneyFormatter {

    /** Text that is not a number comes back unchanged (null as ""). */
    public static String format(String amount) {
        if (amount == null) return "";
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return amount;
        }
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        if (value.signum() == 0) return "0";
        return value.toPlainString();
    }

    public static String formatMoney(String amount) {
        return format(amount);
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static String formatDisplay(String amount) {
        return format(amount);
    }

    /** True for a number without a fractional part ("12", "12.00"). */
    public static boolean isWholeNumber(String amount) {
        if (amount == null) return false;
        try {
            BigDecimal value = new BigDecimal(amount.trim());
            return value.signum() == 0 || value.stripTrailingZeros().scale() <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
