/*
 * Gson adapter that turns date strings into java.util.Date and back, shared through the INSTANCE
 * field. Reading picks one of four SimpleDateFormat patterns by string length and gives null for a
 * null element or a failed parse. Writing emits yyyy-MM-dd HH:mm:ss, and only when the declared
 * type is exactly Date.
 */
package com.valmetec.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.FormatterClosedException;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {

    public static final DateDeserializer INSTANCE = new DateDeserializer();
    // The pattern is picked from the length of the string
    @Override
    public Date deserialize(JsonElement element, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
        // A parse failure prints the stack trace and returns null rather than throwing
        // JsonParseException, so the target field ends up null.
        if (element != null) {
            String date = element.getAsString();
            String format = "yyyy-MM-dd";

            // Length 16 means HH:mm dd/MM/yyyy, 19 takes either a 'T' or a space before the time,
            // and anything longer is cut to its first 19 characters, dropping fractions or zone,
            // and must use the 'T'; all other lengths keep yyyy-MM-dd.
            if (date.length() != 10) {
                if (date.length() == 16) {
                    format = "HH:mm dd/MM/yyyy";
                } else if (date.length() == 19) {
                    format = "yyyy-MM-dd HH:mm:ss";
                    date = date.replace("T", " ");
                } else if (date.length() > 19) {
                    format = "yyyy-MM-dd'T'HH:mm:ss";
                    date = date.substring(0, 19);
                }
            }

            // A fresh formatter per call avoids sharing one SimpleDateFormat, which is not
            // thread-safe, through the shared INSTANCE; Locale.US keeps parsing independent of the
            // device locale, while the default time zone still applies.
            SimpleDateFormat formatter = new SimpleDateFormat(format,
                    Locale.US);
            try {
                return formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public JsonElement serialize(Date src,
                                            Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) return null;
        // For any other declared type, a Date subtype included, no element is produced.
        if (typeOfSrc == Date.class) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.US);
                String obj = formatter.format(src.getTime());
                return new JsonPrimitive(obj);
            } catch (FormatterClosedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
