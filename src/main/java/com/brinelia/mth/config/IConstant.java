/*
 * Holds shared constants; the grade enum maps each grade to an int value and back.
 */
package com.brinelia.mth.config;

public interface IConstant {

    /**
     * 会员充值等级；值随 pay_vip_type 传递，VIP/SVIP 的值即支付金额，SSVIP 的值即一张礼券的面值
     */
    enum VipRechargeGrade {
        VIP(68),
        SVIP(298),
        SSVIP(10),
        EXVIP(5);

        private final int value;

        VipRechargeGrade(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This int overload sits beside the built-in valueOf(String). It searches the grades in
         * order and falls back to SSVIP for any unmatched number: 68 gives VIP, 99 gives SSVIP.
         */
        public static VipRechargeGrade valueOf(int value) {
            for (VipRechargeGrade grade : values()) {
                if (grade.value == value) {
                    return grade;
                }
            }
            return SSVIP;
        }
    }
}
