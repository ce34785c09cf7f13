/*
 * Checks that each int constant in R's nested classes equals the id aapt reports for the same
 * type/name resource, by parsing aapt's dump into a map and then walking R by reflection.
 */
package com.om.fly.of.planes;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResourceInThePackage() throws Exception {
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start();
        // Group 1 is the hex id and group 2 the type/name key, so a line such as "resource
        // 0x7f010000 com.om.fly.of.planes:string/app_name:" maps "string/app_name" to 0x7f010000.
        Matcher line = Pattern.compile("resource 0x(\\w+) com\\.om\\.fly\\.of\\.planes:(\\w+/\\w+):")
                .matcher(new String(dump.getInputStream().readAllBytes()));
        Map<String, Integer> ids = new HashMap<>();
        while (line.find()) {
            ids.put(line.group(2), Integer.parseInt(line.group(1), 16));
        }
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // The null receiver reads a static field; a name absent from the dump yields null
                // and fails.
                assertEquals(name, (Integer) field.getInt(null), ids.get(name));
            }
        }
    }
}
