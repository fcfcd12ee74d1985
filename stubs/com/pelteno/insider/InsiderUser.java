// Stand-in for the native SDK, com.pelteno.insider: the current user and its attributes.
package com.pelteno.insider;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InsiderUser {

    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Object> customAttributes = new HashMap<>();

    public InsiderUser setBirthday(Date birthday) {
        attributes.put("birthday", birthday);
        return this;
    }

    public InsiderUser setGender(InsiderGender gender) {
        attributes.put("gender", gender);
        return this;
    }

    public InsiderUser setCustomAttributeWithDate(String key, Date value) {
        customAttributes.put(key, value);
        return this;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }
}
