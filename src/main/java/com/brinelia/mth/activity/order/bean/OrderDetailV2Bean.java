/*
 * Holds a parsed order-detail response as nested beans: an envelope with a response code, an error
 * message and a DataBean payload, which splits into order fields (OrderMapBean) and courier
 * tracking (LogisticsMapBean). Only the outer class and DataBean have setters. The deeper classes
 * expose getters only, so their private fields can be filled from outside only by reflection, and
 * renaming a field breaks any mapping keyed on its name. The logistics branch is Serializable all
 * the way down so it can be passed in a Bundle; the order branch is not.
 */
package com.brinelia.mth.activity.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城/红包订单详情 (order.consumer.beikeMallOrderDetail / hongbaoOrderDetail)，
 * 部落订单详情直接解析 DataBean。
 */
public class OrderDetailV2Bean {

    /**
     * Nothing in this class interprets rsp_code or error_msg, so any success check happens in the
     * caller before it reads data.
     */
    private String rsp_code;
    private String error_msg;
    private DataBean data;

    public String getRsp_code() {
        return rsp_code;
    }

    public void setRsp_code(String rsp_code) {
        this.rsp_code = rsp_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the payload has no order section; the getter does not substitute an
         * empty bean, so readers must null-check it.
         */
        private OrderMapBean orderMap;
        /**
         * Unlike OrderMapBean, this type is Serializable, so it alone can be handed to
         * Bundle.putSerializable, whose parameter type is Serializable.
         */
        private LogisticsMapBean logisticsMap;

        public OrderMapBean getOrderMap() {
            return orderMap;
        }

        public void setOrderMap(OrderMapBean orderMap) {
            this.orderMap = orderMap;
        }

        public LogisticsMapBean getLogisticsMap() {
            return logisticsMap;
        }

        public void setLogisticsMap(LogisticsMapBean logisticsMap) {
            this.logisticsMap = logisticsMap;
        }

        public static class OrderMapBean {

            private String order_id;
            private String order_no;
            private String status;
            /**
             * Primitive fields that are never assigned keep Java's defaults (0, 0f, 0L), so a zero
             * amount or timestamp cannot be told apart from a missing one; String and object
             * fields stay null instead.
             */
            private long diff_time;
            private String contact_person;
            private String contact_tel;
            private String delivery_address;
            /**
             * beike_credit is a String while give_beike is an int, so arithmetic on the credit
             * needs a parse that copes with null or non-numeric text.
             */
            private String beike_credit;
            private int give_beike;
            private float vip_fee;
            private float lq;
            private float lj;
            private float delivery_fee;
            private float sale_fee;
            private float sale_price;
            private float actual_price;
            private float redpacket_fee;
            private float trade_fee;
            private String coupons_key;
            private int coupons_mun;
            private int qty;
            private int item_num;
            private String payment_way_key;
            private long created_date;
            private long pay_date;
            private long add_time;
            private long finish_time;
            private String remark;
            private int is_self_goods;
            /**
             * A single String rather than a list; any splitting into separate ids is left to the
             * caller.
             */
            private String doc_ids;
            private String item_goods_title;
            /**
             * Null whenever the payload carries no consumer section, so screens for other order
             * kinds must handle a null return.
             */
            private ConsumerMap consumerMap;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getStatus() {
                return status;
            }

            public long getDiff_time() {
                return diff_time;
            }

            public String getContact_person() {
                return contact_person;
            }

            public String getContact_tel() {
                return contact_tel;
            }

            public String getDelivery_address() {
                return delivery_address;
            }

            public String getBeike_credit() {
                return beike_credit;
            }

            public int getGive_beike() {
                return give_beike;
            }

            public float getVip_fee() {
                return vip_fee;
            }

            public float getLq() {
                return lq;
            }

            public float getLj() {
                return lj;
            }

            public float getDelivery_fee() {
                return delivery_fee;
            }

            public float getSale_fee() {
                return sale_fee;
            }

            public float getSale_price() {
                return sale_price;
            }

            public float getActual_price() {
                return actual_price;
            }

            public float getRedpacket_fee() {
                return redpacket_fee;
            }

            public float getTrade_fee() {
                return trade_fee;
            }

            public String getCoupons_key() {
                return coupons_key;
            }

            public int getCoupons_mun() {
                return coupons_mun;
            }

            public int getQty() {
                return qty;
            }

            public int getItem_num() {
                return item_num;
            }

            public String getPayment_way_key() {
                return payment_way_key;
            }

            public long getCreated_date() {
                return created_date;
            }

            public long getPay_date() {
                return pay_date;
            }

            public long getAdd_time() {
                return add_time;
            }

            public long getFinish_time() {
                return finish_time;
            }

            public String getRemark() {
                return remark;
            }

            public int getIs_self_goods() {
                return is_self_goods;
            }

            public String getDoc_ids() {
                return doc_ids;
            }

            public String getItem_goods_title() {
                return item_goods_title;
            }

            public ConsumerMap getConsumerMap() {
                return consumerMap;
            }

            /**
             * 部落订单的卖家/买家信息
             */
            public static class ConsumerMap {

                /**
                 * Every field is a String, including type, so role checks compare text, and any
                 * absent field reads back as null.
                 */
                private String consumer_id;
                private String head_pic_path_url;
                private String nick_name;
                private String type;
                private String mobile;

                public String getConsumer_id() {
                    return consumer_id;
                }

                public String getHead_pic_path_url() {
                    return head_pic_path_url;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getType() {
                    return type;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }

        /**
         * 物流信息，status 为 "0" 时 result 有效；经 Bundle 传给 LogisticsActivity。
         */
        public static class LogisticsMapBean implements Serializable {

            /**
             * When status is not "0", result should not be read; msg is the only other text this
             * level carries.
             */
            private String status;
            private String msg;
            private long add_time;
            private ResultBean result;

            public String getStatus() {
                return status;
            }

            public String getMsg() {
                return msg;
            }

            public long getAdd_time() {
                return add_time;
            }

            public ResultBean getResult() {
                return result;
            }

            /**
             * This class and ListBean must also be Serializable, because Java serialization writes
             * the whole reachable object graph and one non-serializable nested object throws
             * NotSerializableException.
             */
            public static class ResultBean implements Serializable {

                private String expName;
                private String number;
                /**
                 * Declared as List, so the concrete list placed here must itself be serializable,
                 * as ArrayList is; it is null when no steps were filled.
                 */
                private List<ListBean> list;

                public String getExpName() {
                    return expName;
                }

                public String getNumber() {
                    return number;
                }

                public List<ListBean> getList() {
                    return list;
                }

                /**
                 * One tracking step; time is kept as raw text, so sorting or date arithmetic needs
                 * explicit parsing.
                 */
                public static class ListBean implements Serializable {

                    private String status;
                    private String time;

                    public String getStatus() {
                        return status;
                    }

                    public String getTime() {
                        return time;
                    }
                }
            }
        }
    }
}
