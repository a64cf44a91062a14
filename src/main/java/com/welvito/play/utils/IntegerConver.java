/*
 * A Room type converter pair for List<Double>. fromList joins the values with commas, and toList
 * splits the text and parses each part back. Null maps to null in both directions.
 */
package com.welvito.play.utils;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of numbers as one comma-separated text column.
 */
public class IntegerConver {

    @TypeConverter
    public static String fromList(List<Double> list) {
        if (list == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            // Each Double is written in Java's default text form; for example, [1.0, 2.5] becomes
            // "1.0,2.5".
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    @TypeConverter
    public static List<Double> toList(String value) {
        if (value == null) {
            return null;
        }
        List<Double> list = new ArrayList<>();
        // Empty text gives an empty list instead of trying to parse one empty entry.
        if (!value.isEmpty()) {
            for (String s : value.split(",")) {
                list.add(Double.valueOf(s));
            }
        }
        return list;
    }
}
