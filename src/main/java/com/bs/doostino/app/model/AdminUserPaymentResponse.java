/*
 * Holds a deserialized page of one user's payments. The status fields come from StatusResponse,
 * and payments lists Payment records, each nesting the bought package and the store's Info record.
 * Gson fills fields by their names, so renaming a field changes the JSON key it reads unless it
 * carries SerializedName.
 */
package com.bs.doostino.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a user's payments.
 */
public class AdminUserPaymentResponse extends StatusResponse {
    /**
     * Null when the reply omits the key, since nothing here sets an empty list.
     */
    private List<Payment> payments;

    public List<Payment> getPayments() {
        return this.payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    /**
     * One payment: the package bought, its price in rials, the coins (count) it gave and the
     * store's record of it.
     */
    public static class Payment {
        /**
         * Primitive, so a missing key reads as 0 rather than null; price and Info's status behave
         * the same way.
         */
        private int count;
        /**
         * The JSON key is "package", a reserved word in Java, so the field takes another name and
         * this annotation maps it back; without it _package stays null.
         */
        @SerializedName("package")
        private PackageResponse.Package _package;
        private Info payment;
        private int price;
        /**
         * Kept as the server's raw text; nothing here parses it.
         */
        private String regDate;

        public int getCount() {
            return this.count;
        }

        public PackageResponse.Package getPackage() {
            return this._package;
        }

        public Info getPayment() {
            return this.payment;
        }

        public int getPrice() {
            return this.price;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The parameter is named pkg because package cannot be used as a name.
         */
        public void setPackage(PackageResponse.Package pkg) {
            this._package = pkg;
        }

        public void setPayment(Info payment) {
            this.payment = payment;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        /**
         * The store's record: status true when paid; type is the store ("myket", "cafe", …).
         */
        public static class Info {
            private String purchaseToken;
            private boolean status;
            private String type;

            public String getPurchaseToken() {
                return this.purchaseToken;
            }

            public boolean getStatus() {
                return this.status;
            }

            public String getType() {
                return this.type;
            }

            public void setPurchaseToken(String purchaseToken) {
                this.purchaseToken = purchaseToken;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
