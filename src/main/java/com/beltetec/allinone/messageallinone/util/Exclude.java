/*
 * Gson exclusion strategy that serializes or deserializes only fields marked with @SerializedName;
 * every other field is skipped, while no whole class is ever skipped.
 */
package com.beltetec.allinone.messageallinone.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

public class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz)
        {
            return false;
        }


        @Override
        public boolean shouldSkipField(FieldAttributes f)
        {
            final SerializedName ns = f.getAnnotation(SerializedName.class);
            // A field without the annotation returns true, so Gson leaves it out.
            return ns==null;
        }


}
