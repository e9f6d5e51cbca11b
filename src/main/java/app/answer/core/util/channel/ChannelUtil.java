/*
 * Reads the CHANNEL entry of the app's manifest meta-data through the application context, so
 * callers need no Context of their own. The context comes from AnswerApplication, so this works
 * only after the application's onCreate has run.
 */
package app.answer.core.util.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belranex.answer.AnswerApplication;

public final class ChannelUtil {
    private static final String KEY_CHANNEL = "CHANNEL";

    private ChannelUtil() {
    }

    /**
     * The channel meta-data of the manifest's application, or "" when it is missing.
     */
    public static String getChannel() {
        Context context = AnswerApplication.Companion.getContext();
        try {
            // The checked exception is caught and also yields "", so callers cannot tell a failed
            // lookup from an absent key.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get(KEY_CHANNEL);
            // toString lets a value the manifest stores as a number still come back as text.
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
