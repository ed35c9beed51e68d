package com.bs.doostino.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * The store catalogue: regular packages and the special offers.
 */
public class PackageResponse extends StatusResponse {
    private List<Package> regular;
    private List<Package> special;

    public List<Package> getRegular() {
        return this.regular;
    }

    public List<Package> getSpecial() {
        return this.special;
    }

    public void setRegular(List<Package> regular) {
        this.regular = regular;
    }

    public void setSpecial(List<Package> special) {
        this.special = special;
    }

    /**
     * One package. type is "shop" (coins), "subscription" or "unblock"; subscribeType is the
     * subscription it grants ("remove_ads", "golden", "view" …). price is in rials; count is coins,
     * or days for a subscription; discount is a percentage. Serializable, as Users.User holds it.
     */
    public static class Package implements Serializable {
        private int count;
        private String description;
        private int discount;
        private int price;
        private String skuId;
        private String subscribeType;
        private String title;
        private String type;
        private String _id;
        private boolean isActive;
        /**
         * Chosen in a list on the device; not part of the server reply.
         */
        private transient boolean isSelected;
        private boolean isSpecial;

        public Package() {
        }

        public Package(String id, String title, String description, String skuId, int price,
                       int count, int discount, boolean isSelected, boolean isSpecial,
                       boolean isActive, String type) {
            this._id = id;
            this.title = title;
            this.description = description;
            this.skuId = skuId;
            this.price = price;
            this.count = count;
            this.discount = discount;
            this.isSelected = isSelected;
            this.isSpecial = isSpecial;
            this.isActive = isActive;
            this.type = type;
        }

        public int getCount() {
            return this.count;
        }

        public String getDescription() {
            return this.description;
        }

        public int getDiscount() {
            return this.discount;
        }

        public int getPrice() {
            return this.price;
        }

        public String getSkuId() {
            return this.skuId;
        }

        public String getSubscribeType() {
            return this.subscribeType;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isActive() {
            return this.isActive;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public boolean isSpecial() {
            return this.isSpecial;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
