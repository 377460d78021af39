/*
 * Spells a BigDecimal in Chinese capital numerals by turning it into whole cents and reading
 * digits from the lowest up, prepending each digit and its UNIT_CHARS unit. Zero runs collapse to
 * one 零, skipped 万 or 亿 units are restored, and 负 and 整 are added at the ends.
 */
package com.evvotro.xzqb.util;

import java.math.BigDecimal;

public class MoneyToChinese {

    // 汉字的数字
    private static final String[] DIGIT_CHARS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    // 金额单位的汉字表示，自“分”起
    private static final String[] UNIT_CHARS = {"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};
    // 负号
    private static final String negativeSign = "负";
    // 小数位（分）的个数
    private static final int decimalDigits = 2;
    // 整数
    private static final String wholeSuffix = "整";
    // 零元整
    private static final String zeroYuanWhole = "零元整";

    /**
     * 将金额转换为中文大写形式，全部转成“分”进行运算（四舍五入）
     */
    public static String toChineseCapital(BigDecimal amount) {
        StringBuffer moneyBuffer = new StringBuffer();
        // -1, 0, or 1 as the value of this BigDecimal is negative, zero, or positive.
        int signum = amount.signum();
        if (signum == 0) return zeroYuanWhole;

        // 转成“分”并四舍五入
        long number = amount.movePointRight(decimalDigits).setScale(0, BigDecimal.ROUND_HALF_UP).abs().longValue();
        if (number == 0) return zeroYuanWhole;

        // 角、分两位
        long scale = number % 100;
        int unitPos = 0;
        boolean zero = false;
        // 没有角分时从“元”开始
        if (scale <= 0) {
            // Skips both zero cent digits, e.g. 1000 cents becomes 10 at 元.
            unitPos = 2;
            number = number / 100;
            zero = true;
        }
        // 只有角没有分时从“角”开始
        if (scale > 0 && (scale % 10) <= 0) {
            unitPos = 1;
            number = number / 10;
            zero = true;
        }

        // 连续的零的个数
        int zeroSerNum = 0;
        // Example 1005.50: 10055 from 角 builds 伍角, 伍元伍角, 零伍元伍角, then 壹仟零伍元伍角; the second zero is
        // suppressed.
        while (number > 0) {
            int digit = (int) (number % 10);
            if (digit > 0) {
                // 万、亿位全为零时补上被跳过的权位
                if ((unitPos == 9) && zeroSerNum >= 3) {
                    // For 10000000.00, 万 and the two positions above are zero, so 万 is added here,
                    // giving 壹仟万元整.
                    moneyBuffer.insert(0, UNIT_CHARS[6]);
                }
                if ((unitPos == 13) && zeroSerNum >= 3) {
                    moneyBuffer.insert(0, UNIT_CHARS[10]);
                }
                moneyBuffer.insert(0, UNIT_CHARS[unitPos]);
                moneyBuffer.insert(0, DIGIT_CHARS[digit]);
                zero = false;
                zeroSerNum = 0;
            } else {
                zeroSerNum++;
                // 连续的零只写一个
                if (!zero) {
                    moneyBuffer.insert(0, DIGIT_CHARS[digit]);
                }
                if (unitPos == 2) {
                    // A zero units digit still needs 元, e.g. 10.00 gives 元 here, then 壹拾元整.
                    if (number > 0) moneyBuffer.insert(0, UNIT_CHARS[unitPos]);
                } else if (((unitPos - 2) % 4 == 0) && (number % 1000) > 0) {
                    // 万、亿等权位
                    moneyBuffer.insert(0, UNIT_CHARS[unitPos]);
                }
                zero = true;
            }
            number = number / 10;
            unitPos++;
        }

        // 有负数
        if (signum == -1) {
            moneyBuffer.insert(0, negativeSign);
        }
        // 没有角分
        if (scale <= 0) {
            moneyBuffer.append(wholeSuffix);
        }
        return moneyBuffer.toString();
    }

}
