/*
 * Robolectric tests that drive InsiderHybrid and InsiderHybridUtils against a fresh in-memory
 * Insider. They then assert on what that object recorded: events, cart, user attributes, content
 * lookups, message-center results and logged exceptions. Before each test the default time zone is
 * set to Tokyo and a new Insider replaces Insider.Instance, so no recorded state passes between
 * tests. Expected dates always come from the UTC parser in date(), so any time-zone slip in the
 * bridge shows as a nine-hour difference. The Robolectric runner supplies the Android Activity and
 * Application that the init test needs.
 */
package com.pelteno.insiderhybrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelteno.insider.ContentOptimizerDataType;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderEvent;
import com.pelteno.insider.InsiderGender;
import com.pelteno.insider.InsiderProduct;
import com.pelteno.insider.InsiderUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class InsiderHybridTest {

    /**
     * 2018-11-16 09:25 UTC is 1542360300000 ms since the epoch: 17852 days to that midnight plus
     * 33900 seconds, the value asserted in the utils test.
     */
    private static final String DATE = "2018-11-16T09:25:00.000Z";
    /**
     * The six mandatory product fields. The visit-cart test swaps "p1" for each id with replace,
     * which works because "p1" appears only as product_id here.
     */
    private static final String MUST = "{\"product_id\":\"p1\",\"name\":\"Shoe\",\"taxonomy\":[\"men\",\"shoes\"],"
            + "\"image_url\":\"http://img\",\"unit_price\":10.5,\"currency\":\"USD\"}";

    /**
     * Captured at class initialisation, before setUp changes the default, so tearDown can put back
     * the JVM's own zone.
     */
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

    private Insider insider;

    @Before
    public void setUp() {
        // A device ahead of UTC, so that a date read in local time instead of UTC is caught.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // The assertions read this same object. They can pass only if the bridge reaches the SDK
        // through Insider.Instance at call time.
        insider = Insider.Instance = new Insider();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(DEVICE_ZONE);
    }

    private static Map<String, Object> map(String json) throws Exception {
        return InsiderHybridUtils.convertJSONObjectToMap(new JSONObject(json));
    }

    /**
     * The quoted 'Z' is only a literal, so the format ignores the offset; setTimeZone is what
     * makes it UTC. Without it, under the Tokyo default, DATE would parse nine hours earlier, at
     * 00:25 UTC.
     */
    private static Date date(String text) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text);
    }

    @Test
    public void initWithActivityInitialisesWithApplicationAndPartner() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        InsiderHybrid.initWithActivity(activity, "partner");
        // assertSame checks identity: the SDK must be given the activity's Application object, not
        // the activity.
        assertSame(activity.getApplication(), insider.getApplication());
        assertEquals("partner", insider.getPartnerName());
    }

    @Test
    public void tagEventDeliversTypedParameters() throws Exception {
        // One JSON value of each kind. The test expects the date string back as a Date and the
        // list as a String[].
        InsiderHybrid.tagEvent("purchase", map("{\"s\":\"text\",\"i\":5,\"d\":2.5,\"b\":true,\"at\":\"" + DATE
                + "\",\"list\":[\"a\",\"b\"]}"));

        assertEquals(1, insider.getEvents().size());
        InsiderEvent event = insider.getEvents().get(0);
        assertEquals("purchase", event.getName());
        Map<String, Object> params = event.getParameters();
        assertEquals("text", params.get("s"));
        // The literal 5 boxes to Integer, so a Long or Double 5 in the parameters would fail this
        // check.
        assertEquals(5, params.get("i"));
        assertEquals(2.5, params.get("d"));
        assertEquals(true, params.get("b"));
        assertEquals(date(DATE), params.get("at"));
        assertArrayEquals(new String[]{"a", "b"}, (String[]) params.get("list"));
    }

    @Test
    public void createProductSetsMandatoryOptionalAndCustomFields() throws Exception {
        // The ten named optional keys plus two unknown ones, gift and since, which are expected to
        // become custom attributes.
        InsiderProduct product = InsiderHybrid.createProduct(map(MUST), map("{\"sale_price\":9.5,\"stock\":3,"
                + "\"color\":\"red\",\"size\":\"L\",\"quantity\":2,\"shipping_cost\":1.5,\"voucher_name\":\"V\","
                + "\"voucher_discount\":0.5,\"promotion_name\":\"P\",\"promotion_discount\":0.25,"
                + "\"gift\":true,\"since\":\"" + DATE + "\"}"));

        Map<String, Object> fields = product.getFields();
        assertEquals("p1", fields.get("product_id"));
        assertEquals("Shoe", fields.get("name"));
        assertArrayEquals(new String[]{"men", "shoes"}, (String[]) fields.get("taxonomy"));
        assertEquals("http://img", fields.get("image_url"));
        assertEquals(10.5, fields.get("unit_price"));
        assertEquals("USD", fields.get("currency"));
        assertEquals(9.5, fields.get("sale_price"));
        assertEquals(3, fields.get("stock"));
        assertEquals("red", fields.get("color"));
        assertEquals("L", fields.get("size"));
        assertEquals(2, fields.get("quantity"));
        assertEquals(1.5, fields.get("shipping_cost"));
        assertEquals("V", fields.get("voucher_name"));
        assertEquals(0.5, fields.get("voucher_discount"));
        assertEquals("P", fields.get("promotion_name"));
        assertEquals(0.25, fields.get("promotion_discount"));
        assertEquals(true, product.getCustomAttributes().get("gift"));
        assertEquals(date(DATE), product.getCustomAttributes().get("since"));
        // A size of 2 checks that none of the named optional keys was also stored as a custom
        // attribute.
        assertEquals(2, product.getCustomAttributes().size());
    }

    @Test
    public void visitCartPageSendsEachProduct() throws Exception {
        ArrayList<Map<String, Object>> cart = new ArrayList<>();
        for (String id : new String[]{"p1", "p2"}) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("productMustMap", map(MUST.replace("p1", id)));
            entry.put("productOptMap", map("{\"quantity\":2}"));
            cart.add(entry);
        }
        InsiderHybrid.visitCartPage(cart);

        InsiderProduct[] products = insider.getCart();
        assertEquals(2, products.length);
        // The expected order of the products follows the order of the list passed in.
        assertEquals("p1", products[0].getFields().get("product_id"));
        assertEquals("p2", products[1].getFields().get("product_id"));
        assertEquals(2, products[1].getFields().get("quantity"));
    }

    @Test
    public void userAttributesReachTheCurrentUser() throws Exception {
        InsiderUser user = insider.getCurrentUser();
        InsiderHybrid.setGender(0);
        assertEquals(InsiderGender.MALE, user.getAttributes().get("gender"));
        InsiderHybrid.setGender(1);
        assertEquals(InsiderGender.FEMALE, user.getAttributes().get("gender"));
        // -1 is the only value outside 0 and 1 that is checked, and it is expected to give OTHER.
        InsiderHybrid.setGender(-1);
        assertEquals(InsiderGender.OTHER, user.getAttributes().get("gender"));

        InsiderHybrid.setBirthday(DATE);
        assertEquals(date(DATE), user.getAttributes().get("birthday"));
        InsiderHybrid.setCustomAttributeWithDate("joined", DATE);
        assertEquals(date(DATE), user.getCustomAttributes().get("joined"));
    }

    @Test
    public void contentValuesComeFromTheSdkByDataType() {
        insider.putContent("title", ContentOptimizerDataType.CONTENT, "Hello");
        insider.putContent("enabled", ContentOptimizerDataType.ELEMENT, true);
        insider.putContent("count", ContentOptimizerDataType.CONTENT, 7);

        assertEquals("Hello", InsiderHybrid.getContentStringWithName("title", "none", 1));
        // Index 0 selects ELEMENT, under which title was never put, so the default comes back.
        assertEquals("none", InsiderHybrid.getContentStringWithName("title", "none", 0));
        assertTrue(InsiderHybrid.getContentBoolWithName("enabled", false, 0));
        assertEquals(7, InsiderHybrid.getContentIntWithName("count", 0, 1));
    }

    @Test
    public void messageCenterDataHandsTheMessagesInRange() throws Exception {
        insider.addMessage(date("2020-01-01T00:00:00.000Z"), "old");
        insider.addMessage(date("2021-06-01T00:00:00.000Z"), "in range");
        List<JSONArray> received = new ArrayList<>();

        // The window from 2021-01-01 to 2021-12-31 holds only the 2021-06-01 message, and offset 0
        // keeps it. received::add serves as the completion and must be called exactly once.
        InsiderHybrid.getMessageCenterData(0, "2021-01-01T00:00:00.000Z", "2021-12-31T00:00:00.000Z", received::add);

        assertEquals(1, received.size());
        assertEquals(1, received.get(0).length());
        assertEquals("in range", received.get(0).getJSONObject(0).getString("text"));
    }

    @Test
    public void utilsConvertScriptJsonToMapsAndLists() throws Exception {
        // The input covers an int, a number above Integer.MAX_VALUE (2147483647), a JSON null, and
        // a nested object holding a mixed list.
        HashMap<String, Object> converted = InsiderHybridUtils.convertJSONObjectToMap(new JSONObject(
                "{\"n\":1,\"big\":3000000000,\"none\":null,\"inner\":{\"list\":[1,\"x\",{\"k\":false},[2.5]]}}"));

        assertEquals(1, converted.get("n"));
        // 3000000000 does not fit an int and is expected back as its decimal string; JSON null is
        // expected as the string "null".
        assertEquals("3000000000", converted.get("big"));
        assertEquals("null", converted.get("none"));
        List<?> list = (List<?>) ((Map<?, ?>) converted.get("inner")).get("list");
        assertEquals(1, list.get(0));
        assertEquals("x", list.get(1));
        assertEquals(false, ((Map<?, ?>) list.get(2)).get("k"));
        assertEquals(2.5, ((List<?>) list.get(3)).get(0));

        Map<String, Object> input = new LinkedHashMap<>();
        // The null has to be put directly, because map() turns a JSON null into the string "null".
        // validateMap is expected to drop the key.
        input.put("none", null);
        input.putAll(map("{\"at\":\"" + DATE + "\",\"s\":\"plain\",\"list\":[\"a\"],\"mixed\":[1,true],\"n\":4}"));
        HashMap<String, Object> valid = InsiderHybridUtils.validateMap(input);
        // Under the Tokyo default this still has to equal DATE read as UTC.
        assertEquals(1542360300000L, ((Date) valid.get("at")).getTime());
        assertFalse(valid.containsKey("none"));
        // A list mixing 1 and true is expected as strings, "1" and "true".
        assertArrayEquals(new String[]{"1", "true"}, (String[]) valid.get("mixed"));
        assertEquals("plain", valid.get("s"));
        assertArrayEquals(new String[]{"a"}, (String[]) valid.get("list"));
        assertEquals(4, valid.get("n"));
    }

    @Test
    public void errorPathsFallBackWithoutReachingTheSdk() throws Exception {
        Map<String, Object> noCurrency = map(MUST);
        noCurrency.remove("currency");
        // Without currency the product is expected to be null, and the empty check below requires
        // that nothing was logged for it.
        assertNull(InsiderHybrid.createProduct(noCurrency, null));
        assertTrue(insider.getExceptions().isEmpty());

        insider.putContent("title", ContentOptimizerDataType.ELEMENT, "Hello");
        // ContentOptimizerDataType has two constants, so indexes 2 and -1 both fall outside it and
        // give the default.
        assertEquals("none", InsiderHybrid.getContentStringWithName("title", "none", 2));
        assertEquals("none", InsiderHybrid.getContentStringWithName("title", "none", -1));

        List<JSONArray> received = new ArrayList<>();
        InsiderHybrid.setBirthday("16/11/2018");
        InsiderHybrid.setCustomAttributeWithDate("joined", "yesterday");
        InsiderHybrid.getMessageCenterData(0, "bad", DATE, received::add);
        assertFalse(insider.getCurrentUser().getAttributes().containsKey("birthday"));
        assertTrue(insider.getCurrentUser().getCustomAttributes().isEmpty());
        assertTrue(received.isEmpty());
        // Since the empty check, only five bridge calls have run: the two out-of-range lookups and
        // these three calls with unparsable dates. The count expects five exceptions from them.
        assertEquals(5, insider.getExceptions().size());

        // A null parameter map is still expected to tag the event, with no parameters; it is the
        // only event this test records, hence size 1.
        InsiderHybrid.tagEvent("opened", null);
        assertEquals(1, insider.getEvents().size());
        assertTrue(insider.getEvents().get(0).getParameters().isEmpty());
    }
}
