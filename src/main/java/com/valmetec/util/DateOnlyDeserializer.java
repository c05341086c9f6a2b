/*
 * Gson adapter for TimestampHolder that reads date strings into a holder's timestamp and writes
 * only the date part as yyyy-MM-dd, shared through INSTANCE. Reading picks a SimpleDateFormat
 * pattern by length, as DateDeserializer does except for strings longer than 19, and wraps the
 * parsed Date in a new holder. It returns null for a null element or a failed parse. Writing
 * returns null for a null holder, a null timestamp or a declared type other than TimestampHolder.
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
import java.util.FormatterClosedException;
import java.util.Locale;

import aircraft.svg.TimestampHolder;

public class DateOnlyDeserializer implements JsonDeserializer<TimestampHolder>, JsonSerializer<TimestampHolder> {

    public static final DateOnlyDeserializer INSTANCE = new DateOnlyDeserializer();
    // The pattern is picked from the length of the string
    @Override
    public TimestampHolder deserialize(JsonElement element, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
        if (element != null) {
            String date = element.getAsString();
            String format = "yyyy-MM-dd";

            if (date.length() != 10) {
                if (date.length() == 16) {
                    format = "HH:mm dd/MM/yyyy";
                } else if (date.length() == 19) {
                    // A 'T' separator is replaced with a space so both forms parse.
                    format = "yyyy-MM-dd HH:mm:ss";
                    date = date.replace('T', ' ');
                } else if (date.length() >= 25) {
                    format = "yyyy-MM-dd'T'HH:mm:ss";
                    date = date.substring(0, 19);
                }
            }

            // Locale.US keeps parsing independent of the device locale; the device's default time
            // zone still applies.
            SimpleDateFormat formatter = new SimpleDateFormat(format,
                    Locale.US);
            try {
                TimestampHolder timestampHolder = new TimestampHolder();
                // If parse throws, the holder created just above is dropped and null is returned
                // after the stack trace is printed.
                timestampHolder.setTimestamp(formatter.parse(date));
                return timestampHolder;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public JsonElement serialize(TimestampHolder src,
                                            Type typeOfSrc, JsonSerializationContext context) {
        if (src == null || src.getTimestamp() == null) return null;
        if (typeOfSrc == TimestampHolder.class) {
            try {
                // Time of day is dropped on output, so a value read from a 19-character date-time
                // string is written back as only its date.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US);
                String obj = formatter.format(src.getTimestamp().getTime());
                return new JsonPrimitive(obj);
            } catch (FormatterClosedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
