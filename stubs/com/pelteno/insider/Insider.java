// Stand-in for the native SDK, com.pelteno.insider, which a real app links instead. It does the
// SDK's work in memory: what the server would supply is filled in by putContent and addMessage.
package com.pelteno.insider;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Insider {

    public static Insider Instance = new Insider();

    private Application application;
    private String partnerName;
    private final List<Exception> exceptions = new ArrayList<>();
    final List<InsiderEvent> events = new ArrayList<>();
    private InsiderProduct[] cart;
    private final InsiderUser currentUser = new InsiderUser();
    private final Map<ContentOptimizerDataType, Map<String, Object>> contents = new EnumMap<>(ContentOptimizerDataType.class);
    private final List<JSONObject> messages = new ArrayList<>();

    public void init(Application application, String partnerName) {
        this.application = application;
        this.partnerName = partnerName;
    }

    public void putException(Exception e) {
        exceptions.add(e);
        e.printStackTrace();
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl, double unitPrice, String currency) {
        return new InsiderProduct(productId, name, taxonomy, imageUrl, unitPrice, currency);
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(this, name);
    }

    public void visitCartPage(InsiderProduct[] products) {
        cart = products;
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public String getContentStringWithName(String name, String defaultValue, ContentOptimizerDataType dataType) {
        return getContent(name, defaultValue, dataType, String.class);
    }

    public boolean getContentBoolWithName(String name, boolean defaultValue, ContentOptimizerDataType dataType) {
        return getContent(name, defaultValue, dataType, Boolean.class);
    }

    public int getContentIntWithName(String name, int defaultValue, ContentOptimizerDataType dataType) {
        return getContent(name, defaultValue, dataType, Integer.class);
    }

    private <T> T getContent(String name, T defaultValue, ContentOptimizerDataType dataType, Class<T> type) {
        Object value = contents.getOrDefault(dataType, Collections.emptyMap()).get(name);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /**
     * Hands the completion the held messages dated from start to end, from position offset on.
     */
    public void getMessageCenterData(int offset, Date start, Date end, MessageCenterData completion) {
        JSONArray result = new JSONArray();
        int position = 0;
        for (JSONObject message : messages) {
            long date = message.optLong("date");
            if (date >= start.getTime() && date <= end.getTime() && position++ >= offset)
                result.put(message);
        }
        completion.loadMessageCenterData(result);
    }

    /**
     * Holds a content value in the server's place.
     */
    public void putContent(String name, ContentOptimizerDataType dataType, Object value) {
        contents.computeIfAbsent(dataType, type -> new HashMap<>()).put(name, value);
    }

    /**
     * Holds a message in the server's place.
     */
    public void addMessage(Date date, String text) throws JSONException {
        messages.add(new JSONObject().put("date", date.getTime()).put("text", text));
    }

    public Application getApplication() {
        return application;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public List<Exception> getExceptions() {
        return exceptions;
    }

    public List<InsiderEvent> getEvents() {
        return events;
    }

    public InsiderProduct[] getCart() {
        return cart;
    }
}
