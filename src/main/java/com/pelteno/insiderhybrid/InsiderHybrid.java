package com.pelteno.insiderhybrid;

import android.app.Activity;

import com.pelteno.insider.ContentOptimizerDataType;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderEvent;
import com.pelteno.insider.InsiderGender;
import com.pelteno.insider.InsiderProduct;
import com.pelteno.insider.MessageCenterData;
import com.pelteno.insiderhybrid.constants.InsiderHybridMethods;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class InsiderHybrid {

    /**
     * Shared by every date parser in this class. The quoted 'Z' is matched as a literal letter,
     * so the formatter's zone is set to UTC, which that letter stands for. For example
     * "2018-11-16T09:25:00.000Z" parses, but a value ending in "+03:00" fails.
     */
    private static DateFormat dateFormatter = new SimpleDateFormat(InsiderHybridMethods.DATE_TIME_FORMAT);

    static {
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Creates an instance of InsiderProduct in order to get the input map's data.
     * Both input maps need to have certain key-value pairs so that this method can initialize an InsiderProduct instance properly.
     * "product_id", "name", "taxonomy", "image_url", "unit_price", "currency" keys are obligatory.
     * All the other keys are optional, hence the second map is used for them.
     *
     * @param mustMap includes map of mandatory inputs that a product needs to have
     * @param optMap  includes optional inputs that can be put onto a product
     * @return InsiderProduct instance
     */
    public static InsiderProduct createProduct(Map<String, Object> mustMap, Map<String, Object> optMap) {
        try {
            // A missing required key returns null without reporting. A value of the wrong type
            // throws ClassCastException, which is reported and also yields null. For example, a
            // unit_price sent as Integer instead of Double does this.
            if (isProductValid(mustMap)) {
                Object taxonomyObj = mustMap.get("taxonomy");
                String[] taxonomyArr;

                // Taxonomy may arrive as String[] or as an ArrayList of strings. Any other type
                // throws, and the whole product becomes null.
                if (taxonomyObj.getClass().isArray())
                    taxonomyArr = (String[]) taxonomyObj;
                else {
                    ArrayList<String> taxonomyList = (ArrayList<String>) taxonomyObj;
                    taxonomyArr = taxonomyList.toArray(new String[0]);
                }

                InsiderProduct product = Insider.Instance.createNewProduct(
                        (String) mustMap.get("product_id"),
                        (String) mustMap.get("name"),
                        taxonomyArr,
                        (String) mustMap.get("image_url"),
                        (Double) mustMap.get("unit_price"),
                        (String) mustMap.get("currency")
                );

                // Optional values pass through validateMap first. Strings in the date pattern
                // arrive as Date and lists arrive as String[], so custom attributes can be routed
                // by type.
                if (optMap != null && optMap.size() != 0) {
                    optMap = InsiderHybridUtils.validateMap(optMap);
                    for (Map.Entry<String, Object> mapEntry : optMap.entrySet()) {
                        Object value = mapEntry.getValue();
                        switch (mapEntry.getKey()) {
                            case "sale_price":
                                product.setSalePrice((Double) value);
                                break;
                            case "stock":
                                product.setStock((Integer) value);
                                break;
                            case "color":
                                product.setColor((String) value);
                                break;
                            case "size":
                                product.setSize((String) value);
                                break;
                            case "quantity":
                                product.setQuantity((Integer) value);
                                break;
                            case "shipping_cost":
                                product.setShippingCost((Double) value);
                                break;
                            case "voucher_name":
                                product.setVoucherName((String) value);
                                break;
                            case "voucher_discount":
                                product.setVoucherDiscount((Double) value);
                                break;
                            case "promotion_name":
                                product.setPromotionName((String) value);
                                break;
                            case "promotion_discount":
                                product.setPromotionDiscount((Double) value);
                                break;
                            default:
                                // Any key not listed above becomes a custom attribute. Value types
                                // it does not support are dropped silently.
                                setProductCustomAttribute(product, mapEntry.getKey(), value);
                                break;
                        }
                    }
                }
                return product;

            } else {
                return null;
            }
        } catch (Exception e) {
            // A failure in any setter discards the whole product, not just that field.
            Insider.Instance.putException(e);
        }

        return null;
    }

    /**
     * @param name         - custom content's name
     * @param defaultValue - default value for boolean value of custom content
     * @return getting the value of custom content specified with name
     */
    public static boolean getContentBoolWithName(String name, boolean defaultValue, int dataTypeInd) {
        try {
            // An index outside the enum's range returns the caller's default and never queries the
            // SDK.
            ContentOptimizerDataType dataType = getDataType(dataTypeInd);
            if (dataType == null)  // Invalid data type index
                return defaultValue;
            else
                return Insider.Instance.getContentBoolWithName(name, defaultValue, dataType);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return defaultValue;
    }

    /**
     * @param name         - custom content's name
     * @param defaultValue - default value for int value of custom content
     * @return getting the value of custom content specified with name
     */
    public static int getContentIntWithName(String name, int defaultValue, int dataTypeInd) {
        try {
            // Same index handling as the boolean variant.
            ContentOptimizerDataType dataType = getDataType(dataTypeInd);
            if (dataType == null)  // Invalid data type index
                return defaultValue;
            else
                return Insider.Instance.getContentIntWithName(name, defaultValue, dataType);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return defaultValue;
    }

    /**
     * @param name         - custom content's name
     * @param defaultValue - default value for string value of custom content
     * @return getting the value of custom content specified with name
     */
    public static String getContentStringWithName(String name, String defaultValue, int dataTypeInd) {
        try {
            // Same index handling as the boolean variant.
            ContentOptimizerDataType dataType = getDataType(dataTypeInd);
            if (dataType == null)  // Invalid data type index
                return defaultValue;
            else
                return Insider.Instance.getContentStringWithName(name, defaultValue, dataType);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return defaultValue;
    }

    /**
     * To determine which type of data the content optimizer is holding for the specified content name
     *
     * @param index - index of content optimizer data type on client side
     * @return ContentOptimizerDataType instance for the hybrid index
     */
    private static ContentOptimizerDataType getDataType(int index) {
        try {
            // Client indexes follow the declaration order of ContentOptimizerDataType, so
            // reordering that enum changes what each index means. A negative or too-large index
            // throws; it is reported and null is returned.
            return ContentOptimizerDataType.values()[index];
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return null;
    }

    /**
     * Matches hybrid's gender index values with the native InsiderGender object, so that getGender method
     * can determine which InsiderGender instance to return.
     *
     * @param index - hybrid client side gender value
     * @return InsiderGender instance according to the index value
     */
    private static InsiderGender getGender(int index) {

        InsiderGender gender = null;

        // Only 0 and 1 are mapped explicitly. Every other value, negatives included, becomes
        // OTHER.
        switch (index) {
            case 0:
                gender = InsiderGender.MALE;
                break;
            case 1:
                gender = InsiderGender.FEMALE;
                break;
            default:
                gender = InsiderGender.OTHER;
        }

        return gender;
    }

    /**
     * Parses both bounds with the shared format before calling the SDK. If either string fails to
     * parse, the exception is reported, the SDK is never called and completion gets nothing.
     */
    public static void getMessageCenterData(int offset, String startDateStr, String endDateStr, MessageCenterData completion) {
        try {
            Date startDate = dateFormatter.parse(startDateStr);
            Date endDate = dateFormatter.parse(endDateStr);
            Insider.Instance.getMessageCenterData(offset, startDate, endDate, completion);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }


    public static void initWithActivity(Activity activity, String id) {
        try {
            // The SDK is initialised with the activity's Application, not with the activity
            // itself. A null activity throws and is only reported.
            Insider.Instance.init(activity.getApplication(), id);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Checks if the following keys are included as keys
     *
     * @param mustMap mandatory keys
     * @return boolean result of the control
     */
    private static boolean isProductValid(Map<String, Object> mustMap) {
        // Checks presence only. A key mapped to null or to a wrongly typed value still passes here
        // and fails later in createProduct. A null map throws, and the caller's catch handles it.
        return mustMap.containsKey("product_id") &&
                mustMap.containsKey("name") &&
                mustMap.containsKey("taxonomy") &&
                mustMap.containsKey("image_url") &&
                mustMap.containsKey("unit_price") &&
                mustMap.containsKey("currency");
    }

    /**
     * Send user birthday information
     *
     * @param birthday in <b>YYYY-MM-DDTHH:mm:ss.SSSZ(e.g. 2018-11-16T09:25:00.000Z)</b> string date format
     */
    public static void setBirthday(String birthday) {
        try {
            // A string that does not match the shared format is reported, and setBirthday is not
            // called.
            Date birthDate = dateFormatter.parse(birthday);
            Insider.Instance.getCurrentUser().setBirthday(birthDate);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Send custom attribute with date information
     *
     * @param key   custom attribute's key value
     * @param value in <b>YYYY-MM-DDTHH:mm:ss.SSSZ(e.g. 2018-11-16T09:25:00.000Z)</b> string date format
     */
    public static void setCustomAttributeWithDate(String key, String value) {
        try {
            // Same parsing rule as setBirthday. On a parse failure the attribute is not set.
            Date attDate = dateFormatter.parse(value);
            Insider.Instance.getCurrentUser().setCustomAttributeWithDate(key, attDate);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Sends user gender information with integer. 0 indicates <b>male</b>, 1 indicates <b>female</b>
     * and any other value indicates <b>other</b>
     *
     * @param gender in integer format
     */
    public static void setGender(int gender) {
        try {
            Insider.Instance.getCurrentUser().setGender(getGender(gender));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Sets InsiderProduct instance's custom attributes according to their types
     *
     * @param product instance of InsiderProduct
     * @param key     custom attribute's key value
     * @param value   custom attribute's data
     */
    private static void setProductCustomAttribute(InsiderProduct product, String key, Object value) {
        try {
            // Null or empty keys and null values are skipped without reporting.
            if (key != null && key.length() != 0 && value != null) {
                // Dispatch is by simple class name, so only these exact types are stored. Long,
                // Float, Object[] and similar types fall to default and are ignored.
                String classType = value.getClass().getSimpleName();
                switch (classType) {
                    case "String":
                        product.setCustomAttributeWithString(key, (String) value);
                        break;
                    case "Double":
                        product.setCustomAttributeWithDouble(key, (Double) value);
                        break;
                    case "Integer":
                        product.setCustomAttributeWithInt(key, (Integer) value);
                        break;
                    case "Boolean":
                        product.setCustomAttributeWithBoolean(key, (Boolean) value);
                        break;
                    case "Date":
                        product.setCustomAttributeWithDate(key, (Date) value);
                        break;
                    case "String[]":
                        product.setCustomAttributeWithArray(key, (String[]) value);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Tags an event with parameters.
     *
     * @param eventName event's name
     * @param params    event's param map to be sent with the event itself
     */
    public static void tagEvent(String eventName, Map<String, Object> params) {
        try {
            InsiderEvent event = Insider.Instance.tagEvent(eventName);
            // A null params map makes validateMap return an empty map, so the event is still built
            // without parameters.
            Map<String, Object> paramMap = InsiderHybridUtils.validateMap(params);

            for (Map.Entry<String, Object> mapEntry : paramMap.entrySet()) {
                String key = mapEntry.getKey();
                Object value = mapEntry.getValue();
                if (value == null)
                    continue;
                // Same type routing as product custom attributes. An unsupported type skips only
                // that entry, and the remaining entries are still added.
                String classType = value.getClass().getSimpleName();
                switch (classType) {
                    case "String":
                        event.addParameterWithString(key, (String) value);
                        break;
                    case "Double":
                        event.addParameterWithDouble(key, (Double) value);
                        break;
                    case "Integer":
                        event.addParameterWithInt(key, (Integer) value);
                        break;
                    case "Boolean":
                        event.addParameterWithBoolean(key, (Boolean) value);
                        break;
                    case "Date":
                        event.addParameterWithDate(key, (Date) value);
                        break;
                    case "String[]":
                        event.addParameterWithArray(key, (String[]) value);
                        break;

                    default:
                        break;
                }
            }
            // Reached only if every parameter was added. Any exception above skips build().
            event.build();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Send cart page visit information. Need to pass the cart's product information with it as Maps<String, Object>
     *
     * @param productArr array of product Maps
     */
    public static void visitCartPage(ArrayList<Map<String, Object>> productArr) {
        try {
            // The array length always equals the input size. Entries whose maps are missing or
            // invalid stay null, because createProduct returns null for them.
            InsiderProduct[] products = new InsiderProduct[productArr.size()];

            for (int i = 0; i < productArr.size(); i++)
                products[i] = InsiderHybrid.createProduct((Map<String, Object>) productArr.get(i).get(InsiderHybridMethods.PRODUCT_MUST_MAP), (Map<String, Object>) productArr.get(i).get(InsiderHybridMethods.PRODUCT_OPT_MAP));

            Insider.Instance.visitCartPage(products);

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

}
