/*
 * Robolectric tests for TeletextPriceActivity opened for price type 2, against a backend holding a
 * type-2 price of 19 (highest allowed 100, patient prices allowed) and a type-1 price of 50. open
 * builds the screen and waits until the grid marks the cell of the current price. pick taps a
 * cell, and a successful save finishes the activity before the backend records are checked. The
 * untouched type-1 record is checked to confirm that a save changes only the type being edited.
 */
package cn.elbefen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import cn.elbefen.core.activity.TeletextPriceActivity;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;

/**
 * Setting the price of a service: the price picked in the grid becomes the server's price of that
 * type, for the doctor or for one patient; a price above the allowed highest is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TeletextPriceTest {

    @Rule
    public Backend backend = new Backend("{\"doctors\":[{\"doctorId\":\"d1\",\"tenantId\":\"9996\"}],"
            + "\"servicePrices\":[{\"doctorId\":\"d1\",\"type\":2,\"price\":19,\"customPriceMax\":100,\"allowCustomPatient\":1},"
            + "{\"doctorId\":\"d1\",\"type\":1,\"price\":50,\"customPriceMax\":50}]}");

    @Before
    public void logIn() {
        backend.login("d1");
    }

    @Test
    public void pickedPriceBecomesThePriceOfTheDoctorOrThePatient() {
        // Cell 1 is marked because it holds the stored 19. In the tests below, cell 2 saves 29,
        // cell 3 saves 100, and cell 6 is the custom cell.
        TeletextPriceActivity doctor = open(null, 1);
        pick(doctor, 2);
        doctor.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(doctor::isFinishing);
        assertEquals("29", price("type", "2").get(0).get("price").getAsString());

        // Cell 2 is marked for patient p7, who has no price of their own yet, so the screen shows
        // the doctor's 29 just saved.
        TeletextPriceActivity patient = open("p7", 2);
        pick(patient, 3);
        patient.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(patient::isFinishing);
        assertEquals("100", price("type", "2", "patientId", "p7").get(0).get("price").getAsString());
        // Two type-2 records after the patient save means p7's price was added as its own record
        // and the doctor's was not overwritten.
        assertEquals(2, price("type", "2").size());
        assertEquals("50", price("type", "1").get(0).get("price").getAsString());
    }

    @Test
    public void aFixedPriceTappedAfterTheCustomCellIsSaved() {
        TeletextPriceActivity activity = open(null, 1);
        // The custom cell is tapped first and a fixed cell second; the save must send the fixed
        // 29, not anything from the custom cell.
        pick(activity, 6);
        pick(activity, 2);
        activity.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(activity::isFinishing);
        assertEquals("29", price("type", "2").get(0).get("price").getAsString());
    }

    @Test
    public void priceAboveTheHighestAllowedIsNotSent() {
        backend.records("servicePrices", "type", "2").get(0).addProperty("customPriceMax", 50);
        TeletextPriceActivity activity = open(null, 1);
        pick(activity, 3);
        activity.findViewById(R.id.btn_save).performClick();
        // The toast is checked right after the click without waiting, because the refusal happens
        // on the device before any request; 50.0 comes from the lowered customPriceMax.
        assertEquals("定价高于系统要求价格:50.0元", ShadowToast.getTextOfLatestToast());
        assertEquals("19", price("type", "2").get(0).get("price").getAsString());
    }

    @Test
    public void ownCustomPriceIsShownAndTextThatIsNoPriceIsRefused() {
        // 25 is not one of the grid's fixed values, so the screen is expected to put it into the
        // custom field.
        backend.records("servicePrices", "type", "2").get(0).addProperty("price", 25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeletextPriceActivity.class);
        intent.putExtra(TeletextPriceActivity.PRICETYPE, 2);
        intent.putExtra(TeletextPriceActivity.PRICNAME, "图文问诊价格");
        TeletextPriceActivity activity = Robolectric.buildActivity(TeletextPriceActivity.class, intent).setup().visible().get();
        Backend.waitFor(() -> activity.findViewById(R.id.et_price_custom) != null
                && "25".equals(((EditText) activity.findViewById(R.id.et_price_custom)).getText().toString()));
        ((EditText) activity.findViewById(R.id.et_price_custom)).setText("2o");
        activity.findViewById(R.id.btn_save).performClick();
        // Text that does not parse as a number is treated as no choice at all, and the stored 25
        // stays unchanged.
        assertEquals("请先选择价格", ShadowToast.getTextOfLatestToast());
        assertEquals("25", price("type", "2").get(0).get("price").getAsString());
    }

    /**
     * Filters the servicePrices records by key and value pairs, for example price("type", "2",
     * "patientId", "p7").
     */
    private List<JsonObject> price(String... keyValues) {
        return backend.records("servicePrices", keyValues);
    }

    /** Opens the price screen of type 2 and waits until the server's current price is marked. */
    private TeletextPriceActivity open(String patientId, int marked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeletextPriceActivity.class);
        intent.putExtra(TeletextPriceActivity.PRICETYPE, 2);
        intent.putExtra(TeletextPriceActivity.PRICNAME, "图文问诊价格");
        if (patientId != null) {
            intent.putExtra("patientId", patientId);
        }
        TeletextPriceActivity activity = Robolectric.buildActivity(TeletextPriceActivity.class, intent).setup().visible().get();
        GridView grid = activity.findViewById(R.id.gv_price);
        // The child-count check comes first so that getChildAt(marked) exists. The cell counts as
        // marked when its background was created from bg_round_corner_blue.
        Backend.waitFor(() -> grid.getChildCount() > marked && grid.getChildAt(marked).findViewById(R.id.tv_price).getBackground() != null
                && shadowOf(grid.getChildAt(marked).findViewById(R.id.tv_price).getBackground()).getCreatedFromResId() == R.drawable.bg_round_corner_blue);
        return activity;
    }

    private static void pick(TeletextPriceActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gv_price);
        // The tap goes through the grid's item-click path with the cell view, its position, and
        // the position reused as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }
}
