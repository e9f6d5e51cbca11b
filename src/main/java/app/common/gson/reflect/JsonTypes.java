package app.common.gson.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Generic types for Gson. A map with String keys is read by Gson into a LinkedTreeMap.
 */
public final class JsonTypes {

    private JsonTypes() {
    }

    public static <T> Type listTypeOf(Class<T> type) {
        return TypeToken.getParameterized(ArrayList.class, type).getType();
    }

    public static Type mapTypeOf(Type keyType, Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }
}
