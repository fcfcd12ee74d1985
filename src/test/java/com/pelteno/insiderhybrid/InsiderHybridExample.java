/*
 * Runs one pass of the bridge from JSON text to the SDK, in a fixed order: a tagged event, a
 * one-product cart, a birthday, then a content lookup. All of these calls share the static
 * Insider.Instance. The printing loops at the end read that instance's recorded events, cart, user
 * attributes and the returned content value. The printed class names show the Java type each JSON
 * value arrives as.
 */
package com.pelteno.insiderhybrid;

import com.pelteno.insider.ContentOptimizerDataType;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderEvent;
import com.pelteno.insider.InsiderProduct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Does the hybrid plugin's part: takes the script side's JSON, converts it with InsiderHybridUtils
 * and calls InsiderHybrid, then prints what the stand-in SDK in stubs/ received.
 */
public class InsiderHybridExample {

    public static void main(String[] args) throws Exception {
        // The values mix string, int, double, boolean, an ISO-8601 UTC date string and a string
        // list, so the printed types cover each kind of event parameter.
        String params = "{\"category\":\"shoes\",\"count\":2,\"total\":59.9,\"member\":true,"
                + "\"at\":\"2018-11-16T09:25:00.000Z\",\"tags\":[\"sale\",\"new\"]}";
        // Each cart entry needs a productMustMap with the six mandatory product fields and a
        // productOptMap with optional ones.
        String cart = "[{\"productMustMap\":{\"product_id\":\"p1\",\"name\":\"Shoe\",\"taxonomy\":[\"men\",\"shoes\"],"
                + "\"image_url\":\"http://example.com/p1.png\",\"unit_price\":29.95,\"currency\":\"USD\"},"
                + "\"productOptMap\":{\"quantity\":2,\"color\":\"red\"}}]";

        InsiderHybrid.tagEvent("checkout", InsiderHybridUtils.convertJSONObjectToMap(new JSONObject(params)));

        ArrayList<Map<String, Object>> products = new ArrayList<>();
        // The unchecked cast assumes each converted element is a map, as each element of cart is a
        // JSON object; any other element type would throw ClassCastException here.
        for (Object product : InsiderHybridUtils.convertJSONArrayToArrayList(new JSONArray(cart)))
            products.add((Map<String, Object>) product);
        InsiderHybrid.visitCartPage(products);

        InsiderHybrid.setBirthday("1990-05-17T00:00:00.000Z");

        // In the server's place, the stand-in holds the content value.
        Insider.Instance.putContent("banner_title", ContentOptimizerDataType.CONTENT, "Winter sale");
        // The last argument 1 selects CONTENT, the type banner_title was put under, so "Winter
        // sale" is returned; with 0 (ELEMENT) the default "none" would come back.
        String title = InsiderHybrid.getContentStringWithName("banner_title", "none", 1);

        for (InsiderEvent event : Insider.Instance.getEvents()) {
            System.out.println("event " + event.getName() + ":");
            print(event.getParameters());
        }
        // getCart returns null until visitCartPage has stored an array, so this loop depends on
        // the cart call above having reached the SDK.
        for (InsiderProduct product : Insider.Instance.getCart()) {
            System.out.println("cart product:");
            print(product.getFields());
        }
        System.out.println("birthday: " + Insider.Instance.getCurrentUser().getAttributes().get("birthday"));
        System.out.println("content banner_title: " + title);
    }

    /**
     * String[] values go through Arrays.toString, since String.valueOf on an array prints only its
     * type and hash; a null value would throw NullPointerException at getClass.
     */
    private static void print(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            String text = value instanceof String[] ? Arrays.toString((String[]) value) : String.valueOf(value);
            System.out.println("  " + entry.getKey() + " = " + text + " (" + value.getClass().getSimpleName() + ")");
        }
    }
}
