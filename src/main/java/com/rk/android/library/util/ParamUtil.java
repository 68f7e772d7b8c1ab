/*
 * Reads, by reflection, the fields declared in the object's own class (static ones included,
 * superclass ones not). It puts the toString of each non-null value under "model." plus the field
 * name.
 */
package com.rk.android.library.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a form object into request parameters "model.<field>" for its non-null fields.
 */
public final class ParamUtil {

    public static Map<String, String> toParams(Object model) {
        Map<String, String> params = new HashMap<>();
        for (Field field : model.getClass().getDeclaredFields()) {
            try {
                // Lets private fields be read; a field that still cannot be read is skipped.
                field.setAccessible(true);
                Object value = field.get(model);
                if (value != null) {
                    params.put("model." + field.getName(), value.toString());
                }
            } catch (IllegalAccessException ignore) {
            }
        }
        return params;
    }
}
