// Stand-in for the native SDK, com.pelteno.insider: an event that build() delivers to Insider.
package com.pelteno.insider;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class InsiderEvent {

    private final Insider insider;
    private final String name;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    InsiderEvent(Insider insider, String name) {
        this.insider = insider;
        this.name = name;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithBoolean(String key, boolean value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDate(String key, Date value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithArray(String key, String[] value) {
        parameters.put(key, value);
        return this;
    }

    public void build() {
        insider.events.add(this);
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }
}
