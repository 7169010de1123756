/*
 * Builds a SwitchGlobalLayout, takes the data binding of its one inflated child and changes the
 * bound SwitchGloabl model's name twice, checking that a TextView shows each name. The first
 * change is applied with executePendingBindings, the second only by idling the main looper, which
 * shows the binding observes the model.
 */
package cn.elbefen.sso.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.mvvm.SwitchGlobalBinding;
import cn.elbefen.sso.model.SwitchGloabl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SwitchGlobalLayout inflates its bound layout into itself; the binding shows the model's name and
 * follows later changes of it.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchGlobalLayoutBindingTest {

    @Test
    public void boundNameFollowsTheModel() {
        SwitchGlobalLayout layout = new SwitchGlobalLayout(RuntimeEnvironment.getApplication());
        // getBinding returns null for a view not inflated through data binding, so the check below
        // shows the child was.
        SwitchGlobalBinding binding = DataBindingUtil.getBinding(layout.getChildAt(0));
        assertNotNull(binding);
        // The test changes the model the layout bound, not a new one.
        SwitchGloabl model = binding.getMSwitchGloabl();

        model.setGlobalName("华东节点");
        // Applies the first name at once, without the looper.
        binding.executePendingBindings();
        TextView name = findText(binding.getRoot(), "华东节点");
        assertNotNull(name);
        // Drains anything pending so the final assertion sees only the second change's rebind.
        shadowOf(Looper.getMainLooper()).idle();

        // A change of the observed model is rebound on the main looper.
        model.setGlobalName("华南节点");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("华南节点", name.getText().toString());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null;
     * contentEquals compares any CharSequence, styled text included.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
