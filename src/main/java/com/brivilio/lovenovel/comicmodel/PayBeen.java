package com.brivilio.lovenovel.comicmodel;

import java.util.List;

/**
 * 充值/订阅选项列表, as the server's /pay/center answers it.
 */
public class PayBeen {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String goods_id;
        /**
         * Google Play product id handed to the billing library.
         */
        public String android_key;
        public String title;
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
