package com.evvaren.housekeeper.greendao.util;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of strings (picture paths or urls) in one TEXT column as a JSON array, e.g.
 * ["/sdcard/a.jpg","/sdcard/b,1.jpg"]. JSON keeps commas inside an item and the empty list ("[]")
 * apart, so every list reads back as it was written. WorkOrderDao and ReportProplemDao call it
 * only for non-null values; null is passed through here as well.
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // A null column stays null, so it remains distinct from an empty list stored as "[]".
        if (databaseValue == null) {
            return null;
        }
        // A stored "null" or blank text parses to null here, which is returned as an empty list.
        List<String> list = JSON.parseArray(databaseValue, String.class);
        // Always hand back a mutable list, since callers add to the list they read.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }
}
