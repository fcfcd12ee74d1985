// Stand-in for the native SDK, com.pelteno.insider: a product holding its fields and custom
// attributes.
package com.pelteno.insider;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InsiderProduct {

    private final Map<String, Object> fields = new HashMap<>();
    private final Map<String, Object> customAttributes = new HashMap<>();

    InsiderProduct(String productId, String name, String[] taxonomy, String imageUrl, double unitPrice, String currency) {
        fields.put("product_id", productId);
        fields.put("name", name);
        fields.put("taxonomy", taxonomy);
        fields.put("image_url", imageUrl);
        fields.put("unit_price", unitPrice);
        fields.put("currency", currency);
    }

    public InsiderProduct setSalePrice(double salePrice) {
        fields.put("sale_price", salePrice);
        return this;
    }

    public InsiderProduct setStock(int stock) {
        fields.put("stock", stock);
        return this;
    }

    public InsiderProduct setColor(String color) {
        fields.put("color", color);
        return this;
    }

    public InsiderProduct setSize(String size) {
        fields.put("size", size);
        return this;
    }

    public InsiderProduct setQuantity(int quantity) {
        fields.put("quantity", quantity);
        return this;
    }

    public InsiderProduct setShippingCost(double shippingCost) {
        fields.put("shipping_cost", shippingCost);
        return this;
    }

    public InsiderProduct setVoucherName(String voucherName) {
        fields.put("voucher_name", voucherName);
        return this;
    }

    public InsiderProduct setVoucherDiscount(double voucherDiscount) {
        fields.put("voucher_discount", voucherDiscount);
        return this;
    }

    public InsiderProduct setPromotionName(String promotionName) {
        fields.put("promotion_name", promotionName);
        return this;
    }

    public InsiderProduct setPromotionDiscount(double promotionDiscount) {
        fields.put("promotion_discount", promotionDiscount);
        return this;
    }

    public InsiderProduct setCustomAttributeWithString(String key, String value) {
        customAttributes.put(key, value);
        return this;
    }

    public InsiderProduct setCustomAttributeWithDouble(String key, double value) {
        customAttributes.put(key, value);
        return this;
    }

    public InsiderProduct setCustomAttributeWithInt(String key, int value) {
        customAttributes.put(key, value);
        return this;
    }

    public InsiderProduct setCustomAttributeWithBoolean(String key, boolean value) {
        customAttributes.put(key, value);
        return this;
    }

    public InsiderProduct setCustomAttributeWithDate(String key, Date value) {
        customAttributes.put(key, value);
        return this;
    }

    public InsiderProduct setCustomAttributeWithArray(String key, String[] value) {
        customAttributes.put(key, value);
        return this;
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }
}
