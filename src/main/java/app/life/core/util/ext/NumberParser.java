package app.life.core.util.ext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belranex.answer.middle.base.BaseAdActivity;
import com.belranex.answer.middle.base.BaseFragment;
import com.belranex.answer.middle.base.ModuleActivity;

/**
 * Number reading for the game data (Gson hands numbers over as Double, or as text such as
 * "1001.0") and the way screens open one another through ModuleActivity.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static int parseInt(Object value) {
        return toInt(value);
    }

    /**
     * A number gives its int value; text is read as a whole or decimal number ("1001.0" gives
     * 1001); null, blank or other text gives 0.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return (int) toDouble(value);
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the fragment in a new ModuleActivity, which builds it again from its class name and
     * hands it the bundle's extras. mask and marker are unused.
     */
    public static void startFragment(Activity activity, BaseFragment fragment, Bundle bundle, int mask, Object marker) {
        Intent intent = new Intent(activity, ModuleActivity.class);
        intent.putExtra("fragmentName", fragment.getClass().getName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static BaseAdActivity findAdActivity(Activity activity) {
        return activity instanceof BaseAdActivity ? (BaseAdActivity) activity : null;
    }
}
