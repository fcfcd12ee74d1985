package com.pelteno.insiderhybrid;

import com.pelteno.insider.Insider;
import com.pelteno.insiderhybrid.constants.InsiderHybridMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts org.json values and bridge maps into the plain Java maps, lists and arrays the native
 * calls expect.
 */
public class InsiderHybridUtils {

    /**
     * Creates an ArrayList from the given JSONArray
     *
     * @param jsonArray - JSONArray type data to be converted into an ArrayList
     * @return ArrayList of Objects which is created from the given JSONArray
     */
    public static ArrayList<Object> convertJSONArrayToArrayList(JSONArray jsonArray) {
        try {
            ArrayList<Object> resultArr = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                Object obj = jsonArray.get(i);

                if (obj instanceof JSONObject) {
                    // Nested objects and arrays are converted recursively. An inner failure
                    // returns null, and that null is stored as the element.
                    obj = convertJSONObjectToMap((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    obj = convertJSONArrayToArrayList((JSONArray) obj);
                } else {
                    // Only Boolean, Integer, Double and String pass through unchanged; anything
                    // else becomes its string form. For example, a Long 3000000000 becomes
                    // "3000000000" and JSONObject.NULL becomes "null".
                    if (!(obj instanceof Boolean || obj instanceof Integer || obj instanceof Double || obj instanceof String))
                        obj = String.valueOf(obj);
                }
                resultArr.add(obj);
            }

            return resultArr;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return null;
    }

    /**
     * Creates a Map from the given JSONObject
     *
     * @param jsonObject - JSONObject type data to be converted into a Map
     * @return HashMap of String-Object which is created from the given JSONObject
     */
    public static HashMap<String, Object> convertJSONObjectToMap(JSONObject jsonObject) {
        try {
            HashMap<String, Object> resultMap = new HashMap<>();
            Iterator<String> keyIterator = jsonObject.keys();
            String key;

            while (keyIterator.hasNext()) {
                key = keyIterator.next();
                Object value = jsonObject.get(key);

                if (value instanceof JSONObject) {
                    value = convertJSONObjectToMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = convertJSONArrayToArrayList((JSONArray) value);
                } else {
                    // Same type rule as array elements: non-basic values are stored as strings.
                    if (!(value instanceof Boolean || value instanceof Integer || value instanceof Double || value instanceof String))
                        value = String.valueOf(value);
                }

                resultMap.put(key, value);
            }

            return resultMap;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return null;
    }

    /**
     * Converts the Map<String, Object> coming from the hybrid side into the formatted form,
     * so that it can be sent with native side methods safely
     *
     * @param map - Map data structure from the hybrid code. Some of the properties
     *            may need to be changed according to their formats.
     * @return map - Simple Map<String, Object> after the formatting is done
     */
    public static HashMap<String, Object> validateMap(Map<String, Object> map) {
        // Never returns null. A null input yields an empty map, and a failure part-way yields the
        // entries copied so far.
        HashMap<String, Object> mapOut = new HashMap<>();
        try {
            for (String key : map.keySet()) {
                Object value = map.get(key);

                // A null value is skipped, as the callers skip it; the other keys are still copied.
                if (value == null)
                    continue;
                switch (value.getClass().getSimpleName()) {
                    case "String":
                        // Any string that parses with this pattern is stored as a Date, read in
                        // UTC as its 'Z' says; all other strings stay as they are.
                        DateFormat format = new SimpleDateFormat(InsiderHybridMethods.DATE_TIME_FORMAT);
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        try {
                            Date date = format.parse(value.toString());
                            mapOut.put(key, date);
                        } catch (ParseException e) {
                            // Not a date, keep the plain string value
                            mapOut.put(key, value);
                        } catch (Exception e) {
                            // Entry is skipped
                        }
                        break;

                    case "ArrayList":
                        ArrayList<?> arrayList = (ArrayList<?>) value;
                        // Elements that are not strings, such as numbers and booleans, are stored
                        // in their string form.
                        String[] arr = new String[arrayList.size()];
                        for (int i = 0; i < arr.length; i++)
                            arr[i] = String.valueOf(arrayList.get(i));
                        mapOut.put(key, arr);
                        break;

                    default:
                        mapOut.put(key, value);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return mapOut;
    }
}
