package app.answer.net;

import com.google.gson.Gson;

/**
 * The one Gson the app shares.
 */
public final class GsonManager {
    public static final Gson instance = new Gson();

    private GsonManager() {
    }

    public static Gson getInstance() {
        return instance;
    }
}
